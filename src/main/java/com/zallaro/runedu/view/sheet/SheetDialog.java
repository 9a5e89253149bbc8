/*
 * A dialog with the ActionSheetDialogStyle theme that spans the screen width at the bottom and
 * forwards clicks on its two regions to a listener. onCreate inflates dialog_sheet, resizes the
 * window, then sets this class as the click handler of both RelativeLayouts. onClick passes the
 * clicked view on, so the listener can tell the regions apart by id.
 */
package com.zallaro.runedu.view.sheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import com.zallaro.runedu.R;

/**
 * 底部弹出的Dialog
 */
public class SheetDialog extends Dialog implements View.OnClickListener {

    Context context;
    private SheetClickListener listener;
    private RelativeLayout topLayout, bottomLayout;

    public SheetDialog(Context context, SheetClickListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two regions are looked up only after the content view is set, so this call must come
        // first.
        setContentView(R.layout.dialog_sheet);
        applyBottomLayout();
        topLayout = (RelativeLayout) findViewById(R.id.photo_first);
        bottomLayout = (RelativeLayout) findViewById(R.id.main_recharge_cancel);
        topLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
    }

    // make the dialog full width and move it to the bottom
    public void applyBottomLayout() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Display.getWidth gives the full display width in pixels, and BOTTOM gravity pins the
        // window to the lower edge.
        wl.width = display.getWidth();
        wl.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        // The listener must be non-null; the constructor stores whatever it is given.
        listener.onItemSelected(v);
    }

}
