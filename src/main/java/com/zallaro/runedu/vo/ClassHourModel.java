/*
 * One class hour that Gson reads from JSON, with each field bound to its key by @SerializedName.
 * It holds nested course and lesson-plan objects. Because the class implements Serializable, the
 * whole object, including courseInfo and lessPlanInfo, can be passed as one value. This works only
 * if those nested types are Serializable as well.
 */
package com.zallaro.runedu.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassHourModel implements Serializable {

  private static final long serialVersionUID = -1308114103497599709L;
  @SerializedName("id")
  private int id;
  @SerializedName("orderNum")
  private int orderNum;
  @SerializedName("startTime")
  private String startTime;
  @SerializedName("classHourstatus")
  private int classHourstatus;
  @SerializedName("planStatus")
  private int planStatus;
  @SerializedName("courseInfo")
  private CourseModel courseInfo;
  @SerializedName("lessPlanInfo")
  private LessPlan lessPlanInfo;
  
  public int getId() {
    return id;
  }
  public void setId(int id) {
    this.id = id;
  }
  public int getOrderNum() {
    return orderNum;
  }
  public void setOrderNum(int orderNum) {
    this.orderNum = orderNum;
  }
  public String getStartTime() {
    return startTime;
  }
  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }
  public int getClassHourstatus() {
    return classHourstatus;
  }
  public void setClassHourstatus(int classHourstatus) {
    this.classHourstatus = classHourstatus;
  }
  public int getPlanStatus() {
    return planStatus;
  }
  public void setPlanStatus(int planStatus) {
    this.planStatus = planStatus;
  }
  public CourseModel getCourseInfo() {
    return courseInfo;
  }
  public void setCourseInfo(CourseModel courseInfo) {
    this.courseInfo = courseInfo;
  }
  public LessPlan getLessPlanInfo() {
    return lessPlanInfo;
  }
  public void setLessPlanInfo(LessPlan lessPlanInfo) {
    this.lessPlanInfo = lessPlanInfo;
  }
  /**
   * Builds text from the nested objects' own toString results; CourseModel does not override
   * toString, so courseInfo prints as the default class name and hash.
   */
  @Override
  public String toString() {
    return "ClassHourModel [id=" + id + ", orderNum=" + orderNum
        + ", startTime=" + startTime + ", classHourstatus=" + classHourstatus
        + ", planStatus=" + planStatus + ", courseInfo=" + courseInfo
        + ", lessPlanInfo=" + lessPlanInfo + "]";
  }
  
}
