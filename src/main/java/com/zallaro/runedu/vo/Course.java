/*
 * Plain course holder with private fields and matching accessors, without any mapping or
 * serialization annotations. The counts use mixed types: stuNum and maxStuNum are strings, while
 * minStuNum and classHourNum are ints. So comparing the minimum with the maximum needs a parse
 * first. Times are strings, and no format is enforced here.
 */
package com.zallaro.runedu.vo;

public class Course{

  private int id;
  private String name;
  private String stuNum;
  private String buyStopTime;
  private String confirmEndTime;
  private String teacherPlace;
  /**
   * Text, unlike minStuNum: a value of "30" must be parsed before it can be compared with a
   * minStuNum of 5, and a null or non-numeric value makes the parse fail.
   */
  private String maxStuNum;
  private int minStuNum;
  /**
   * Set explicitly to zero, which is also the int default, so a new Course reports no class hours
   * until one is set.
   */
  private int classHourNum=0;
  /**
   * Read by isSingleable and written by setSingleable, following the bean naming for booleans.
   */
  private boolean singleable;
  private String startClassHourTime;
  
  public int getClassHourNum() {
    return classHourNum;
  }

  public void setClassHourNum(int classHourNum) {
    this.classHourNum = classHourNum;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getTeacherPlace() {
    return teacherPlace;
  }

  public void setTeacherPlace(String teacherPlace) {
    this.teacherPlace = teacherPlace;
  }

  public String getMaxStuNum() {
    return maxStuNum;
  }

  public void setMaxStuNum(String maxStuNum) {
    this.maxStuNum = maxStuNum;
  }

  public int getMinStuNum() {
    return minStuNum;
  }

  public void setMinStuNum(int minStuNum) {
    this.minStuNum = minStuNum;
  }

  public String getStuNum() {
    return stuNum;
  }

  public void setStuNum(String stuNum) {
    this.stuNum = stuNum;
  }

  public String getBuyStopTime() {
    return buyStopTime;
  }

  public void setBuyStopTime(String buyStopTime) {
    this.buyStopTime = buyStopTime;
  }

  public String getConfirmEndTime() {
    return confirmEndTime;
  }

  public void setConfirmEndTime(String confirmEndTime) {
    this.confirmEndTime = confirmEndTime;
  }

  public boolean isSingleable() {
    return singleable;
  }

  public void setSingleable(boolean singleable) {
    this.singleable = singleable;
  }

  public String getStartClassHourTime() {
    return startClassHourTime;
  }

  public void setStartClassHourTime(String startClassHourTime) {
    this.startClassHourTime = startClassHourTime;
  }

 
}
