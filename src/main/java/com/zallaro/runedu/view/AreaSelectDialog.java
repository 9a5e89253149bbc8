/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a grid of areas and cancel
 * and confirm buttons. The constructor makes sure the area list has an entry for all areas, adding
 * one at the front unless an entry with that name is already present. Confirming passes the
 * selectedAreas list to the listener, and both buttons then cancel the dialog.
 */
package com.zallaro.runedu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.AreaInfo;

import java.util.ArrayList;

public class AreaSelectDialog extends Dialog implements View.OnClickListener
{

    Context context;
    AreaAdapter adapter;
    Button cancelButton;
    Button confirmButton;
    GridView gridView;
    private AreaSelectListener listener;
    ArrayList<AreaInfo> areas = null;
    ArrayList<AreaInfo> selectedAreas = new ArrayList<AreaInfo>();
    AreaInfo allArea = null;
    private boolean hasAllArea;

    public AreaSelectDialog(Context context, AreaSelectListener listener, ArrayList<AreaInfo> areas)
    {
        super(context, R.style.dialog_fullscreen);
        this.context = context;
        this.listener = listener;
        this.areas = areas;

        if (allArea == null)
        {
            // The all-areas entry uses id 1 and is inserted into the passed list itself, so the
            // caller's list changes too.
            allArea = new AreaInfo(1, "全部");
            for (AreaInfo a : this.areas)
            {
                // The match is by name only, so an existing entry with any id counts.
                if ("全部".equals(a.name))
                {
                    hasAllArea = true;
                }
            }
            if (!hasAllArea)
            {
                this.areas.add(0, allArea);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_area_select);
        adjustWindow();
        // Falls back to an empty list so the adapter never gets null.
        if (areas == null)
        {
            areas = new ArrayList<AreaInfo>();
        }
        cancelButton = (Button) findViewById(R.id.area_select_cancel_button);
        confirmButton = (Button) findViewById(R.id.area_select_ok_button);
        gridView = (GridView) findViewById(R.id.area_select_gridview);

        adapter = new AreaAdapter(this, context);
        gridView.setAdapter(adapter);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Stretches the window to the display width and pins it to the bottom; the height keeps its
     * layout value.
     */
    public void adjustWindow()
    {
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.width = d.getWidth();
        p.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(p);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.area_select_cancel_button:
            cancel();
            break;

        case R.id.area_select_ok_button:
            // Without a listener, confirm just closes the dialog.
            if (listener != null)
            {
                listener.onAreasSelected(selectedAreas);
            }

            // Using cancel rather than dismiss means any cancel listener runs for both buttons.
            cancel();
            break;
        }
    }

}
