/*
 * Course that Gson reads from JSON, with each field bound to its key by @SerializedName, so Java
 * names can change without changing the wire format. It carries capacity counts, prices, status
 * codes, the teacher and a list of ClassHourModel entries. Each of those entries may in turn hold
 * a CourseModel of its own. Because the class implements Serializable, the whole object graph can
 * be passed as one value. This works only if TeacherModel and every type nested in ClassHourModel
 * are Serializable too; otherwise writing fails at runtime.
 */
package com.zallaro.runedu.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseModel implements Serializable {

  /**
   * Gson skips static fields, so this constant never appears in the JSON.
   */
  private static final long serialVersionUID = 3206710328869937563L;
  /**
   * The id is text here, while Course and ClassHourModel use int ids, so values must be converted
   * before they are matched.
   */
  @SerializedName("id")
  private String id;
  @SerializedName("name")
  private String name;
  @SerializedName("imgUrl")
  private String imgUrl;
  @SerializedName("classHourTime")
  private int classHourTime;
  @SerializedName("classHourNum")
  private int classHourNum;
  /**
   * Unlike in Course, the maximum is an int here, so it can be compared with minStuNum and
   * buyStuNum directly.
   */
  @SerializedName("maxStuNum")
  private int maxStuNum;
  @SerializedName("minStuNum")
  private int minStuNum;
  @SerializedName ("buyStuNum")
  private int buyStuNum;
  @SerializedName("teacherPlace")
  private String teacherPlace;
  /**
   * Prices are kept as the strings sent in the JSON, so any arithmetic needs a parse and keeps
   * whatever decimal text the server sent.
   */
  @SerializedName("unitPrice")
  private String unitPrice;
  @SerializedName("amountPrice")
  private String amountPrice;
  @SerializedName("transPrice")
  private String transPrice;
  /**
   * The field is named isSingleable but bound to the "singleable" key, and its accessors are
   * isSingleable and setSingleable.
   */
  @SerializedName("singleable")
  private boolean isSingleable;
  // 显示状态
  @SerializedName("displayStatus")
  private int displayStatus;
  //支付或学习状态
  @SerializedName("studyStatus")
  private int studyStatus;
 //购买截止时间
  @SerializedName("buyEndTime")
  private String buyEndTime;

  /**
   * No default list is created, so this is null when the JSON has no classHours key; callers must
   * check before iterating.
   */
  @SerializedName("classHours")
  private ArrayList<ClassHourModel> classHours;
  @SerializedName("teacher")
  private TeacherModel teacher;

  /**
   * Static accessor for the serialization version constant; it has no effect on the JSON mapping.
   */
  public static long getSerialversionuid() {
    return serialVersionUID;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public int getClassHourTime() {
    return classHourTime;
  }

  public void setClassHourTime(int classHourTime) {
    this.classHourTime = classHourTime;
  }

  public int getClassHourNum() {
    return classHourNum;
  }

  public void setClassHourNum(int classHourNum) {
    this.classHourNum = classHourNum;
  }

  public int getMaxStuNum() {
    return maxStuNum;
  }

  public void setMaxStuNum(int maxStuNum) {
    this.maxStuNum = maxStuNum;
  }

  public int getMinStuNum() {
    return minStuNum;
  }

  public void setMinStuNum(int minStuNum) {
    this.minStuNum = minStuNum;
  }

  public int getBuyStuNum() {
    return buyStuNum;
  }

  public void setBuyStuNum(int buyStuNum) {
    this.buyStuNum = buyStuNum;
  }

  public String getTeacherPlace() {
    return teacherPlace;
  }

  public void setTeacherPlace(String teacherPlace) {
    this.teacherPlace = teacherPlace;
  }

  public String getUnitPrice() {
    return unitPrice;
  }

  public void setUnitPrice(String unitPrice) {
    this.unitPrice = unitPrice;
  }

  public String getAmountPrice() {
    return amountPrice;
  }

  public void setAmountPrice(String amountPrice) {
    this.amountPrice = amountPrice;
  }

  public String getTransPrice() {
    return transPrice;
  }

  public void setTransPrice(String transPrice) {
    this.transPrice = transPrice;
  }

  public boolean isSingleable() {
    return isSingleable;
  }

  public void setSingleable(boolean isSingleable) {
    this.isSingleable = isSingleable;
  }

  public int getDisplayStatus() {
    return displayStatus;
  }

  public void setDisplayStatus(int displayStatus) {
    this.displayStatus = displayStatus;
  }

  public int getStudyStatus() {
    return studyStatus;
  }

  public void setStudyStatus(int studyStatus) {
    this.studyStatus = studyStatus;
  }

  public String getBuyEndTime() {
    return buyEndTime;
  }

  public void setBuyEndTime(String buyEndTime) {
    this.buyEndTime = buyEndTime;
  }

  public ArrayList<ClassHourModel> getClassHours() {
    return classHours;
  }

  public void setClassHours(ArrayList<ClassHourModel> classHours) {
    this.classHours = classHours;
  }

  public TeacherModel getTeacher() {
    return teacher;
  }

  public void setTeacher(TeacherModel teacher) {
    this.teacher = teacher;
  }
  
  
}
