/*
 * ORMLite-mapped row of the conversation table holding the other party's id, name and picture, one
 * message's type, content, status and time, and an unread count. Type and status reuse
 * ChatMessage's enums, so those enums decide what the two columns can hold.
 */
package com.zallaro.runedu.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 会话, one per contact, keyed by the contact's id.
 */
@DatabaseTable(tableName = "conversation")
public class Conversation implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Holds the same text as the time field's name, which ORMLite uses as the column name when none
   * is given; a query built on this constant stops matching if the field is renamed.
   */
  public static final String TIMESTAMP = "time";

  /**
   * targetId is the primary key, so the table keeps at most one row per target.
   */
  @DatabaseField(id = true)
  private String targetId;
  @DatabaseField
  private String targetName;
  @DatabaseField
  private String targetPicture;
  @DatabaseField
  private ChatMessage.MessageType type;
  @DatabaseField
  private String content;
  @DatabaseField
  private ChatMessage.StatusType status;
  @DatabaseField
  private Date time;
  /**
   * A new object starts at 0; nothing here bounds the count.
   */
  @DatabaseField
  private int unreadNum;

  public String getTargetId() {
    return targetId;
  }

  public void setTargetId(String targetId) {
    this.targetId = targetId;
  }

  public String getTargetName() {
    return targetName;
  }

  public void setTargetName(String targetName) {
    this.targetName = targetName;
  }

  public String getTargetPicture() {
    return targetPicture;
  }

  public void setTargetPicture(String targetPicture) {
    this.targetPicture = targetPicture;
  }

  public ChatMessage.MessageType getType() {
    return type;
  }

  public void setType(ChatMessage.MessageType type) {
    this.type = type;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public ChatMessage.StatusType getStatus() {
    return status;
  }

  public void setStatus(ChatMessage.StatusType status) {
    this.status = status;
  }

  public Date getTime() {
    return time;
  }

  public void setTime(Date time) {
    this.time = time;
  }

  public int getUnreadNum() {
    return unreadNum;
  }

  public void setUnreadNum(int unreadNum) {
    this.unreadNum = unreadNum;
  }
}
