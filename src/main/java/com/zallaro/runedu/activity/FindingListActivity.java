/*
 * Lists the teacher's saved achievement entries and links to screens for adding, editing and
 * viewing them. loadItems rebuilds the shared items list from the person info JSON kept in
 * preferences, switches between the empty and non-empty views, and notifies the adapter. It runs
 * on create and again on every restart, so changes made in FindingEditActivity show on return.
 * onClick routes the cancel, add and edit buttons, plus any clicked view tagged with a
 * DescriptionItemModel.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.DescriptionItemModel;
import com.zallaro.runedu.vo.TeacherModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑发现列表
 *
 */
public class FindingListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled only by loadItems and cleared in place, so one list object lives for the whole
     * activity; onClick reads its size to enforce the item cap.
     */
    List<DescriptionItemModel> items;
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadItems();
    }

    @Override
    protected void onRestart() {
        loadItems();
        super.onRestart();
    }

    private void initViews() {
        setContentView(R.layout.activity_finding_list);
        findViewById(R.id.button_add).setOnClickListener(this);
        findViewById(R.id.button_edit).setOnClickListener(this);
        findViewById(R.id.container_left).setVisibility(View.VISIBLE);
        findViewById(R.id.container_left).setOnClickListener(this);
        findViewById(R.id.text_left).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.text_left)).setText(getResources().getString(R.string.cancel));
        adapter = new FindingListAdapter(this);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
    }

    private void loadItems() {
        // If fromJson yields null, nothing is added, the list stays empty and the empty-state view
        // is shown.
        TeacherModel personInfo = JsonUtils.fromJson(PreferenceUtils.getString(this, "com.key.personInfo"), TeacherModel.class);
        if (items == null)
            items = new ArrayList<>();
        else
            items.clear();
        if (personInfo != null) {
            items.addAll(personInfo.getTeacherDes().getAchievement());
        }
        // default_show and no_show_message never show together: with zero items only default_show
        // is visible.
        findViewById(R.id.default_show).setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.no_show_message).setVisibility(items.size() == 0 ? View.GONE : View.VISIBLE);
        if (items.size() != 0)
            refreshAdapter();
    }

    private void refreshAdapter() {
        synchronized (adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_left://取消
                finish();
                break;
            case R.id.button_edit://编辑
            case R.id.button_add://添加
                // Add and edit share this cap: with 10 entries a toast appears instead of opening
                // FindingEditActivity, and with 9 the editor opens.
                if (items.size() >= 10) {
                    ToastUtils.showToast(this, getResources().getString(R.string.too_many_items));
                } else {
                    Intent intent = new Intent(this, FindingEditActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                // The default branch opens the detail screen for any clicked view whose tag is a
                // DescriptionItemModel, passing it as the content extra.
                if (v.getTag() != null && v.getTag() instanceof DescriptionItemModel) {
                    DescriptionItemModel obj = (DescriptionItemModel) v.getTag();
                    Intent intent = new Intent(this, FindingShowActivity.class);
                    intent.putExtra("content", obj);
                    startActivity(intent);
                }
                break;
        }

    }
}
