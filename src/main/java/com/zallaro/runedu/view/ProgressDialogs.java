/*
 * Builds a loading dialog from a layout with a message view, using a translucent fullscreen style
 * and a window sized to the full screen width and height. The dialog is returned unshown, so the
 * caller decides when to show and dismiss it.
 */
package com.zallaro.runedu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.ScreenUtils;

public class ProgressDialogs
{
    public static Dialog createLoadingDialog(Context context, String msg)
    {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_loading_dialog, null);
        TextView tipTextView = (TextView) v.findViewById(R.id.loading_progress_view_text);
        // A null message keeps the layout's default text.
        if (msg != null)
        {
            tipTextView.setText(msg);
        }

        Dialog loadingDialog = new Dialog(context, R.style.dialog_fullscreen_translucent);
        loadingDialog.setContentView(v);

        Window dialogWindow = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        lp.height = ScreenUtils.getScreenHeight(context);
        dialogWindow.setAttributes(lp);

        return loadingDialog;
    }
}
