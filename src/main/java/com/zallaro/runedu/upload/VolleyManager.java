/*
 * Holds one app-wide Volley RequestQueue and ImageLoader, built lazily by init from the
 * application context. init must run before add or loadImage, which use the fields without a null
 * check; cancel and cancelAll do nothing before init.
 */
package com.zallaro.runedu.upload;

import android.content.Context;

import com.zallaro.runedu.utils.BitmapLruCache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

public class VolleyManager {
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;

    static {
        requestQueue = null;
        imageLoader = null;
    }


    public static void init(Context context) {
        // Later init calls keep the first queue, and the application context stops the queue from
        // holding on to an activity.
        if (null == requestQueue) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());
        }
    }

    /**
     * A non-null tag replaces the request's own tag; ApiRequester passes null, so the tags it sets
     * stay.
     */
    public static void add(Request<?> request, Object tag) {
        if (tag != null) {
            request.setTag(tag);
        }
        requestQueue.add(request);
    }

    public static void cancel(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * Cancels only requests tagged with this exact context object, which in ApiRequester means
     * requests sent without their own tag.
     */
    public static void cancelAll(Context context) {
        if (requestQueue != null) {
            requestQueue.cancelAll(context);
        }
    }

    /**
     * The context is not used; images are loaded through the shared ImageLoader and its
     * BitmapLruCache.
     */
    public static ImageContainer loadImage(Context context, String url, ImageListener imageListener) {
        return imageLoader.get(url, imageListener);
    }

}
