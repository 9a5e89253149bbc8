/*
 * Shows a short toast with a custom layout and the given text, placed at the bottom and raised 100
 * pixels.
 */
package com.zallaro.runedu.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.InputUtils;

public class ToastUtils
{
    public static void showToast(Context context, String text)
    {
        // A call that InputUtils reports as rapid for an interval of 2000 shows nothing, so a
        // burst of requests yields one toast.
        if (InputUtils.isRapidClick(2000))
        {
            return;
        }

        Toast t = new Toast(context);
        View view = View.inflate(context, R.layout.view_layout_tip, null);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(text);
        t.setDuration(Toast.LENGTH_SHORT);
        t.setGravity(Gravity.BOTTOM, 0, 100);
        t.setView(view);
        t.show();

    }
}
