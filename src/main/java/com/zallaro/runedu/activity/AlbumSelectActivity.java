/*
 * Hosts an album grid fragment in the layout's grid container and configures it with a selection
 * mode, a maximum count and a callback bound to this activity. The launch extras "MODEL" and "MAX"
 * replace the defaults of 1 and 5, and the top-right cancel button gets a dismiss listener but
 * starts hidden.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.view.ViewAlbumGridSelect;

public class AlbumSelectActivity extends TopBaseActivity {

	TextView cancelText;
	ViewAlbumGridSelect albumGrid;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_album_select);
		
		setupViews(savedInstanceState);
	}
	
	public void setupViews(Bundle savedInstanceState) {
		showBackButton();
		setTitleText("相机胶卷");
		cancelText = (TextView)findViewById(R.id.top_right_button);
		cancelText.setText("取消");
		cancelText.setVisibility(View.GONE);
		cancelText.setOnClickListener(new AlbumSelectDismissListener(this));
		
		// The grid is added once; a recreated screen gets its grid back from the fragment manager.
		// The selection options are set separately below, in both cases.
		if (savedInstanceState == null) {
			albumGrid = (ViewAlbumGridSelect)Fragment.instantiate(this, ViewAlbumGridSelect.class.getName(), null);
			getSupportFragmentManager().beginTransaction().add(R.id.album_grid_view, albumGrid).commit();
		} else {
			albumGrid = (ViewAlbumGridSelect) getSupportFragmentManager().findFragmentById(R.id.album_grid_view);
		}
		
		// These defaults hold only when the intent carries no extras at all; if extras exist but
		// lack a key, getInt returns 0 for it.
		int model = 1;
		int max = 5;
		
		if(getIntent().getExtras() != null) {
			model = getIntent().getExtras().getInt("MODEL");
			max = getIntent().getExtras().getInt("MAX");
		}
				
		albumGrid.setSelectionOptions(model, max, new AlbumSelectCallback(this));
	}	
}
