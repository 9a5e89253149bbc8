/*
 * Starts the upload steps: one call asks the server for an upload token, another exchanges a token
 * for a file URL. Each sends a GET through doRequest on a fresh ApiRequester without a dialog and
 * hands the result to a TypedApiCallback.
 */
package com.zallaro.runedu.upload;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UploadHelper {

    private static void postUploadToken(Context context, String filePath, UploadListener listener) {
        ApiRequester requester = new ApiRequester();
        // Scheme 2 and category 2 give an https "cbs" URL. The tag comes from this new requester's
        // toString, so doRequest's cancel leaves requests from other requesters alone.
        requester.doRequest(context, 0, 0, 2, "/upload/token", 2, null, requester.toString(), false,
            new UploadTokenCallback(filePath,listener,context));

    }


    public static void fetchUploadToken(Context context, String filePath, UploadListener listener) {
        postUploadToken(context, filePath, listener);
    }

    static void fetchUploadUrl(Context context, String token, UploadListener listener) {
        ApiRequester requester = new ApiRequester();
        Map params = new HashMap();
        params.put("token",token);
        // Method 0 makes doRequest append the token to the query string.
        requester.doRequest(context, 0, 0, 2, "/upload/url", 2, params, requester.toString(), false, new FileUrlCallback(listener));
    }

}
