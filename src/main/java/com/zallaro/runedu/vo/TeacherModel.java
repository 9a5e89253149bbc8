/*
 * Holds a teacher's whole profile: identity and contact fields, grade, share ratio, teaching age,
 * education, four certification ints, organisation membership, subjects, address, description
 * entries and album pictures. Only nickName, profileImg, sign and pics have setters, so those four
 * are the parts that can change after the object is filled. isMale derives a boolean from the
 * stored sex int.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 老师资料 (登录和 /info 返回的 "b"，缓存在 com.key.personInfo)
 */
public class TeacherModel implements Serializable {
	private String name;
	private String nickName;
	private String mobile;
	private int sex;
	private String idCard;
	private String profileImg;
	private String sign;
	private int grade;
	private double shareRatio;
	private int teacherAge;
	private int education;
	private String school;
	private String specialty;
	private String mainTag;
	private String createTime;
	/**
	 * Each certification state is a bare int; nothing here limits its values.
	 */
	private int eduCertity;
	private int idCardCertify;
	private int qualifyCertify;
	private int specialCertity;
	/**
	 * belongGroup is stored on its own and is not derived from the group list, so the two are not
	 * kept in step here.
	 */
	private boolean belongGroup;
	/**
	 * The list fields are null until filled, and their getters return the lists themselves, so
	 * changes made through a getter alter this object.
	 */
	private ArrayList<GroupModel> group;
	private ArrayList<SubjectModel> subject;
	private AddressModel address;
	private DescriptionModel teacherDes;
	private ArrayList<PictruesModel> pics;

	public String getName() {
		return name;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getMobile() {
		return mobile;
	}

	public int getSex() {
		return sex;
	}

	public boolean isMale() {
		// Only the value 1 counts as male; 0, 2 or any other number gives false, so false does not
		// by itself mean female.
		return sex == 1;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getProfileImg() {
		return profileImg;
	}

	public void setProfileImg(String profileImg) {
		this.profileImg = profileImg;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public int getGrade() {
		return grade;
	}

	public double getShareRatio() {
		return shareRatio;
	}

	public int getTeacherAge() {
		return teacherAge;
	}

	public int getEducation() {
		return education;
	}

	public String getSchool() {
		return school;
	}

	public String getSpecialty() {
		return specialty;
	}

	public String getMainTag() {
		return mainTag;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getEduCertity() {
		return eduCertity;
	}

	public int getIdCardCertify() {
		return idCardCertify;
	}

	public int getQualifyCertify() {
		return qualifyCertify;
	}

	public int getSpecialCertity() {
		return specialCertity;
	}

	public boolean isBelongGroup() {
		return belongGroup;
	}

	public ArrayList<GroupModel> getGroup() {
		return group;
	}

	public ArrayList<SubjectModel> getSubject() {
		return subject;
	}

	public AddressModel getAddress() {
		return address;
	}

	public DescriptionModel getTeacherDes() {
		return teacherDes;
	}

	public ArrayList<PictruesModel> getPics() {
		return pics;
	}

	/**
	 * Stores the caller's list reference as is, without copying it.
	 */
	public void setPics(ArrayList<PictruesModel> pics) {
		this.pics = pics;
	}
}
