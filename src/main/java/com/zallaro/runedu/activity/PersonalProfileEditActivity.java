/*
 * Shows the teacher's own profile for editing: avatar, nickname, signature, and counts of
 * experience, achievement and album entries. onCreate draws the profile cached under
 * com.key.personInfo, then requests /info. A response with code 200 replaces that cache with the
 * whole JSON and redraws; other codes show the server message in a toast. Each row opens its own
 * editor activity, and onRestart redraws from the cache when the user comes back. A new avatar
 * comes from the pick dialog and onActivityResult, then goes through prepareAndUpload. There an
 * AvatarLoadTask writes a timestamped copy to the cache directory while a loading dialog is shown.
 * uploadIcon posts only the file name to /profile/edit.
 */
package com.zallaro.runedu.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.utils.StorageUtils;
import com.zallaro.runedu.view.CircleImageView;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.view.ProgressDialogs;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.TeacherModel;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人信息编辑主界面
 */
public class PersonalProfileEditActivity extends BaseActivity implements
        View.OnClickListener, ApiCallback {

    /**
     * Each of these views is the item_discription text inside one included row layout. That row's
     * item_name holds its fixed label.
     */
    TextView nicknameView;
    CircleImageView avatarView;
    TextView experienceCountView;
    TextView achievementCountView;
    TextView albumCountView;

    /**
     * Starts empty and is never set by this class. Request code 1001 uploads whatever path it
     * holds at that moment.
     */
    String imagePath = "";
    TextView signView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cached profile is drawn first so the screen is filled before the /info response
        // arrives.
        super.onCreate(savedInstanceState);
        initViews();
        refreshProfile();
        requestProfile(true);
    }

    /**
     * 加载部分view
     */
    private void initViews() {
        // The layout is set here, so initViews must run before any findViewById in this class.
        setContentView(R.layout.activity_personal_profile_edit);

        avatarView = (CircleImageView) findViewById(R.id.image_avatar);

        ((TextView) findViewById(R.id.edit_nickname)
                .findViewById(R.id.item_name)).setText(getResources().getString(
                R.string.edit_myprofile_nickname));
        nicknameView = (TextView) findViewById(R.id.edit_nickname).findViewById(
                R.id.item_discription);

        ((TextView) findViewById(R.id.edit_sign)
                .findViewById(R.id.item_name)).setText(getResources().getString(
                R.string.edit_myprofile_sign));
        signView = (TextView) findViewById(R.id.edit_sign).findViewById(
                R.id.item_discription);

        ((TextView) findViewById(R.id.edit_experience)
                .findViewById(R.id.item_name)).setText(getResources().getString(
                R.string.edit_myprofile_experience));
        experienceCountView = (TextView) findViewById(R.id.edit_experience)
                .findViewById(R.id.item_discription);

        ((TextView) findViewById(R.id.edit_finding)
                .findViewById(R.id.item_name)).setText(getResources().getString(
                R.string.edit_myprofile_finding));
        achievementCountView = (TextView) findViewById(R.id.edit_finding).findViewById(
                R.id.item_discription);

        ((TextView) findViewById(R.id.edit_album)
                .findViewById(R.id.item_name)).setText(getResources().getString(
                R.string.edit_myprofile_album));
        albumCountView = (TextView) findViewById(R.id.edit_album).findViewById(
                R.id.item_discription);

        // The five rows, the upload control and the show-profile control all route to onClick.
        findViewById(R.id.edit_nickname).setOnClickListener(this);
        findViewById(R.id.edit_experience).setOnClickListener(this);
        findViewById(R.id.edit_sign).setOnClickListener(this);
        findViewById(R.id.edit_finding).setOnClickListener(this);
        findViewById(R.id.edit_album).setOnClickListener(this);

        findViewById(R.id.image_upload).setOnClickListener(this);
        findViewById(R.id.show_profile).setOnClickListener(this);

        // Makes the item_more view visible in each editable row.
        findViewById(R.id.edit_nickname)
                .findViewById(R.id.item_more).setVisibility(View.VISIBLE);
        findViewById(R.id.edit_experience)
                .findViewById(R.id.item_more).setVisibility(View.VISIBLE);
        findViewById(R.id.edit_sign)
                .findViewById(R.id.item_more).setVisibility(View.VISIBLE);
        findViewById(R.id.edit_finding)
                .findViewById(R.id.item_more).setVisibility(View.VISIBLE);
        findViewById(R.id.edit_album)
                .findViewById(R.id.item_more).setVisibility(View.VISIBLE);

        findViewById(R.id.header_back).setVisibility(View.VISIBLE);
        findViewById(R.id.header_back).setOnClickListener(this);

        findViewById(R.id.header_text).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.header_text)).setText(getResources().getString(
                R.string.edit_myprofile_title));
    }

    @Override
    protected void onRestart() {
        // Redraws only from the cached JSON and makes no new request.
        refreshProfile();
        super.onRestart();
    }

    /**
     * The request carries no parameters and uses tag personal_info. The activity is its own
     * callback, attached after requestHttp is called. hasDialog is not read.
     */
    private void requestProfile(boolean hasDialog) {
        ApiRequester requester = new ApiRequester();
        requester.requestHttp(this,
                0,
                0,
                "/info",
                null,
                "personal_info");
        requester.setCallback(this);
    }

    /**
     * Does nothing when no profile is cached. Otherwise it assumes teacherDes, its achievement and
     * experience lists, and pics are all non-null; a null one throws. For example, 3 pictures
     * fills the album count format with 3.
     */
    final void refreshProfile() {
        TeacherModel teacherModel = JsonUtils.fromJson(PreferenceUtils.getString(this, "com.key.personInfo"), TeacherModel.class);

        if (teacherModel != null) {
            loadImage(teacherModel.getProfileImg(), avatarView,
                    R.drawable.default_avatar_profile,
                    R.drawable.default_avatar_profile);
            nicknameView.setText(teacherModel.getNickName());
            int achieveCount = 0;
            int expCount = 0;
            int picCount = 0;
            if (null != teacherModel) {
                achieveCount = teacherModel.getTeacherDes().getAchievement().size();
                expCount = teacherModel.getTeacherDes().getExperience().size();
                picCount = teacherModel.getPics().size();
                signView.setText(teacherModel.getSign());
            }
            albumCountView.setText(String
                    .format(getResources().getString(R.string.edit_myprofile_album_count),
                            picCount)
            );
            experienceCountView.setText(String
                    .format(getResources().getString(R.string.edit_myprofile_experience_count),
                            expCount)
            );
            achievementCountView.setText(String
                    .format(getResources().getString(R.string.edit_myprofile_finding_count),
                            achieveCount)
            );
        }
    }

    /**
     * Overwrites the whole cached profile with the response JSON. OrderDetailsActivity reads the
     * same key to get its teacher.
     */
    private void saveProfile(final JSONObject infos) {
        PreferenceUtils.put(this, "com.key.personInfo", infos.toString());
    }


    @Override
    public void onSuccess(int tag, JSONObject json, Msg msg) {
        if (msg.getCode() == 200) {
            saveProfile(json);
            refreshProfile();
        } else {
            ToastUtils.showToast(this, msg.getMsg());
        }
    }

    @Override
    public void onError(VolleyError err) {
        ToastUtils.showToast(this, "网络连接失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_nickname:
                startActivity(new Intent(this, EditNicknameActivity.class));
                break;
            case R.id.edit_experience:
                startActivity(new Intent(this, ExperienceListActivity.class));
                break;
            case R.id.edit_finding:
                startActivity(new Intent(this, FindingListActivity.class));
                break;
            case R.id.edit_album:
                startActivity(new Intent(this, AlbumListActivity.class));
                break;
            case R.id.image_upload:
                showPickImageDialog();
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.edit_sign:
                startActivity(new Intent(this, EditSignActivity.class));
                break;
            case R.id.show_profile:
                startActivity(new Intent(this, ShowPersonalProfileActivity.class));
                break;
            // This branch only shows a 保存 toast.
            case R.id.topbar_common_rightbtn:
                ToastUtils.showToast(this, "保存");
                break;
            default:
                break;
        }
    }

    /**
     * The listener receives the same choice strings that the dialog shows.
     */
    private void showPickImageDialog() {
        String[] choiceItems = getResources().getStringArray(R.array.pick_image_choices);
        DialogHelper.showChoiceDialog(this, null, choiceItems, new PhotoPickerChoiceListener(this, choiceItems));
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = "";
        // Cancelled picks and unknown request codes change nothing.
        if (resultCode == RESULT_OK) {
            path = StorageUtils.getExternalOrCacheDir(this, "/Runedu/cache/") + "/" + System.currentTimeMillis() + ".jpg";
            // 1001: image at imagePath, 1002: image path in the result's "data" extra
            switch (requestCode) {
                case 1001:
                    prepareAndUpload(imagePath);
                    break;
                case 1002:
                    // The "data" extra is read as a CharSequence path. A null intent or a missing
                    // extra throws.
                    path = data.getExtras().getCharSequence("data").toString();
                    prepareAndUpload(path);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Sends only the text after the last '/', so "/cache/photo.jpg" goes as "photo.jpg".
     * ProfileImageUploadCallback keeps the full path. The callback is attached after the request
     * is issued.
     */
    void uploadIcon(final String path) {
        ApiRequester requester = new ApiRequester();
        Map<String, String> params = new HashMap<String, String>();
        params.put("uri", path.substring(path.lastIndexOf("/") + 1, path.length()));

        requester.requestHttp(this,
                0,
                1,
                "/profile/edit",
                params,
                "upload_icon");

        requester.setCallback(new ProfileImageUploadCallback(this, path));
    }

    /**
     * 准备图片, 上传头像
     */
    private void prepareAndUpload(String path) {
        final Dialog pDialog = ProgressDialogs.createLoadingDialog(this, "上传中");
        pDialog.show();
        AvatarUploadListener requestListener = new AvatarUploadListener(this, pDialog);

        String avatarName = StorageUtils.getExternalOrCacheDir(this, "/Runedu/cache/") + "";

        CharSequence date = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
        // The target is the cache directory, a slash, the yyyyMMdd_hhmmss stamp and then the
        // source file name. For example, a.jpg becomes <dir>/<stamp>a.jpg with no separator before
        // the name.
        avatarName = avatarName + "/" + date + path.substring(path.lastIndexOf("/") + 1, path.length());

        AvatarLoadTask avatarLoadTask = new AvatarLoadTask(this, path, avatarName, requestListener);
        avatarLoadTask.execute();
    }

}
