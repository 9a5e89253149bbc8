/*
 * Public-field holder pairing a course id and name with its list of level entries.
 */
package com.zallaro.runedu.vo;

import java.util.ArrayList;

public class AddCourseInfo {
  public int id;
  public String name;//课程名称
  public ArrayList<AddCourseLevelInfo> courseLevels;
}
