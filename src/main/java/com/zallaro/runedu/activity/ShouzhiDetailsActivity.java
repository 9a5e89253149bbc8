/*
 * Lists the account's income and expense records in a pull-to-refresh list, 20 rows per page.
 * onCreate wires the adapter and ShouzhiRefreshListener, then loads the page held in pageNo. Each
 * reply reaches onSuccess, which parses the "data" array and merges it into the adapter's own
 * list. Page 1 replaces the head of the list, and later pages are appended; after a short page,
 * the next short page replaces the previous short tail. pageNo, pageSize and lastCount are the
 * state the merge and the footer logic share.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zallaro.runedu.R;
import com.zallaro.runedu.adapter.ShouzhiDetailAdapter;
import com.zallaro.runedu.upload.ApiCallback;
import com.android.volley.VolleyError;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.view.pull.PullMode;
import com.zallaro.runedu.view.pull.PullToRefreshListView;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.ShowzhiDetailModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 收支明细
 * 
 * 
 */
@ContentView(R.layout.activity_shouzhi_details)
public class ShouzhiDetailsActivity extends BaseActivity implements
		ApiCallback {

	@InjectView(R.id.common_titlebar_title)
	TextView titleView;

	@InjectView(R.id.empty_layout)
	LinearLayout emptyView;

	@InjectView(R.id.refreshable_listview)
	PullToRefreshListView listView;
	/**
	 * Inflated once in onCreate, then added or removed as the "no more content" footer.
	 */
	View footerView;

	ShouzhiDetailAdapter adapter;

	/**
	 * Page number starting at 1, sent with each request; onSuccess treats page 1 as a pull-down
	 * refresh.
	 */
	int pageNo = 1;
	int pageSize = 20;

	/**
	 * 保存最后获取的数量
	 */
	public int lastCount = pageSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		footerView = LayoutInflater.from(this).inflate(
				R.layout.include_listview_footer, null);

		titleView.setText(this.getString(R.string.title_e));
		listView.setMode(PullMode.BOTH);
		listView.setOnRefreshListener(new ShouzhiRefreshListener(this));
		adapter = new ShouzhiDetailAdapter(this);
		listView.setAdapter(adapter);
		loadPage();
	}

	/**
	 * 加载分页数据
	 */
	final void loadPage() {

		ApiRequester request = new ApiRequester();
		request.setCallback(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNo", String.valueOf(pageNo));
		params.put("pageSize", String.valueOf(pageSize));
		// Request id 0, with the activity passed both as the context and as the last argument.
		request.requestHttp(this, 0, 0,
				"/account/detail", params, this);

	}

	@Override
	public final void onError(VolleyError error) {

	}

	@Override
	public final void onSuccess(int requestId, JSONObject json, Msg msg) {

		// The refresh indicator is stopped before any of the reply checks, so a failed or empty
		// reply still ends the spinner.
		if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}

		if (msg == null || msg.getCode() != 200 || json == null) {
			return;
		}

		String jsonData = json.optString("data");

		if (TextUtils.isEmpty(jsonData)) {
			return;
		}

		// ShouzhiDetailListType supplies the generic list type for Gson, because a List element
		// type is erased at runtime.
		Type listType = new ShouzhiDetailListType(this)
				.getType();
		Gson gson = new Gson();

		List<ShowzhiDetailModel> jsonList = gson.fromJson(jsonData, listType);

		if (jsonList != null && jsonList.size() > 0) {

			List<ShowzhiDetailModel> orig = adapter.getData();

			// 下拉刷新
			if (pageNo == 1) {
				// 当前有超过一页数据,因为刷新后第一页从第一页开始
				if (orig.size() > pageSize) {

					List<ShowzhiDetailModel> removeList = new ArrayList<ShowzhiDetailModel>();

					for (int i = 0; i < pageSize; i++) {
						removeList.add(orig.get(i));
					}

					orig.removeAll(removeList);
					int position = 0;
					orig.addAll(position, jsonList);
				} else {
					// 当前不满一页,直接清空重新添加
					orig.clear();
					adapter.getData().addAll(jsonList);
				}

			}

			/**
			 * 上拉加载
			 * */
			else {

				// 当前获取的少于正常的分页,说明当前已经是最后一页
				if (jsonList.size() < pageSize) {

					// 最后获取的也是一页数据,之前没有做任何删除
					if (lastCount == pageSize) {

						adapter.getData().addAll(jsonList);
					} else {
						int count = jsonList.size();
						if (orig != null) {

							int origSize = orig.size();

							if (origSize >= count) {
								// The last lastCount rows, from index origSize - lastCount on, are
								// dropped before the new result is appended. This runs only when the
								// list holds at least as many rows as the new result.
								int removeEndPos = origSize - lastCount;
								List<ShowzhiDetailModel> removeList = new ArrayList<ShowzhiDetailModel>();

								// Example: lastCount 7 with 47 rows held gives removeEndPos 40, so
								// rows 46 down to 40 are removed and the new rows are appended in
								// their place.
								for (int i = origSize - 1; i >= removeEndPos; i--) {
									removeList.add(orig.get(i));
								}

								orig.removeAll(removeList);
							}
						}

						adapter.getData().addAll(jsonList);
					}

				} else {

					adapter.getData().addAll(jsonList);
				}

			}

			if (jsonList != null) {
				// Records this page's size for the next merge and for the footer check below. It
				// is only updated when a page has rows.
				lastCount = jsonList.size();
			}
			
			/**
			 * 设置头和尾 当前页小于正常值则当前为最后一页
			 * */
			if (pageNo > 1) {

				if (lastCount < pageSize) {
					// The footer is added only while the list has exactly one footer, so repeated
					// short pages do not add it twice. Removal below likewise requires more than
					// one footer.
					if (listView.getRefreshableView().getFooterViewsCount() == 1) {
						TextView noMore = (TextView) footerView
								.findViewById(R.id.no_more_text);
						noMore.setText("没有更多内容");

						listView.getRefreshableView().addFooterView(footerView);
					}

				}
				// 不是最后一页,要删除底部View
				else {
					if (listView.getRefreshableView().getFooterViewsCount() > 1) {
						listView.getRefreshableView().removeFooterView(footerView);
					}
				}
			}

			// With at most one header and no adapter rows, a freshly inflated view showing "暂无内容"
			// becomes the list's empty view.
			if (listView.getRefreshableView().getHeaderViewsCount() <= 1

			&& adapter.getCount() <= 0) {

				listView.clearEmptyView();
				ViewGroup emptyView = (ViewGroup) LayoutInflater.from(this)
						.inflate(R.layout.include_empty, null);
				TextView text = (TextView) emptyView
						.findViewById(R.id.empty_text);
				text.setText("暂无内容");
				emptyView.setVisibility(View.VISIBLE);

				listView.setEmptyView(emptyView);

			}

			adapter.notifyDataSetChanged();

		} else if (pageNo == 1) {
			// An empty reply for page 1 hides the list and shows the empty layout; an empty later
			// page changes nothing.
			listView.setVisibility(View.GONE);

			emptyView.setVisibility(View.VISIBLE);

			ImageView image = (ImageView) emptyView
					.findViewById(R.id.empty_image);
			TextView text = (TextView) emptyView.findViewById(R.id.empty_text);

			image.setImageResource(R.drawable.empty_availablesubject);
			text.setText("暂无内容");

		}

	}

	public void onBack(View backView) {
		this.finish();
	}

}
