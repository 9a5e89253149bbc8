/*
 * Edits the lesson plan for one class hour. onCreate fills the header from intent extras (name,
 * place and a start time reformatted for display) and restores an unsaved draft kept in the
 * application object. onDestroy writes the current text back to that object, so typed text
 * survives leaving the screen. Tapping save posts the three fields with the intent's id to
 * /classhour/lessonplan/edit, and the screen closes when the reply arrives.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.android.volley.VolleyError;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.vo.LessPlan;
import com.zallaro.runedu.vo.Msg;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 编写教案
 *
 */

@ContentView(R.layout.activity_edit_jiaoan)
public class EditJiaoAnActivity extends BaseActivity implements View.OnClickListener,
		ApiCallback {

	@InjectView(R.id.title_text)
	TextView titleView;

	@InjectView(R.id.jiaoan_name)
	TextView nameText;
	@InjectView(R.id.jiaoan_time)
	TextView timeText;
	@InjectView(R.id.jiaoan_place)
	TextView placeText;
	@InjectView(R.id.title_save)
	ImageView saveButton;
	@InjectView(R.id.input_comment)
	EditText commentInput;
	@InjectView(R.id.input_task)
	EditText taskInput;
	@InjectView(R.id.input_content)
	EditText contentInput;

	/**
	 * Holds the draft across instances of this screen. onCreate reads it and onDestroy replaces
	 * it.
	 */
	MyApp app;
	
	String comment = "";
	String task = "";
	String content = "";

	public void onBack(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleView.setText("编写教案");
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(this);

		Intent intent = getIntent();
		if (intent != null) {
			String id = intent.getStringExtra("id");
			String jobName = intent.getStringExtra("name");
			String jobPlace = intent.getStringExtra("place");
			String startTime = intent.getStringExtra("startTime");
			
			// When parse yields null, the time label is left empty.
			Date startDate = DateUtils.parse(startTime);
			if(startDate!=null){
				String dateStr = DateUtils.format(startDate, "MM月dd日(E)HH:mm");
				Log.i("Runedu", "时间" + dateStr);
				timeText.setText(dateStr);
			}

			nameText.setText(jobName);
			placeText.setText(jobPlace);
		}
		
		app = (MyApp) this.getApplication();
		LessPlan plan = app.getLessPlan();
		if(plan!=null){
			// contentInput is filled from the plan's task and taskInput from its content.
			// onDestroy stores them with the same crossing, so each box gets back its own text.
			// This pairing must be changed in both places together.
			commentInput.setText(plan.getComment());
			contentInput.setText(plan.getTask());
			taskInput.setText(plan.getContent());
		}
		
		commentInput.addTextChangedListener(new PlanTextWatcher(this));
		taskInput.addTextChangedListener(new PlanTextWatcher(this));
		contentInput.addTextChangedListener(new PlanTextWatcher(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This runs on every exit, including after a successful save, so the stored draft is
		// always replaced with the text last on screen.
		LessPlan plan = new LessPlan();
		plan.setComment(commentInput.getText().toString().trim());
		plan.setTask(contentInput.getText().toString().trim());
		plan.setContent(taskInput.getText().toString().trim());
		app.setLessPlan(plan);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_save:
			String id = getIntent().getStringExtra("id");
			comment = commentInput.getText().toString().trim();
			task = taskInput.getText().toString().trim();
			content = contentInput.getText().toString().trim();
			// Without an id from the intent there is no class hour to update, so the tap does
			// nothing.
			if(!TextUtils.isEmpty(id)){
				editJiaoan(id, comment, task, content);
			}
			break;
		default:
			break;
		}
	}

	private void editJiaoan(String id, String comment, String task,
			String content) {
		ApiRequester api = new ApiRequester();
		api.setCallback(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("classHourId", id);
		params.put("comment", comment);
		params.put("task", task);
		params.put("content", content);
		api.requestHttp(this, 0, 1, "/classhour/lessonplan/edit", params, this);
	}

	@Override
	public void onError(VolleyError error) {
	}

	@Override
	public void onSuccess(int requestCode, JSONObject resultJson, Msg msg) {
		// The screen closes on any reply without looking at msg, and onDestroy still stores the
		// draft.
		finish();
	}

}
