/*
 * Describes a student contact that Gson parses from JSON and ORMLite stores as a row of the
 * student table. Identity rests on the string id: it is the table's primary key and the only input
 * to equals and hashCode, so two instances with the same id count as one student in sets and maps.
 * The address is saved as a reference to another row, the subjects text is saved in a column, and
 * the interest-subject list travels only in JSON.
 */
package com.zallaro.runedu.vo;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName="student")
public class StudentModel implements Serializable {

	/**
	 * 学生
	 */
	private static final long serialVersionUID = -781180609724913398L;
	/**
	 * Column names for ORMLite queries; they match the field names below, which ORMLite uses as
	 * column names by default, so renaming a field means updating its constant.
	 */
	public static final String STUDENT_ID="id";
	public static final String CONTACTSTATUS="contactStatus";
	public static final String SUBJECTS = "subjects";
	/**
	 * Primary key of the student table; it must be set before equals or hashCode is called, since
	 * both read it directly.
	 */
	@SerializedName("id")
	@DatabaseField(id=true)
	private String id;
	@SerializedName("name")
	@DatabaseField
	private String name;
    @SerializedName("profileImg")
    @DatabaseField
	private String profileImg;
    @SerializedName("sex")
    @DatabaseField
	private int sex; // 1男
    @SerializedName("age")
    @DatabaseField
	private String age;
    @SerializedName("email")
    @DatabaseField
	private String email;
    @SerializedName("mobile")
    @DatabaseField
	private String mobile;
    @SerializedName("contactStatus")
    @DatabaseField
	private int contactStatus; //联系人状态
    @SerializedName("contactSource")
    @DatabaseField
	private int contactSource; //联系人来源
    /**
     * With foreign=true and no auto-refresh, the student row stores only the address's id, and a
     * student read back from the table holds an AddressModel with just that id filled in.
     */
    @SerializedName("address")
    @DatabaseField(canBeNull=true,foreign=true)
	private AddressModel address;
    /**
     * Has no DatabaseField, so this list is filled only from JSON and is not present on a student
     * read back from the table.
     */
    @SerializedName("interestsubject")
	private ArrayList<SubjectModel> interestsubject;
    @SerializedName("subjects")
    @DatabaseField
    private String subjects;
	@SerializedName("sortLetter")
	@DatabaseField
	private String sortLetter;  //用于排序的首字母
	@SerializedName("sort_key")
	@DatabaseField
	private String sort_key;  //排序key
    @SerializedName("createTime")
    @DatabaseField
    private String createTime;

    public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

	public String getSort_key() {
		return sort_key;
	}

	public void setSort_key(String sort_key) {
		this.sort_key = sort_key;
	}

	public int getContactStatus() {
		return contactStatus;
	}

	public void setContactStatus(int contactStatus) {
		this.contactStatus = contactStatus;
	}

	public int getContactSource() {
		return contactSource;
	}

	public void setContactSource(int contactSource) {
		this.contactSource = contactSource;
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

	public String getProfileImg() {
		return profileImg;
	}

	public void setProfileImg(String profileImg) {
		this.profileImg = profileImg;
	}

	/**
	 * Only a sex value of 1 counts as male; for example 0, the int default when the key is
	 * missing, gives false.
	 */
	public boolean isMale() {
		return sex == 1;
	}
	
	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public AddressModel getAddress() {
		return address;
	}

	public void setAddress(AddressModel address) {
		this.address = address;
	}

	public ArrayList<SubjectModel> getInterestsubject() {
		return interestsubject;
	}

	public void setInterestsubject(ArrayList<SubjectModel> interestsubject) {
		this.interestsubject = interestsubject;
	}

	public String getSubjects() {
		return subjects;
	}

	public void setSubjects(String subjects) {
		this.subjects = subjects;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Equality uses the id alone and requires exactly the same class, so a subclass instance never
	 * equals a StudentModel with the same id.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		StudentModel student = (StudentModel) o;

		return id.equals(student.id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
