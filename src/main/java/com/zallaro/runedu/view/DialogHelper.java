package com.zallaro.runedu.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.ScreenUtils;

/**
 * Static builders for the app's dialogs. Each one calls show() before returning, so the caller
 * always gets a dialog that is already visible.
 */
public class DialogHelper {

    /**
     * Display a modal message dialog.
     *
     * @param context         The context
     * @param message         The message to display to the user
     * @param delayedCallback The callback when dismissed
     * @return A reference to the dialog
     */
    public static Dialog showAlertDialog(final Context context,
                                         final String message, final LifecycleCallback delayedCallback) {
        String title = context.getResources().getString(
                R.string.dialog_alert_title);
        // Type 1 hides the cancel button and shows the button row.
        return buildMessageDialog(context, title, message, delayedCallback, 1);
    }

    /**
     * Display a modal message dialog.
     *
     * @param context         The context
     * @param message         The message to display to the user
     * @param delayedCallback The callback when dismissed
     * @return A reference to the dialog
     */
    public static Dialog showSingleButtonDialog(final Context context,
                                                final String message, final LifecycleCallback delayedCallback) {
        String title = context.getResources().getString(
                R.string.dialog_alert_title);
        // Type 2 leaves button visibility as the layout defines it.
        return buildMessageDialog(context, title, message, delayedCallback, 2);
    }

    /**
     * Display a modal message dialog without a title.
     *
     * @param context         The context
     * @param message         The message to display to the user
     * @param btnStr          The texts of the two buttons
     * @param delayedCallback The callback when dismissed
     * @return A reference to the dialog, or null if fewer than two button texts are given
     */
    public static Dialog showTwoLineDialog(final Context context,
                                           final String message, final String[] btnStr,
                                           final LifecycleCallback delayedCallback) {
        // Both button texts are needed. A null array throws here rather than returning null.
        if (btnStr.length < 2) {
            return null;
        }
        // The dialog is already showing, so the changes below apply to a visible dialog.
        Dialog dialog = buildMessageDialog(context, "", message,
                delayedCallback, 2);
        dialog.findViewById(R.id.dialog_message_title).setVisibility(
                View.GONE);
        ((TextView) dialog.findViewById(R.id.dialog_message_button_positive))
                .setText(btnStr[0]);
        ((TextView) dialog.findViewById(R.id.dialog_message_button_negative))
                .setText(btnStr[1]);
        // Force exactly the positive and negative buttons on, because type 2 left the layout's own
        // visibility.
        dialog.findViewById(R.id.dialog_message_button_positive)
                .setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_message_button_negative)
                .setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_message_buttons).setVisibility(
                View.VISIBLE);
        dialog.findViewById(R.id.dialog_message_button_cancel).setVisibility(
                View.GONE);
        return dialog;
    }

    /**
     * Display a modal message dialog.
     *
     * @param context         The context
     * @param title           The title of the dialog
     * @param message         The message to display to the user
     * @param delayedCallback The callback when dismissed
     * @return A reference to the dialog
     */
    public static Dialog showDialog(final Context context, String title,
                                    final String message, final LifecycleCallback delayedCallback) {
        return buildMessageDialog(context, title, message, delayedCallback, 1);
    }

    /**
     * The choice dialog is cancelable. Dismissing it by back or outside touch reports nothing to
     * the listener.
     */
    public static Dialog showChoiceDialog(final Context context, String title,
                                          String[] choices, OnStringSelectListener delayedCallback) {
        return buildChoiceDialog(context, title, choices, delayedCallback);
    }

    /**
     * Display a dialog whose two button texts can be set.
     *
     * @param context      The context
     * @param title        The title of the dialog
     * @param message      The message to display to the user
     * @param buttonPos    The text for the first button
     * @param buttonNeg    The text for the second button
     * @param buttonSelect The callback when a button is clicked
     * @return The dialog that was created
     */
    public static Dialog showDialogWithButtons(final Context context,
                                               final String title, final String message, final String buttonPos,
                                               final String buttonNeg, final OnViewSelectListener buttonSelect) {
        // Type 1, so the cancel button is hidden and both buttons in the row are shown.
        return buildDialog(context, title, message, buttonPos, buttonNeg,
                buttonSelect, 1);
    }

    /**
     * Converts density-independent pixels to pixels.
     *
     * @param context The context
     * @param dp      the density-independent pixel value
     * @return The pixel value
     */
    public static int dpToPx(final Context context, final float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 15dp at density
        // 1.5 gives 22.5 + 0.5, which is 23px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Displays a dialog with two buttons whose texts are given.<br/>
     * Called by {@link #showDialogWithButtons(Context, String, String, String, String,
     * OnViewSelectListener) showDialogWithButtons}.<br/>
     *
     * @param context            The context
     * @param title              The title for the dialog
     * @param message            The message for the dialog; an empty one hides the message view
     * @param button1Text        The text for the first button
     * @param button2Text        The text for the second button
     * @param delayedCallback    The callback to trigger when a button is clicked
     * @param dialogCallbackType <code>2</code> keeps the layout's buttons as they are; any other
     *                           value hides the cancel button and shows the button row
     */
    private static Dialog buildDialog(final Context context, String title,
                                      final String message, final String button1Text,
                                      final String button2Text, final OnViewSelectListener delayedCallback,
                                      final int dialogCallbackType) {
        // Dialog whose two buttons both report to one OnViewSelectListener. The listener tells
        // them apart by the clicked view.
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);

        // The back key and outside touches cannot close it. Only the buttons do.
        dialog.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent. setContentView attaches it to the dialog window.
        View layout = inflater.inflate(R.layout.dialog_message_layout, null);
        dialog.setContentView(layout);

        TextView titleView = ((TextView) layout
                .findViewById(R.id.dialog_message_title));
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if ("".equals(message)) {
            ((TextView) layout.findViewById(R.id.dialog_message_message))
                    .setVisibility(View.GONE);
            titleView.setPadding(dpToPx(context, 15), dpToPx(context, 10),
                    dpToPx(context, 15), dpToPx(context, 10));
        } else {
            ((TextView) layout.findViewById(R.id.dialog_message_message))
                    .setText(message);
        }

        if (dialogCallbackType != 2) {
            layout.findViewById(R.id.dialog_message_button_cancel)
                    .setVisibility(View.GONE);
            layout.findViewById(R.id.dialog_message_buttons)
                    .setVisibility(View.VISIBLE);
        }

        TextView text = (TextView) layout
                .findViewById(R.id.dialog_message_button_positive);
        text.setText(button1Text);
        // Both buttons dismiss first and then call the same listener, which must not be null.
        text.setOnClickListener(new ConfirmClickListener(dialog,
                delayedCallback));
        text = (TextView) layout
                .findViewById(R.id.dialog_message_button_negative);
        text.setText(button2Text);
        text.setOnClickListener(new CancelClickListener(dialog, delayedCallback));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is 80% of the screen, divided before multiplying. For example, 1085px gives
        // 108 * 8 = 864px, so the remainder is dropped.
        wl.width = (ScreenUtils.getScreenWidth(context) / 10) * 8;
        window.setAttributes(wl);
        dialog.show();
        return dialog;
    }

    /**
     * Displays a message dialog whose buttons report back after a short delay.<br/>
     * Called by {@link #showAlertDialog(Context, String, LifecycleCallback) showAlertDialog},
     * {@link #showSingleButtonDialog(Context, String, LifecycleCallback) showSingleButtonDialog},
     * {@link #showTwoLineDialog(Context, String, String[], LifecycleCallback) showTwoLineDialog} and
     * {@link #showDialog(Context, String, String, LifecycleCallback) showDialog}.<br/>
     *
     * @param context            The context
     * @param title              The title for the dialog
     * @param message            The message for the dialog
     * @param delayedCallback    The callback to trigger when the dialog is dismissed
     * @param dialogCallbackType <code>2</code> keeps the layout's buttons as they are; any other
     *                           value hides the cancel button and shows the button row
     */
    private static Dialog buildMessageDialog(final Context context,
                                             final String title, final String message,
                                             final LifecycleCallback delayedCallback, final int dialogCallbackType) {
        // Message dialog whose buttons dismiss it at once and call back 200 ms later.
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);

        // Not cancelable, so the delayed callbacks below are the only way the dialog ends.
        dialog.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_message_layout, null);
        dialog.setContentView(layout);
        ((TextView) layout.findViewById(R.id.dialog_message_title))
                .setText(title);
        ((TextView) layout.findViewById(R.id.dialog_message_message))
                .setText(message);
        if (dialogCallbackType != 2) {
            layout.findViewById(R.id.dialog_message_button_cancel)
                    .setVisibility(View.GONE);
            layout.findViewById(R.id.dialog_message_buttons)
                    .setVisibility(View.VISIBLE);
        }

        // The positive button ends in onEnd. The negative and cancel buttons both end in onBegin.
        layout.findViewById(R.id.dialog_message_button_positive)
                .setOnClickListener(
                        new DelayedDismissListener(dialog, delayedCallback));
        layout.findViewById(R.id.dialog_message_button_negative)
                .setOnClickListener(
                        new DelayedPositiveListener(dialog, delayedCallback));
        layout.findViewById(R.id.dialog_message_button_cancel)
                .setOnClickListener(
                        new DelayedNegativeListener(dialog, delayedCallback));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 80% of screen width with integer division first. For example, 720px gives 72 * 8 =
        // 576px.
        lp.width = (ScreenUtils.getScreenWidth(context) / 10) * 8;
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Bottom sheet listing one row per choice. A tapped row's text goes to the listener.
     */
    private static Dialog buildChoiceDialog(final Context context,
                                            String title, String[] choices,
                                            OnStringSelectListener delayedCallback) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);

        // Unlike the message dialogs, the back key and outside touches close this one.
        dialog.setCancelable(true);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_choice_layout, null);
        dialog.setContentView(layout);

        // The first choice to render as a row. It becomes 1 when choices[0] is used as the title.
        int index = 0;
        // With an empty title, choices must hold at least one entry, or choices[0] throws.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) layout.findViewById(R.id.dialog_choice_title))
                    .setText(title);
        } else {
            // Without a title the first choice takes the title's place
            ((TextView) layout.findViewById(R.id.dialog_choice_title))
                    .setText(choices[index++]);
            ((TextView) layout.findViewById(R.id.dialog_choice_title))
                    .setTextColor(context.getResources().getColor(
                            R.color.mainpage_text_gray));
            ((TextView) layout.findViewById(R.id.dialog_choice_title))
                    .setOnClickListener(new ChoiceClickListener(dialog,
                            delayedCallback, layout));
        }

        LinearLayout linearLayout = (LinearLayout) layout
                .findViewById(R.id.dialog_choice_group);
        // Cleared so that only the generated rows stay in the group.
        linearLayout.removeAllViews();
        int choiceCount = choices.length;
        for (int i = index; i < choices.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 1;
            final TextView text = new TextView(context);
            text.setLayoutParams(params);
            // The single-argument setTextSize uses sp, so this is 18sp.
            text.setTextSize(18);
            text.setText(choices[i]);

            text.setTextColor(context.getResources().getColor(
                    R.color.mainpage_text_gray));
            int padding = context.getResources().getDimensionPixelSize(
                    R.dimen.common_padding);
            text.setPadding(padding, padding, padding, padding);
            text.setSingleLine(true);
            text.setGravity(Gravity.CENTER);
            // The last choice gets a different background and no divider below it. With one row,
            // that row is the last.
            if (i != choiceCount - 1) {
                text.setBackgroundResource(R.drawable.white_selector);
            } else {
                text.setBackgroundResource(R.drawable.cancle_selector);
            }
            text.setOnClickListener(new ChoiceItemClickListener(dialog,
                    delayedCallback, text));
            linearLayout.addView(text);
            if (i != choiceCount - 1) {
                // A divider 1px high between consecutive rows.
                TextView line = new TextView(context);
                line.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
                line.setBackgroundResource(android.R.color.darker_gray);
                linearLayout.addView(line);
            }
        }

        // The cancel button only dismisses and reports no choice.
        layout.findViewById(R.id.dialog_message_button_cancel)
                .setOnClickListener(new DialogDismissListener(dialog));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchored to the screen bottom with its own enter and exit animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);

        lp.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

}
