package com.zallaro.runedu.vo;

import java.io.Serializable;

/**
 * 多媒体消息的附件, kept serialized in a chat_message row.
 */
public class Attachment implements Serializable {

  private static final long serialVersionUID = 1L;
}
