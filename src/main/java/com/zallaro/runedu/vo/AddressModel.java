/*
 * Address record that ORMLite stores in the address table and Gson fills from JSON. It combines
 * four optional area references with a free-text address. The street, province, city and district
 * fields are ORMLite foreign fields, so this table keeps only each referenced row's id. A loaded
 * AreaModel carries just that id until it is refreshed, and the referenced rows have to be stored
 * on their own.
 */
package com.zallaro.runedu.vo;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "address")
public class AddressModel implements Serializable {
  private static final long serialVersionUID = 718104067127974687L;
  /**
   * The database assigns this key on insert, so a new instance holds 0 until it is created.
   */
  @DatabaseField(generatedId = true)
  private long id;
  /**
   * Can be null because the foreign column allows null; the same holds for the other three area
   * fields.
   */
  @SerializedName("street")
  @DatabaseField(foreign = true, canBeNull = true)
  private AreaModel street;
  @SerializedName("province")
  @DatabaseField(foreign = true, canBeNull = true)
  private AreaModel province;
  @SerializedName("city")
  @DatabaseField(foreign = true, canBeNull = true)
  private AreaModel city;
  @SerializedName("district")
  @DatabaseField(foreign = true, canBeNull = true)
  private AreaModel district;
  @SerializedName("addressStr")
  @DatabaseField
  private String addressStr;

  public AreaModel getStreet() {
    return street;
  }

  public void setStreet(AreaModel street) {
    this.street = street;
  }

  public AreaModel getProvince() {
    return province;
  }

  public void setProvince(AreaModel province) {
    this.province = province;
  }

  public AreaModel getCity() {
    return city;
  }

  public void setCity(AreaModel city) {
    this.city = city;
  }

  public AreaModel getDistrict() {
    return district;
  }

  public void setDistrict(AreaModel district) {
    this.district = district;
  }

  public String getAddressStr() {
    return addressStr;
  }

  public void setAddressStr(String addressStr) {
    this.addressStr = addressStr;
  }

  /**
   * Returns only the free-text part, so an address whose addressStr was never set prints as null.
   */
  @Override
  public String toString() {
    return addressStr;
  }

}
