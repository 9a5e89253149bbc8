/*
 * Holds one transaction record's type description, amount and creation time as public text fields.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;

public class TransDetailModel implements Serializable{

	/**
	 * 交易记录
	 */
	private static final long serialVersionUID = 8487662098049223571L;
	public String transTypeDesc;
	public String amount;
	public String createTime;
	
	
}
