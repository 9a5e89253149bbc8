/*
 * Holds process-wide app state. `onCreate` records the instance for `getInstance`, sets up the
 * image loader and LeCloud, then reads the saved token and user id from preferences. Login status
 * depends on the token alone, while institution status is parsed again from the stored profile
 * JSON on every call. The class also keeps a shared attribute map, a list of activities that
 * `finishActivities` finishes together, and a `LessPlan` set by callers.
 */
package com.zallaro.runedu;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lecloud.common.cde.LeCloud;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.utils.StorageUtils;
import com.zallaro.runedu.vo.LessPlan;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApp extends Application {

	private static MyApp instance;
	public static String userId = "";
	private static String token = "";
	private Map<String, Object> attributes = new HashMap<String, Object>();
	private List<Activity> activities = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that `getInstance` already returns this object to code run later in
		// `onCreate`. Before `onCreate` it is null.
		instance = this;
		// The disk cache has no size limit and names files by MD5. LIFO order loads the most
		// recently requested images first. `denyCacheImageMultipleSizesInMemory` keeps a single
		// decoded size per image in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(
						StorageUtils.getExternalOrCacheDir(this, "/Runedu/cache/")))
				.threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
		LeCloud.init(this.getApplicationContext());
		loadUserInfo();
	}

	public static MyApp getInstance() {
		return instance;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	/**
	 * Can be called again to refresh the static fields after stored data changes. A profile that
	 * is not valid JSON is printed, and `userId` keeps its previous value. A profile without "id"
	 * sets `userId` to empty.
	 */
	public void loadUserInfo() {
		token = PreferenceUtils.getString(this, "com.key.token");
		try {
			userId = new JSONObject(PreferenceUtils.getString(this,
					"com.key.personInfo")).optString("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean isLoggedIn() {
		return !TextUtils.isEmpty(token);
	}

	/**
	 * 机构用户：资料中 belongGroup 为 true 的老师
	 */
	public boolean isInstitutionUser() {
		// A missing "belongGroup" key or an unparsable profile gives false.
		try {
			return new JSONObject(PreferenceUtils.getString(this, "com.key.personInfo")).optBoolean("belongGroup");
		} catch (JSONException e) {
			return false;
		}
	}

	public String getToken() {
		return token;
	}

	public void addActivity(Activity activity) {
		// Both branches add, so an activity is stored at most once. The `contains` check is simply
		// skipped while the list is empty.
		if (activities==null||activities.size() <= 0) {
			activities.add(activity);
		}else if(!activities.contains(activity)){
			activities.add(activity);
		}
	}

	public void finishActivities() {
		if(activities!=null&&activities.size()>0){
			// Finished activities remain in the list, so a later call calls `finish` on them
			// again.
			for (Activity activity : activities) {
				activity.finish();
			}
		}
	}

	private LessPlan lessPlan;

	public LessPlan getLessPlan() {
		return lessPlan;
	}

	public void setLessPlan(LessPlan lessPlan) {
		this.lessPlan = lessPlan;
	}
}
