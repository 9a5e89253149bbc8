/*
 * The "more" tab: it shows the person stored in preferences under "com.key.personInfo", fills a
 * set of rows through setupItem, and opens the matching activity when a row is tapped. The
 * clear-cache row shows the size of the cache directory. After the user confirms in ConfirmDialog,
 * ClearCacheListener calls clearCache, which deletes the directory and resets the shown size.
 * Every onResume requests "/message/stat", passing badgeView, and StatCallback handles the reply.
 */
package com.zallaro.runedu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.activity.AboutusActivity;
import com.zallaro.runedu.activity.BaseActivity;
import com.zallaro.runedu.activity.FeedbackActivity;
import com.zallaro.runedu.activity.NoticeActivity;
import com.zallaro.runedu.activity.NoticeSettingActivity;
import com.zallaro.runedu.activity.TeacherInfoActivity;
import com.zallaro.runedu.activity.WalletActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.FileUtils;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.utils.StorageUtils;
import com.zallaro.runedu.view.CircleImageView;
import com.zallaro.runedu.view.ConfirmDialog;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.TeacherModel;

import java.io.File;

import roboguice.inject.InjectView;

public class MoreFragment extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.call_icon)
    private ImageView callIcon;
    @InjectView(R.id.title)
    private TextView titleView;

    @InjectView(R.id.small_badge)
    ImageView badgeView;
    @InjectView(R.id.icon)
    private CircleImageView avatarView;
    @InjectView(R.id.name)
    private TextView nameView;
    @InjectView(R.id.mobile)
    private TextView mobileView;

    /**
     * The subtitle of the clear-cache row, kept so that clearCache can show "0M" after deleting.
     */
    TextView cacheSizeView;

    /**
     * Absolute path set in onViewCreated. getCacheSize and clearCache both rely on it being set
     * first.
     */
    String cacheDir;

    /**
     * Null when no stored info could be parsed. The base_info row then does nothing on tap.
     */
    private TeacherModel teacher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(getString(R.string.more));
        // This screen uses the shared title bar but hides its call icon.
        callIcon.setVisibility(View.GONE);
        // Must be computed before the clear-cache row is set up, because getCacheSize reads it.
        cacheDir = StorageUtils.getExternalOrCacheDir(getActivity(), "/Runedu/cache/").getAbsolutePath();

        RelativeLayout notice_setting = (RelativeLayout) view.findViewById(R.id.notice_setting);
        setupItem(notice_setting, R.drawable.more_icon_1, getString(R.string.notice_setting), "",
                false);

        RelativeLayout feedback = (RelativeLayout) view.findViewById(R.id.feedback);
        setupItem(feedback, R.drawable.more_icon_4, getString(R.string.feedback), "", false);

        RelativeLayout about_us = (RelativeLayout) view.findViewById(R.id.about_us);
        setupItem(about_us, R.drawable.more_icon_6, getString(R.string.about_us), "", false);

        RelativeLayout clear_cache = (RelativeLayout) view.findViewById(R.id.clear_cache);
        // Taken before setupItem fills it, so clearCache can later overwrite the size text.
        cacheSizeView = (TextView) clear_cache.findViewById(R.id.subtitle);
        setupItem(clear_cache, R.drawable.more_icon_7, getString(R.string.clear_cache),
                getCacheSize(), false);

        RelativeLayout service_phone = (RelativeLayout) view.findViewById(R.id.service_phone);
        // The service phone row passes true, so setupItem removes the row's last child view.
        setupItem(service_phone, R.drawable.more_icon_10, getString(R.string.service_phone),
                getString(R.string.phone_service), true);
        String info = PreferenceUtils.getString(getActivity(), "com.key.personInfo");
        // The profile is parsed from the JSON string saved in preferences. All of the header is
        // skipped when parsing yields null.
        teacher = JsonUtils.fromJson(info, TeacherModel.class);
        if (teacher != null) {
            nameView.setText(teacher.getName());
            mobileView.setText(getString(R.string.mobile) + ": " + teacher.getMobile());
            // The avatar is loaded only when an image URL is present. The default avatar drawable
            // is passed for both image fallback arguments.
            if (!TextUtils.isEmpty(teacher.getProfileImg())) {
                ((BaseActivity) getActivity()).loadImage(teacher.getProfileImg(), avatarView,
                        R.drawable.avatar_recipient_default, R.drawable.avatar_recipient_default);
            }
        }

        // These rows are not built by setupItem, so their click handlers are wired here.
        view.findViewById(R.id.base_info).setOnClickListener(this);
        view.findViewById(R.id.wallet).setOnClickListener(this);

        view.findViewById(R.id.notice).setOnClickListener(this);
    }

    /**
     * Fills one row: icon, title, and a subtitle that is hidden (GONE) when detail is empty. Every
     * row's click goes to onClick, which switches on the row's id.
     */
    private void setupItem(RelativeLayout rootView, int iconRes, String titleStr, String detail,
            boolean removeLastView) {
        ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
        icon.setImageResource(iconRes);

        TextView title = (TextView) rootView.findViewById(R.id.item_title);
        title.setText(titleStr);

        TextView subtitle = (TextView) rootView.findViewById(R.id.subtitle);
        if (!TextUtils.isEmpty(detail)) {
            subtitle.setText(detail);
            subtitle.setVisibility(View.VISIBLE);
        } else {
            subtitle.setText("");
            subtitle.setVisibility(View.GONE);
        }

        if (removeLastView) {
            // Removes the row's last child, e.g. index 3 when the row has 4 children.
            int count = rootView.getChildCount();
            rootView.removeViewAt(count - 1);
        }

        rootView.setOnClickListener(this);
    }

    private String getCacheSize() {
        // "0M" is returned when measuring or formatting the directory throws.
        String size = "0M";
        try {
            long sizeNum = FileUtils.getSize(new File(cacheDir));
            size = FileUtils.formatSize(sizeNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    // deletes the cache folder once the user has confirmed
    static void clearCache(MoreFragment fragment) {
        FileUtils.delete(new File(fragment.cacheDir));
        // The label is set directly instead of measuring the directory again.
        fragment.cacheSizeView.setText("0M");
        ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.clear_cache_success));
    }

    @Override
    public void onResume() {
        super.onResume();
        ApiRequester r = new ApiRequester();
        r.requestHttp(getActivity(), 0, 0, "/message/stat", null, badgeView, false);
        // StatCallback gets this fragment and handles the reply to the stat request.
        r.setCallback(new StatCallback(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.base_info:
                // Opens the info screen only when a profile was parsed. The profile is passed as a
                // Serializable under the same key used in preferences.
                if (teacher != null) {

                    intent = new Intent(getActivity(), TeacherInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("com.key.personInfo", teacher);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;

            case R.id.wallet:
                intent = new Intent(getActivity(), WalletActivity.class);
                startActivity(intent);
                break;
            case R.id.notice_setting:
                intent = new Intent(getActivity(), NoticeSettingActivity.class);
                startActivity(intent);
                break;

            case R.id.notice:
                startActivity(new Intent(getActivity(), NoticeActivity.class));

                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));

                break;

            case R.id.about_us:
                startActivity(new Intent(getActivity(), AboutusActivity.class));

                break;

            case R.id.clear_cache:
                // Nothing is deleted here; deletion happens only through ClearCacheListener after
                // the user confirms.
                ConfirmDialog.show(getActivity(), getString(R.string.dialog_confirm_clear_cache),
                        new ClearCacheListener(this));

                break;

            case R.id.service_phone:
                // Dashes are stripped from the displayed number before dialing, so "12-34" becomes
                // "tel:1234".
                Uri phone = Uri.parse("tel:"
                        + getString(R.string.phone_service).replace("-", ""));
                // ACTION_CALL places the call directly, which needs the call-phone permission.
                intent = new Intent(Intent.ACTION_CALL, phone);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
