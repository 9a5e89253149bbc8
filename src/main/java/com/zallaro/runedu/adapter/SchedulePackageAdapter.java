/*
 * Lists SchedulePackage items, each row showing a price with the amount highlighted through
 * Html.fromHtml, plus a class count. getView reuses rows through a SchedulePackageViewHolder kept
 * as the view tag and only then reads the package at that position. Trial and regular packages
 * differ in the class-count label and in two leading spaces inside the highlighted price.
 */
package com.zallaro.runedu.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.SchedulePackage;

import java.util.ArrayList;
import java.util.List;

public class SchedulePackageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SchedulePackage> schedulePackages;

    public SchedulePackageAdapter(Context context, List<SchedulePackage> schedulePackages) {
        super();
        this.context = context;
        this.schedulePackages = schedulePackages;
        // The cast requires an Activity context.
        inflater = ((Activity) context).getLayoutInflater();

        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if (schedulePackages == null) {
            this.schedulePackages = new ArrayList<SchedulePackage>();
        }
    }

    @Override
    public int getCount() {
        return schedulePackages == null ? 0 : schedulePackages.size();
    }

    @Override
    public Object getItem(int position) {
        return getPackage(position);
    }

    public SchedulePackage getPackage(int position) {
        return schedulePackages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchedulePackageViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_package, null);
            holder = new SchedulePackageViewHolder();

            holder.priceText = (TextView) convertView
                    .findViewById(R.id.package_item_price);
            holder.classCountText = (TextView) convertView
                    .findViewById(R.id.package_items_class);
            convertView.setTag(holder);
        } else {
            holder = (SchedulePackageViewHolder) convertView.getTag();
        }

        SchedulePackage schedulePackage = getPackage(position);
        // A trial package with classNum 1 shows 1节试听课, and a regular one with 10 shows 10节课. Both
        // wrap prepayAmountPrice in a font tag before the 元 suffix.
        if (schedulePackage.trial) {
            String text = "<font color='#E57F11'>" + schedulePackage.prepayAmountPrice + "</font>元";
            holder.priceText.setText(Html.fromHtml(text));
            holder.classCountText.setText(schedulePackage.classNum + "节试听课");
        } else {
            String text = "<font color='#E57F11'>  " + schedulePackage.prepayAmountPrice + "</font>元";
            holder.priceText.setText(Html.fromHtml(text));
            holder.classCountText.setText(schedulePackage.classNum + "节课");
        }

        return convertView;
    }
}
