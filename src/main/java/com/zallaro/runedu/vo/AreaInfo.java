/*
 * Area with an id, a name and a nested list of AreaInfo; both constructors leave that list null.
 */
package com.zallaro.runedu.vo;

import java.util.ArrayList;

public class AreaInfo {
  public int id;
  public String name;//地区名称
  public ArrayList<AreaInfo> areas;
  public AreaInfo(int id, String name) {
    this.id = id;
    this.name = name;
  }
  public AreaInfo() {
    super();
  }
}
