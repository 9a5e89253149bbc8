/*
 * Chat message that ORMLite persists in the chat_message table, keyed by a string _id. The sender
 * and receiver are stored under the column names held in the public constants, so queries can
 * refer to those names. copyTo turns a message into a Conversation for the other party and looks
 * up that party's StudentModel and any existing conversation through the DAO singletons, which
 * carries the unread count forward. Equality and hashing both use _id alone, so _id must be set
 * before an instance is compared or put in a hash set.
 */
package com.zallaro.runedu.vo;

import android.content.Context;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.db.ConversationDao;
import com.zallaro.runedu.db.StudentDao;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "chat_message")
public class ChatMessage implements Serializable {

  private static final long serialVersionUID = 1L;
  
  /**
   * 消息类型
   */
  public static enum MessageType {
    txt, multimedia
  }
  
  /**
   * Delivery state of a message; copyTo copies it into the Conversation.
   */
  public static enum StatusType {
    ing,done,fail
  }
  /**
   * Column names shared with query code: SENDERID and RECEIVERID rename the from and to columns,
   * while TIMESTAMP and ISREAD match the default names of the time and isRead fields.
   */
  public static final String SENDERID="senderId";
  public static final String RECEIVERID="receiverId";
  public static final String TIMESTAMP="time";
  public static final String ISREAD="isRead";
  /**
   * The caller supplies this primary key, since it is not generated; equals and hashCode throw
   * NullPointerException while it is null.
   */
  @DatabaseField(id = true)
  private String _id;
  @DatabaseField(columnName = SENDERID)
  private String from;
  @DatabaseField(columnName = RECEIVERID)
  private String to;
  @DatabaseField
  private MessageType type;
  @DatabaseField
  private String content;
  /**
   * Stored as a serialized blob, so Attachment must implement Serializable for ORMLite to write
   * it.
   */
  @DatabaseField(dataType = DataType.SERIALIZABLE)
  private Attachment attachment;
  @DatabaseField
  private StatusType status;
  @DatabaseField
  private Date time;
  @DatabaseField
  //是否已读
  private boolean isRead;
  public String get_id() {
    return _id;
  }

  public void set_id(String _id) {
    this._id = _id;
  }

  public String getFrom() {
    return from;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public String getTo() {
    return to;
  }

  public void setTo(String to) {
    this.to = to;
  }

  public MessageType getType() {
    return type;
  }

  public void setType(MessageType type) {
    this.type = type;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public Attachment getAttachment() {
    return attachment;
  }

  public void setAttachment(Attachment attachment) {
    this.attachment = attachment;
  }

  public StatusType getStatus() {
    return status;
  }

  public void setStatus(StatusType status) {
    this.status = status;
  }

  public Date getTime() {
    return time;
  }

  public void setTime(Date time) {
    this.time = time;
  }

  public boolean isRead() {
    return isRead;
  }

  public void setRead(boolean isRead) {
    this.isRead = isRead;
  }

  /**
   * Debug text with sender, content, receiver and status; unset fields print as "null".
   */
  @Override
  public String toString() {
    return from + " send " + content + " to " + to +" " + status;
  }

  /**
   * Builds a new Conversation keyed by the other party and does not save it; the counterpart is
   * the sender for an incoming message and the receiver for an outgoing one.
   */
  public Conversation copyTo( Context context) {
    Conversation conversation = new Conversation();
    conversation.setContent(getContent());
    conversation.setStatus(getStatus());
    conversation.setTime(getTime());
    conversation.setType(getType());
    // Incoming message: the sender must already be stored through StudentDao, because its name and
    // picture are read from that record. The unread count rises by one, so an existing
    // conversation at 2 becomes 3 and a missing one starts at 1.
    if (!getFrom().equals(MyApp.userId)) {
      conversation.setTargetId(getFrom());
      StudentModel student =
          StudentDao.getInstance(context).findById(getFrom());
      conversation.setTargetName(student.getName());
      conversation.setTargetPicture(student.getProfileImg());
      Conversation temp=
          ConversationDao.getInstance(context).findById(conversation.getTargetId());
      conversation.setUnreadNum((null!=temp)?temp.getUnreadNum() + 1:1);
    } else {
      // Outgoing message: the receiver is the counterpart and must exist in StudentDao. The
      // existing unread count is kept as it is, or set to 0 when no conversation exists yet.
      conversation.setTargetId(getTo());
      StudentModel student =
          StudentDao.getInstance(context).findById(getTo());
      conversation.setTargetName(student.getName());
      conversation.setTargetPicture(student.getProfileImg());
      Conversation temp=
         ConversationDao.getInstance(context).findById(conversation.getTargetId());
       conversation.setUnreadNum((null!=temp)?temp.getUnreadNum():0);
     }
    return conversation;
  }

  /**
   * Messages are equal when their _id values match, whatever their content or status, so a copy
   * with the same id matches the original in collections.
   */
  @Override
  public boolean equals(Object object) {
      if(this==object) return true;
      if(object==null || getClass()!=object.getClass()) return false;
      ChatMessage chatMessage=(ChatMessage) object;
      return this._id.equals(chatMessage._id);
  }

  @Override
  public int hashCode() {
      return _id.hashCode();
  }
}
