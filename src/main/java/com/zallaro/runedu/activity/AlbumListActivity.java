/*
 * Shows the teacher's photo album in a four-column grid, loaded from the person-info JSON cached
 * in preferences. A snapshot taken at load is compared with the current list to show an unsaved
 * hint and to ask before leaving. New pictures are inserted first with id -2 and uploaded by
 * PictureUploadTask. Saving sends the file names of the kept pictures to "/info/pics/add". Picker
 * and viewer results come back through request codes 1001 to 1003.
 */
package com.zallaro.runedu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.view.ViewPersonPictureItem;
import com.zallaro.runedu.vo.PictruesModel;
import com.zallaro.runedu.vo.TeacherModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AlbumListActivity extends TopBaseActivity implements View.OnClickListener {

	GridView photoGrid;
	ArrayList<PictruesModel> pictures;
	/**
	 * The album as last loaded, compared by URL. It is filled in loadPictures and not changed by
	 * later edits to pictures.
	 */
	ArrayList<PictruesModel> originalPictures = new ArrayList<PictruesModel>();
	BaseAdapter adapter;
	/**
	 * Path added as a new picture when request 1001 returns RESULT_OK.
	 */
	String pendingUrl = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alumbs);
		bindViews();
		loadPictures();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	private void bindViews() {
		showBackButton();

		photoGrid = (GridView) findViewById(R.id.f3_gridview);
		photoGrid.setNumColumns(4);
		findViewById(R.id.f3_tv_comment).setOnClickListener(this);
		adapter = new AlbumGridAdapter(this);
		photoGrid.setAdapter(adapter);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new AlbumBackClickListener(this));

		showRightButton(R.string.save, new AlbumSaveClickListener(this));
	}
	
	// returns View.VISIBLE when the album differs from the saved one, otherwise View.GONE
	private int unsavedHintVisibility() {
		// Only pictures whose id is not -1 and whose URL contains "http" are counted. Example:
		// with snapshot [a, b] and current [local c, a, b], c is a local path and is not counted.
		// The count is 2, both URLs are found, so the hint is GONE.
		int count = 0;
		boolean changed = false;
		for (int i = 0; i < pictures.size(); i++) {
			String url = pictures.get(i).getUrl();
			if (pictures.get(i).getId() != -1 && url.contains("http")) {
				count++;
				// Once a change is found the URL search is skipped, but counting continues because
				// the final size comparison needs the full count.
				if (!changed) {
					int j;
					for (j = 0; j < originalPictures.size(); j++) {
						if (url.equals(originalPictures.get(j).getUrl()))
							break;
					}
					if (j >= originalPictures.size()) {
						changed = true;
					}
				}
			}
		}
		return count == originalPictures.size() ? (changed ? View.VISIBLE : View.GONE) : View.VISIBLE;
	}
	
	private void loadPictures() {
		// addAll copies the elements into a separate list, so adding to or removing from pictures
		// leaves the snapshot as it was.
		pictures = JsonUtils.fromJson(PreferenceUtils.getString(this, "com.key.personInfo"), TeacherModel.class).getPics();
		originalPictures.clear();
		originalPictures.addAll(pictures);
		refreshView();
	}
	
	final void refreshView() {
		int count = pictures == null ? 0 : pictures.size();
		// Shows the current count against a fixed maximum of 10.
		setTitleText(String.format(getResources().getString(R.string.f1_photo_format), count, 10));
		findViewById(R.id.f3_layout_empty).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
		findViewById(R.id.f3_photo_layout).setVisibility(count == 0 ? View.GONE : View.VISIBLE);
		findViewById(R.id.tv_hint_alter).setVisibility(unsavedHintVisibility());
		synchronized (adapter) {
			adapter.notifyDataSetChanged();
		}
	}
	

	@Override
	public void onClick(View v) {
		
		// An untagged ImageView acts as the add button. A picture item with id -1 gets retry and
		// remove options; any other item opens the viewer with every URL, its position and
		// deletion enabled.
		if (v instanceof ImageView) {
			if (v.getTag() == null) 
				showAddPhotoMenu();
			
		} else if (v instanceof ViewPersonPictureItem) {
			Intent intent = new Intent(this, ShowImgActivity.class);
			PictruesModel model = (PictruesModel) v.getTag();
			int pos = pictures.indexOf(model);
			if (model.getId() != -1) {
				ArrayList<CharSequence> data = new ArrayList<CharSequence>();
				for (int i = 0; i < pictures.size(); i++)
					data.add(pictures.get(i).getUrl());
				intent.putCharSequenceArrayListExtra("DATA", data);
				intent.putExtra("CUR", pos);
				intent.putExtra("IFDEL", true);
				startActivityForResult(intent, 1003);
			} else {
				showPictureOptions(pos);
			}
			
		} else {
			switch (v.getId()) {
			case R.id.f3_tv_comment:
				showAddPhotoMenu();
				break;
			default:
				break;
			}
		}
	}
	
	private void showPictureOptions(int pos) {
		final String[] items = new String[]{ "重传", "移除" };
		DialogHelper.showChoiceDialog(this, null, items, new AlbumItemPickListener(this, items, pos));
	}
	
	public void showAddPhotoMenu() {
		String[] items = getResources().getStringArray(R.array.picture_type);
		DialogHelper.showChoiceDialog(this, null, items, new AlbumAddOptionListener(this, items));
	}
	
	/**
	 * The upload starts before the model is inserted at index 0, so the newest picture appears
	 * first while it uploads.
	 */
	void addPicture(String path) {
		PictruesModel model = new PictruesModel();	
		model.setUrl(path);
		model.setId(-2);
		
		PictureUploadCallback callback = new PictureUploadCallback(this, model);
		new PictureUploadTask(this, model, callback).execute();
		pictures.add(0, model);
		refreshView();
	}
	
	final void confirmExit() {
		if (unsavedHintVisibility() == View.VISIBLE) {
			DialogHelper.showTwoLineDialog(this, "相册还未保存，是否保存", 
					new String[] { "不，退出", "保存" }, new AlbumDialogActionListener(this));
		} else {
			finish();
		}
	}
	
	/**
	 * Entries whose id is 0 or less and whose URL lacks "http" are removed in place; pos advances
	 * only when an entry is kept. Each kept URL is cut to its last path segment, so ".../a.jpg"
	 * and ".../b.jpg" become "a.jpg,b.jpg".
	 */
	final void savePictures() {
		ApiRequester apiRequester = new ApiRequester();
		Map<String, String> params = new HashMap<String, String>();
		int pos = 0;
		String uris = "";
		while (pos < pictures.size()) {
			if (pictures.get(pos).getId() > 0 || pictures.get(pos).getUrl().contains("http")) {
				uris += pictures.get(pos).getUrl().substring(pictures.get(pos).getUrl().lastIndexOf("/") + 1, pictures.get(pos).getUrl().length()) + ",";
				pos++;
			} else
				pictures.remove(pos);
		}	
		// Strips the trailing comma; an empty list sends an empty string.
		params.put("uri", TextUtils.isEmpty(uris) ? "" : (uris.lastIndexOf(",") == uris.length() - 1 ? uris.substring(0, uris.length() - 1) : uris));
		apiRequester.requestHttp(this, 0, 1, "/info/pics/add", params, "update_pics");
		apiRequester.setCallback(new AlbumSaveCallback(this));
	}

	/**
	 * 
	 * 接收activity执行完毕后返回的结果
	 * 
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1001:
				addPicture(pendingUrl);
				break;
			case 1002:
				ArrayList<CharSequence> data = intent.getExtras().getCharSequenceArrayList("data");
				for (int i = 0; i < data.size(); i++)
					addPicture(data.get(i).toString());
				break;
			case 1003:
				// Each returned entry removes only the first picture whose URL contains it.
				ArrayList<CharSequence> del = intent.getExtras().getCharSequenceArrayList("DEL");
				if (del != null) {
					for (int i = 0; i < del.size(); i++) {
						for (int j = 0; j < pictures.size(); j++)
							if (pictures.get(j).getUrl().contains(del.get(i).toString())) {
								pictures.remove(j);
								break;
							}
					}
					refreshView();
				}
				break;
			default:
				break;
			}

		}
	}
	
	/**
	 * 
	 * 监听点击返回按钮
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed;
		// Only the first back event, with repeat count 0, goes through confirmExit; repeats fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			confirmExit();
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
	
}
