/*
 * About screen built on the title-bar fragment. It supplies its layout as contentView, then, once
 * the activity is created, sets the title, shows the app version and listens for taps on the phone
 * and feedback rows. A tap on the phone row opens the dialer with a fixed number, and a tap on
 * feedback opens a sheet dialog whose listener holds this fragment. copyPhoneNumber puts a number
 * on the clipboard and confirms with a toast.
 */
package com.zallaro.runedu.fragment;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseFragment;
import com.zallaro.runedu.utils.ScreenUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.view.sheet.SheetDialog;

public class AboutFragment extends TopBaseFragment implements View.OnClickListener {
	SheetDialog feedbackDialog = null;
	private RelativeLayout phoneRow, feedbackRow;
	private TextView versionText;

	public AboutFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This must be set before super.onCreateView so that the base onViewCreated can place it
		// in the container.
		contentView = inflater.inflate(R.layout.aboutt, container, false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleRes(R.string.about);
		initViews();
	}

	/**
	 * Views are found through the activity rather than the fragment root. This works because the
	 * content is already part of the activity's hierarchy by onActivityCreated.
	 */
	private void initViews() {
		phoneRow = (RelativeLayout) getActivity().findViewById(R.id.phone_row);
		feedbackRow = (RelativeLayout) getActivity().findViewById(
				R.id.feedback_row);
		phoneRow.setOnClickListener(this);
		feedbackRow.setOnClickListener(this);
		versionText = (TextView) getActivity().findViewById(R.id.version_text);
		versionText.setText("当前版本：" + ScreenUtils.getVersionName(getActivity()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_row:
			// ACTION_DIAL only pre-fills the dialer and places no call, so no call permission is
			// needed.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:4000-000-000"));
			startActivity(intent);
			break;
		case R.id.feedback_row:
			// A new dialog is built on each tap, replacing the previous reference.
			feedbackDialog = new SheetDialog(getActivity(),
					new AboutDialogClickListener(this));
			feedbackDialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * The clipboard ClipData API needs API level 11, hence the annotation.
	 */
	@TargetApi(11)
	final void copyPhoneNumber() {
		ClipboardManager cm = (ClipboardManager) getActivity()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// 设置内容到剪贴板
		cm.setPrimaryClip(ClipData.newPlainText(null, "4000000000"));
		ToastUtils.showToast(getActivity(), "已复制到剪切板");
	}

}
