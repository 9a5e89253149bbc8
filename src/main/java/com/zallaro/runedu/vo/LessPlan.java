/*
 * ORMLite-mapped row of less_plan holding three free-text fields, comment, task and content, under
 * a database-generated id.
 */
package com.zallaro.runedu.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 教案: comment, task and content of a class hour's lesson plan.
 */
@DatabaseTable(tableName = "less_plan")
public class LessPlan implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this id on insert, and ORMLite writes it back into the object after
	 * create.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	@DatabaseField
	private String comment;
	@DatabaseField
	private String task;
	@DatabaseField
	private String content;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getTask() {
		return task;
	}

	public void setTask(String task) {
		this.task = task;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
