/*
 * Holds one location search result: detail and area address text, a selection flag, coordinates
 * and a city. The fields are public and also reachable through the getters and setters, so both
 * ways of access read and write the same value.
 */
package com.zallaro.runedu.vo;

public class BaiduSerchResult {
  public String detailAdress;
  public String areaAdress;
  /**
   * Selection flag, read by getIsClick and written by setIsClick.
   */
  public boolean isClick;
  /**
   * Longitude and latitude are kept as text, so callers must parse them before any numeric use.
   */
  public String longitude;
  public String latitude;
  public String city;
  
  public void setCity(String city){
    this.city=city;
  }
  public String getCity(){
    return city;
  }
  
  public void setIsClick(boolean isClick) {
    this.isClick = isClick;
  }
  public boolean getIsClick() {
    return isClick;
  }
  
  public void setLongitude(String longitude){
    this.longitude=longitude;
  }
  
  public void setLatitude(String latitude){
    this.latitude=latitude;
  }
  
  public String getLongitude(){
    return longitude;
  }
  
  public String getLatitude(){
    return latitude;
  }

  public void setDetailAdress(String detailAdress) {
    this.detailAdress = detailAdress;
  }

  public void setAreaAdress(String areaAdress) {
    this.areaAdress = areaAdress;
  }

  public String getAreaAdress() {
    return areaAdress;
  }

  public String getDetailAdress() {
    return detailAdress;
  }
}
