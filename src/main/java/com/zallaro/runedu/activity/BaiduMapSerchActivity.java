/*
 * Lets the user type a place keyword and lists matching suggestions from the map SDK, showing on
 * start a search history kept as JSON in a file on external storage. loadHistory reads that file
 * into historyList, saveHistory writes the list back, and the clear button deletes the file and
 * empties the list. Text changes go to a KeywordWatcher and list taps to a
 * SearchResultClickListener, both holding this activity, while onGetSuggestionResult replaces the
 * list content with fresh suggestions.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.google.gson.Gson;
import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.FileUtils;
import com.zallaro.runedu.vo.BaiduSerchResult;

import java.io.File;
import java.util.ArrayList;

public class BaiduMapSerchActivity extends BaseActivity implements View.OnClickListener, OnGetSuggestionResultListener {
	
	TextView backView;
	TextView searchTab;
	EditText keywordInput;
	private ListView resultList;
	private TextView clearHistory;
	KeywordResultAdapter resultAdapter;
	boolean hasKeyword;
	ArrayList<BaiduSerchResult> suggestionResults = new ArrayList<BaiduSerchResult>();
	/**
	 * Mirrors serch.json: loaded by loadHistory, written whole by saveHistory, emptied when the
	 * clear button deletes the file.
	 */
	ArrayList<BaiduSerchResult> historyList = new ArrayList<BaiduSerchResult>();

	SuggestionSearch suggestionSearch = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidu_map_serch);
		initViews();
		initSuggestionSearch();
		resultAdapter = new KeywordResultAdapter(this, this);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new SearchResultClickListener(this));
		loadHistory();
		
		// A view keeps only one editor action listener, so this replaces the no-op listener set in
		// initViews.
		keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));
	}
	
	final void loadHistory(){
		try {
			String fromFile = FileUtils
					.readFile(Environment.getExternalStorageDirectory() + File.separator + "Runedu"
							+ File.separator + "json" + File.separator + "serch.json");
			// Gson builds the list using the type from SearchResultListType; any failure here,
			// such as a missing file, is caught and only hides the clear button.
			historyList = new Gson().fromJson(fromFile,
					new SearchResultListType(this).getType());
			if (historyList.size() > 0) {
				clearHistory.setVisibility(View.VISIBLE);
			} else {
				clearHistory.setVisibility(View.GONE);
			}
			resultAdapter.addResults(historyList);
		} catch (Exception e) {
			e.printStackTrace();
			clearHistory.setVisibility(View.GONE);
		}
	}
	
	final void saveHistory(){
		// Serializes the whole current list and overwrites the file with it.
		String toFile = new Gson().toJson(historyList);
		FileUtils.writeFile(Environment.getExternalStorageDirectory()
				+ File.separator + "Runedu" + File.separator
				+ "json" + File.separator + "serch.json", toFile);
	}

	private void initSuggestionSearch() {
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);
	}

	private void initViews() {
		backView = (TextView) findViewById(R.id.back_text);
		searchTab = (TextView) findViewById(R.id.menu_search);
		keywordInput = (EditText) findViewById(R.id.keyword_search);
		resultList = (ListView) findViewById(R.id.result_list_view);
		clearHistory = (TextView) findViewById(R.id.clear_history);

		backView.setOnClickListener(this);
		searchTab.setOnClickListener(this);
		clearHistory.setOnClickListener(this);
		keywordInput.addTextChangedListener(new KeywordWatcher(this));
		
		keywordInput.setOnEditorActionListener(new NoopEditorActionListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_search:
			backView.setVisibility(View.VISIBLE);
			searchTab.setVisibility(View.GONE);
			break;
		case R.id.back_text:
			finish();
			break;
		case R.id.clear_history:
			try {
				boolean isDeleted = FileUtils
						.deleteFile(Environment.getExternalStorageDirectory() + File.separator
								+ "Runedu" + File.separator + "json" + File.separator
								+ "serch.json");
				// The list and adapter are cleared only when the delete reports success, so the
				// screen stays in step with the file.
				if (isDeleted) {
					historyList.clear();
					resultAdapter.clearResults();
					clearHistory.setVisibility(View.GONE);
					resultAdapter.addResults(historyList);
				}
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		// A null response or one without suggestions leaves the shown list untouched.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}

		resultAdapter.clearResults();
		suggestionResults.clear();
		
		for (SuggestionInfo info : res.getAllSuggestions()) {
			// Entries missing a name, a district or a point are dropped; the area text is city and
			// district joined with no separator.
			if (info.key == null || info.district == null || info.pt == null) {
				continue;
			}
			BaiduSerchResult serchResult = new BaiduSerchResult();
			serchResult.setDetailAdress(info.key);
			serchResult.setCity(info.city);
			serchResult.setLatitude(info.pt.latitude + "");
			serchResult.setLongitude(info.pt.longitude + "");
			serchResult.setCity(info.city);
			serchResult.setAreaAdress(info.city + info.district);
			suggestionResults.add(serchResult);
		}
		
		// Suggestions replace the history in the list, so the clear-history button is hidden while
		// they show.
		clearHistory.setVisibility(View.GONE);
		resultAdapter.addResults(suggestionResults);
	}

	@Override
	protected void onDestroy() {
		suggestionSearch.destroy();
		super.onDestroy();
	}
}
