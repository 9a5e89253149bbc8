/*
 * Gson TypeToken subclass that captures ArrayList<UploadTokenModel>, so the token response can be
 * parsed as a typed list.
 */
package com.zallaro.runedu.upload;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.UploadTokenModel;

import java.util.ArrayList;

class UploadTokenListType extends TypeToken<ArrayList<UploadTokenModel>> {
	
	final UploadTokenCallback owner;
	UploadTokenListType(UploadTokenCallback tokenCallback) {
		this.owner = tokenCallback;
	}

}
