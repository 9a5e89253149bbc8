/*
 * Pending contact change that ORMLite stores in the contact_change table, keyed by a uuid the
 * caller supplies. It records the target id, two integer type codes and a progress status. Because
 * uuid is the id field, a second change with the same uuid maps to the same row instead of adding
 * a new one.
 */
package com.zallaro.runedu.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "contact_change")
public class ContactChangeModel implements Serializable {

  private static final long serialVersionUID = 1792802351881536438L;
  
  /**
   * A separate type from ChatMessage.StatusType, even though the values are the same; ORMLite
   * stores enums by name by default, so renaming a constant stops rows that are already saved from
   * loading.
   */
  public static enum StatusType {
    ing, done, fail
  }
  
  @DatabaseField(id = true)
  private String uuid;
  @DatabaseField
  private String targetId;
  @DatabaseField
  private int contactType;
  @DatabaseField
  private int blackType;
  @DatabaseField
  private StatusType status;
  public String getTargetId() {
    return targetId;
  }
  public void setTargetId(String targetId) {
    this.targetId = targetId;
  }
  public int getContactType() {
    return contactType;
  }
  public void setContactType(int contactType) {
    this.contactType = contactType;
  }
  public int getBlackType() {
    return blackType;
  }
  public void setBlackType(int blackType) {
    this.blackType = blackType;
  }
  public String getUuid() {
    return uuid;
  }
  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
  public StatusType getStatus() {
    return status;
  }
  public void setStatus(StatusType status) {
    this.status = status;
  }
  
}
