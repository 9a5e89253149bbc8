/*
 * Builds one extra schedule package row on each click. It inflates the row template, gives it 12dp
 * side margins and a 15dp top margin, and wires its fields to a fresh SchedulePackage. The
 * class-count watcher writes totals into this row's own prepay field, and the prepay watcher keeps
 * the package's price in step with that field. The remove control is made visible and bound to the
 * same package and to the activity's packages list. The package is appended to packages before the
 * row is appended to packageContainer, so rows and packages stay in the same order.
 */
package com.zallaro.runedu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.SchedulePackage;

/**
 * Adds an empty package to packages and a row for it, laid out and watched like the rows that
 * addPackageViews restores from the draft.
 */
class AddPackageClickListener implements View.OnClickListener {
    final AddCourseInfoActivity activity;

    AddPackageClickListener(AddCourseInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The template is inflated without a parent, so the layout params set below are the ones
        // the container uses.
        View packageLayout = this.activity.getLayoutInflater().inflate(R.layout.schedule_template_item, null);
        LinearLayout.LayoutParams pLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        pLayoutParams.setMargins(AddCourseInfoActivity.dp2px(this.activity, 12), AddCourseInfoActivity.dp2px(this.activity, 15), AddCourseInfoActivity.dp2px(this.activity, 12), 0);
        packageLayout.setLayoutParams(pLayoutParams);
        SchedulePackage currentPackage = new SchedulePackage();
        TextView removeView = (TextView) packageLayout.findViewById(R.id.remove);
        EditText classCountNumView = (EditText) packageLayout.findViewById(R.id.class_num);
        EditText prePayTotalView = (EditText) packageLayout.findViewById(R.id.prepay_amount_total);
        removeView.setVisibility(View.VISIBLE);
        classCountNumView.addTextChangedListener(new ClassNumWatcher(this.activity, currentPackage, prePayTotalView));
        prePayTotalView.addTextChangedListener(new PrepayAmountWatcher(this.activity, prePayTotalView, currentPackage));
        ((TextView) packageLayout.findViewById(R.id.title)).setText("课时包");
        removeView.setOnClickListener(new RemoveCourseListener(this.activity, removeView, this.activity.packages, currentPackage));
        this.activity.packages.add(currentPackage);
        this.activity.packageContainer.addView(packageLayout);
    }
}
