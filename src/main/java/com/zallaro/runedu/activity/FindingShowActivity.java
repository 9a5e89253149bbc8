/*
 * Shows one achievement entry passed in the content extra, with its start time cut to year and
 * month, and its description. The top-right button opens an edit/delete choice dialog handled by
 * FindingShowDialogCallback. deleteItem sends the entry's id to the server, and
 * FindingDeleteCallback receives the response.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.vo.DescriptionItemModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 发现详情
 *
 */
public class FindingShowActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays null when the intent has no content extra or it is not a DescriptionItemModel; the
     * date and text views then keep their layout defaults.
     */
    DescriptionItemModel item = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initViews() {
        setContentView(R.layout.activity_finding_show);
        findViewById(R.id.container_left).setVisibility(View.VISIBLE);
        findViewById(R.id.container_left).setOnClickListener(this);
        findViewById(R.id.text_left).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.text_left)).setText(getResources().getString(R.string.button_back));
        findViewById(R.id.button_about).setVisibility(View.VISIBLE);
        findViewById(R.id.button_about).setOnClickListener(this);
        ((TextView) findViewById(R.id.button_about)).setText(getResources().getString(R.string.label_item_option));

        if (getIntent().getExtras() != null) {
            Serializable obj = getIntent().getExtras().getSerializable("content");
            if (obj instanceof DescriptionItemModel)
                item = (DescriptionItemModel) obj;
        }
        // The pattern keeps only year and month, each followed by its Chinese unit character.
        if (item != null) {
            ((TextView) findViewById(R.id.date)).setText(DateUtils.format(DateUtils.parse(item.getStartTime()),
                    "yyyy年MM月"));
            ((TextView) findViewById(R.id.text_info)).setText(item.getDescription());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_left:
                finish();
                break;
            case R.id.button_about:
                showOptionsDialog();
                break;
            default:
                break;
        }
    }

    private void showOptionsDialog() {
        // Labels come from the options_edit_delete array, which is also handed to
        // FindingShowDialogCallback.
        String[] array = getResources().getStringArray(R.array.options_edit_delete);
        DialogHelper.showChoiceDialog(this,
                null,
                array,
                new FindingShowDialogCallback(this, array));
    }

    /**
     * Requires item to be non-null, since its id is the only request parameter; item is set only
     * in initViews from the content extra. The request goes to /info/des/del tagged del_des.
     */
    void deleteItem(boolean isTip) {
        ApiRequester requester = new ApiRequester();
        Map<String, String> params = new HashMap<>();
        params.put("id", item.getId());
        requester.setCallback(new FindingDeleteCallback(this));
        requester.requestHttp(this, 0, 1, "/info/des/del", params, "del_des");
    }

}
