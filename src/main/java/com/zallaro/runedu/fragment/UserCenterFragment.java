/*
 * Builds the personal center screen: a profile header, counts of orders, finished classes and
 * income, shortcuts to the settings activities, and a cache-size row with a clear action. Each
 * onResume reloads the profile from preferences, fetching it from "/info" when no stored profile
 * parses. It also requests fresh statistics from "/info/stat", whose reply comes back to the
 * fragment's own onSuccess. The cache path is resolved in onActivityCreated before initViews,
 * which needs it to show the current cache size.
 */
package com.zallaro.runedu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.activity.AccountSecurityActivity;
import com.zallaro.runedu.activity.BaseActivity;
import com.zallaro.runedu.activity.FeedbackActivity;
import com.zallaro.runedu.activity.MyWalletActivity;
import com.zallaro.runedu.activity.PersonalProfileEditActivity;
import com.zallaro.runedu.activity.RegistInfoActivity;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.FileSortComparator;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.utils.StorageUtils;
import com.zallaro.runedu.view.CircleImageView;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.TeacherModel;
import com.android.volley.VolleyError;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the menu rows and as the ApiCallback for the statistics
 * request; the profile request uses UserInfoResponseHandler instead.
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener, ApiCallback {

	private TextView backButton;
	private TextView titleView;

	private CircleImageView avatarView;
	private RelativeLayout profileLayout;
	private TextView nicknameView;
	private TextView mobileView;
	private LinearLayout authLayout;
	private TextView orderCountView;
	private TextView classFinishedView;
	private TextView earnView;
	private LinearLayout walletLayout;
	private LinearLayout accountSecurityLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout clearCacheLayout;

	private View rootView;

	private TextView cacheSizeView;

	/**
	 * Profile last parsed from the "com.key.personInfo" preference by refreshUserInfo.
	 */
	private TeacherModel teacher;

	/** 缓存地址 */
	private String path;

	/**
	 * Rows hidden, together with the wallet row, for teachers who belong to a group.
	 */
	private LinearLayout teacherOnlyLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		Log.v("UserCenterFragment", "onCreateView");
		rootView = inflater.inflate(R.layout.user_center, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Resolved through StorageUtils with the "/Runedu/cache/" subpath; it must be set before
		// initViews, which measures it.
		path = StorageUtils.getExternalOrCacheDir(getActivity(), "/Runedu/cache/").getAbsolutePath();
		Log.v("UserCenterFragment", "onActivityCreated");
		initViews();
		super.onActivityCreated(savedInstanceState);
	}

	private void initViews() {

		backButton = (TextView) rootView.findViewById(R.id.back_imgButn);
		titleView = (TextView) rootView.findViewById(R.id.title_textView);
		avatarView = (CircleImageView) rootView.findViewById(R.id.avatarImage);
		profileLayout = (RelativeLayout) rootView.findViewById(R.id.rl_profile);
		nicknameView = (TextView) rootView.findViewById(R.id.tv_nickname);
		mobileView = (TextView) rootView.findViewById(R.id.tv_mobile);
		authLayout = (LinearLayout) rootView.findViewById(R.id.ll_authinfo);
		orderCountView = (TextView) rootView.findViewById(R.id.tv_order_count);
		classFinishedView = (TextView) rootView.findViewById(R.id.tv_class_finished);
		earnView = (TextView) rootView.findViewById(R.id.tv_earn);
		walletLayout = (LinearLayout) rootView.findViewById(R.id.ll_wallet);
		accountSecurityLayout = (LinearLayout) rootView.findViewById(R.id.ll_account_security);
		feedbackLayout = (LinearLayout) rootView.findViewById(R.id.ll_feedback);
		cacheSizeView = (TextView) rootView.findViewById(R.id.tv_cacheSize);
		clearCacheLayout = (LinearLayout) rootView.findViewById(R.id.ll_clear_cache);

		teacherOnlyLayout = (LinearLayout) rootView.findViewById(R.id.ll_teacher_only);

		// A missing cache directory shows "0M" without walking the tree; otherwise getCacheSize
		// measures it.
		File file = new File(path);
		if (!file.exists()) {
			cacheSizeView.setText("0M");
		} else {
			cacheSizeView.setText(getCacheSize());
		}

		// INVISIBLE hides the back button but keeps its layout space, unlike GONE.
		backButton.setVisibility(View.INVISIBLE);
		titleView.setText("个人中心");

		profileLayout.setOnClickListener(this);
		authLayout.setOnClickListener(this);
		walletLayout.setOnClickListener(this);
		accountSecurityLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
	}

	/**
	 * Reads the stored profile JSON and shows the avatar, nickname and mobile number; if it does
	 * not parse to a teacher, loadUserInfo asks the server instead.
	 */
	final void refreshUserInfo() {
		String modelstring = PreferenceUtils.getString(getActivity(), "com.key.personInfo");
		teacher = JsonUtils.fromJson(modelstring, TeacherModel.class);

		if (null != teacher) {

			Log.v("TAG", teacher.toString());

			// 从preferences中获取数据
			((BaseActivity) getActivity()).loadImage(teacher.getProfileImg(), avatarView, R.drawable.portrait_default, R.drawable.portrait_default);
			nicknameView.setText(teacher.getNickName());
			mobileView.setText(teacher.getMobile());

			// Group teachers get a reduced menu, with the wallet and teacher-only rows hidden.
			if (teacher.isBelongGroup()) {
				// 是老师组的老师,改一下样式
				walletLayout.setVisibility(View.GONE);
				teacherOnlyLayout.setVisibility(View.GONE);
			}
		} else {
			loadUserInfo(true);
		}
	}

	@Override
	public void onResume() {
		// Both loads run on every resume, so the header and counts reflect edits made in the
		// activities this screen opens.
		refreshUserInfo();
		loadStatistics();
		super.onResume();
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		if (msg.getCode() == 200) {
			Log.v("TAG", "UserCenterFragment" + data.toString());
			// Counts default to 0. A missing or non-integer key throws JSONException and leaves
			// that key and any after it at 0, so a reply lacking "classFinished" shows the order
			// count but 0 classes and 0 income.
			int orderCount = 0;
			int classFinished = 0;
			int earn = 0;
			try {
				// 获取订单数、已上课数、收入数据
				orderCount = data.getInt("orderCount");
				classFinished = data.getInt("classFinished");
				earn = data.getInt("earn");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Counts appear as plain integer strings, so an income of 1250 shows as "1250".
			showStatistics(orderCount + "", classFinished + "", earn + "");
		} else {
			// Any non-200 code gets the same generic network-error toast as a transport failure.
			ToastUtils.showToast(getActivity(), "网络异常");
		}
	}

	private void showStatistics(String orderCount, String classFinished, String earn) {
		orderCountView.setText(orderCount);
		classFinishedView.setText(classFinished);
		earnView.setText(earn);
	}

	@Override
	public void onError(VolleyError error) {
		ToastUtils.showToast(getActivity(), "网络异常");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_profile:
			getActivity().startActivity(new Intent(getActivity(), PersonalProfileEditActivity.class));
			break;
		case R.id.ll_authinfo:
			Intent intent = new Intent(getActivity(), RegistInfoActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.ll_wallet:
			getActivity().startActivity(new Intent(getActivity(), MyWalletActivity.class));
			break;
		case R.id.ll_account_security:
			getActivity().startActivity(new Intent(getActivity(), AccountSecurityActivity.class));
			break;
		case R.id.ll_feedback:
			getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
			break;
		case R.id.ll_clear_cache:
			// The cache is cleared only through the confirmation dialog; UserCenterCallback
			// receives its answer.
			DialogHelper.showSingleButtonDialog(getActivity(), getString(R.string.user_center_confirm_clear_cache), new UserCenterCallback(this));
			break;
		default:
			break;
		}

	}

	/**
	 * Deletes the whole cache directory tree and resets the size label to "0M" without measuring
	 * it again.
	 */
	final void clearCache() {
		FileSortComparator.deleteRecursively(new File(path));
		cacheSizeView.setText("0M");
		ToastUtils.showToast(getActivity(), getString(R.string.user_center_cache_cleared));
	}

	/**
	 * Returns the formatted size of the cache tree, falling back to "0M" if measuring or
	 * formatting throws.
	 */
	private String getCacheSize() {
		String cacheSize = "0M";
		try {
			long size = FileSortComparator.getFolderSize(new File(path));
			cacheSize = FileSortComparator.formatSize(size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheSize;
	}

	/**
	 * Requests the profile from "/info" with no parameters; the reply goes to
	 * UserInfoResponseHandler, not to this fragment's onSuccess.
	 */
	private void loadUserInfo(boolean isRefresh) {
		ApiRequester apiRequester = new ApiRequester();
		apiRequester.setCallback(new UserInfoResponseHandler(this));
		apiRequester.requestHttp(getActivity(), 0, 0, "/info", null, "personal_info");
	}

	/**
	 * Fetches the order count, classes held and income from "/info/stat" with no parameters; onSuccess
	 * gets the reply.
	 */
	private void loadStatistics() {
		ApiRequester apiRequester = new ApiRequester();
		apiRequester.setCallback(this);
		apiRequester.requestHttp(getActivity(), 0, 0, "/info/stat", null, "user_stat");
	}
}
