/*
 * One level entry, of the kind held in the courseLevels list of AddCourseInfo.
 */
package com.zallaro.runedu.vo;

public class AddCourseLevelInfo {
  public int courseLevel;//课程阶段
}
