/*
 * Shows the pending-items tab as a pull-to-refresh list. The list is loaded from "/task/pending"
 * each time the fragment resumes and each time the user pulls down. loadPending sends the request
 * with this fragment as the callback. onSuccess splits the reply into course entries and change
 * records, joins them into one list, and puts a header item in front of each group that is not
 * empty. onFailure and showEmpty swap in an empty view: after a failure it offers a tap to reload,
 * and for an empty result it only shows an empty-state picture and text. The time of each
 * successful load is stored in preferences under updateTimeKey and shown as the last-updated label
 * on the next pull. The adapter is released in onStop.
 */
package com.zallaro.runedu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.adapter.BacklogAdapter;
import com.zallaro.runedu.upload.ApiCallback;
import com.android.volley.VolleyError;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.pull.PullToRefreshBase;
import com.zallaro.runedu.view.pull.PullToRefreshListView;
import com.zallaro.runedu.view.pull.PullRefreshListener;
import com.zallaro.runedu.vo.Item;
import com.zallaro.runedu.vo.Msg;

import java.util.ArrayList;

import org.json.JSONObject;

import roboguice.inject.InjectView;

// 待办事项页
public class BacklogFragment extends BaseFragment implements View.OnClickListener,
        ApiCallback, PullRefreshListener<ListView> {
    @InjectView(R.id.listview)
    PullToRefreshListView listView;
    View contentView;
    /**
     * Replaced by a new instance on every non-empty successful load. It stays null until the first
     * such load, which is why showEmpty and onStop check it.
     */
    public BacklogAdapter adapter;
    @InjectView(R.id.title)
    TextView titleView;
    @InjectView(R.id.call_icon)
    ImageView callIcon;
    /**
     * Kept from onCreateView so that onFailure and showEmpty can inflate empty views long after
     * creation.
     */
    private LayoutInflater inflater;
    /**
     * Preference key holding the text of the last successful refresh time; written in onSuccess
     * and read in onRefresh.
     */
    private final String updateTimeKey = "com.key.update.time";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_backlog, container, false);
        this.inflater = inflater;
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injected views are only usable from this point, so the title, call icon and refresh
        // listener are wired here and not in onCreateView.
        super.onActivityCreated(savedInstanceState);
        String title = "待办";
        titleView.setText(title);
        callIcon.setImageResource(R.drawable.icon_call_first);
        callIcon.setOnClickListener(this);
        listView.setOnRefreshListener(this);

        FragmentTabHost tabHost = (FragmentTabHost) getActivity().findViewById(android.R.id.tabhost);
        View view = tabHost.getTabWidget().getChildTabViewAt(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with async set to true, so coming back to this tab always
        // fetches the list again.
        loadPending(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This id belongs to the retry view inflated in onFailure, so a tap here repeats the
            // request. showEmpty turns this view's click off.
            case R.id.load_failed:
                loadPending(true);
                break;
            case R.id.call_icon:
                // ACTION_CALL places the call directly instead of opening the dialer, so the app
                // needs the call-phone permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onSuccess(int requestId, JSONObject data, Msg msgData) {
        // Any reply code other than 200 is handled exactly like a network error: the refresh ends
        // and the retry view is shown.
        if (msgData.getCode() != 200) {
            onFailure();
        } else {
            listView.onRefreshComplete();

            // save last refresh time
            String lastTime = DateUtils.getLastUpdateText();
            // The stored text is shown only on the next pull, so the label always shows when the
            // previous successful load happened.
            PreferenceUtils.put(getActivity(), updateTimeKey, lastTime);

            // Courses are added to the list first and change records after them. The header
            // positions below depend on this order.
            ArrayList courses = JsonUtils.fromJsonType(data.optString("courses"),
                    new CourseListType(this));
            ArrayList changeRecords = JsonUtils.fromJsonType(data.optString("changeRecords"),
                    new ChangeRecordListType(this));

            if (courses.size() > 0 || changeRecords.size() > 0) {
                ArrayList<Item> list = new ArrayList<Item>();
                int courseCount = courses.size();
                int changeCount = changeRecords.size();

                list.addAll(courses);
                list.addAll(changeRecords);

                // A fresh adapter is built for each successful load, so rows from an earlier
                // response are never mixed with new ones.
                adapter = new BacklogAdapter(getActivity(), list);
                adapter.setTime(msgData.getTime());
                adapter.setChangeCount(changeCount);

                // The course header goes at position 0, in front of all course entries.
                if (courseCount > 0) {
                    Item item = new Item();
                    item.setName("待确认开课");
                    adapter.addHeader(0, item);
                }

                if (changeCount > 0) {
                    Item item = new Item();
                    item.setName("待确认修改课时");

                    // top header
                    int position = courseCount == 0 ? 0 : courseCount + 1;
                    adapter.addHeader(position, item);
                }

                listView.setAdapter(adapter);

            } else {
                // Reached only when both arrays are empty.
                showEmpty();
            }
        }

    }

    // shows the reload view when loading fails
    @Override
    public void onError(VolleyError error) {
        onFailure();
    }

    public final void onFailure() {
        // Stops the refresh spinner, then removes any previous empty view so that only one result
        // view is attached at a time.
        listView.onRefreshComplete();
        listView.clearEmptyView();

        // add loading result tips
        View v = inflater.inflate(R.layout.list_empty_view, null);
        listView.setEmptyView(v);
        // The retry view's button sends its click back to onClick, which reloads.
        v.findViewById(R.id.load_failed).setOnClickListener(this);
    }

    // for empty list
    public final void showEmpty() {
        // Clears the old empty view and the adapter's rows, so stale items from a previous load do
        // not hide the empty state.
        listView.clearEmptyView();

        if (adapter != null) {
            adapter.clear();
        }

        // add loading result tips
        View v = inflater.inflate(R.layout.list_empty_view, null);

        ImageView img = (ImageView) v.findViewById(R.id.empty_img);
        // clear the touch event for load operation
        v.findViewById(R.id.load_failed).setClickable(false);
        TextView txt = (TextView) v.findViewById(R.id.empty_txt);

        img.setImageResource(R.drawable.empty_backlog);
        txt.setText(getString(R.string.empty_txt_backlog));

        listView.setEmptyView(v);
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The label shows the time saved by the last successful load, read back before the new
        // request starts.
        String lastTime = PreferenceUtils.getString(getActivity(), updateTimeKey);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(lastTime);

        // Pull-to-refresh loads pass false, unlike onResume.
        loadPending(false);
    }

    @Override
    public void onLoadMore(PullToRefreshBase<ListView> pullToRefreshBase) {
    }

    private void loadPending(boolean async) {
        ApiRequester r = new ApiRequester();
        r.setCallback(this); // 监听网络请求返回

        String url = "/task/pending";

        // The result comes back to this fragment through onSuccess or onError.
        r.requestHttp(getActivity(), 0, 0, url, null, this, async);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter is released only if a non-empty load ever created one.
        if (adapter != null) {
            adapter.release();
        }
    }
}
