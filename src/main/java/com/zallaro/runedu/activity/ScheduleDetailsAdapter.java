/*
 * Builds schedule rows for the profile: name, course level, teach mode, price per lesson and
 * title. Level and mode codes are one-based indexes into string-array resources, and out-of-range
 * codes fall back to the first entry. Rows reuse views through a ScheduleViewHolder tag, and
 * updateEmptyView hides the profile empty placeholder.
 */
package com.zallaro.runedu.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.ScheduleDetails;

class ScheduleDetailsAdapter extends BaseListAdapter<ScheduleDetails> {
    final ShowPersonalProfileActivity profileActivity;

    ScheduleDetailsAdapter(ShowPersonalProfileActivity context, final ShowPersonalProfileActivity activity) {
        super(context);
        this.profileActivity = activity;
    }

    @Override
    public View buildItemView(int position, View view, ScheduleDetails t) {
        ScheduleViewHolder holder;
        // A null view means no recycled row is available, so a new row is inflated and its five
        // text views are cached in the tag. Otherwise the cached holder is reused.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_schedule, null);
            holder = new ScheduleViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.teachModeView = (TextView) view.findViewById(R.id.teach_mode);
            holder.levelView = (TextView) view.findViewById(R.id.level);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.priceView = (TextView) view.findViewById(R.id.price);
            view.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) view.getTag();
        }
        holder.nameView.setText(t.name);
        String[] levelResArray = profileActivity.getResources().getStringArray(R.array.levels);
        // Example: courseLevel 2 shows levels[1], while 0, a negative value or a code above the
        // array length shows levels[0]. For a non-empty array the index therefore stays in range.
        if(t.courseLevel < 1 || levelResArray.length < t.courseLevel){
            holder.levelView.setText(levelResArray[0]);
        } else {
            holder.levelView.setText(levelResArray[t.courseLevel -1]);
        }

        String[] teachModeArray = profileActivity.getResources().getStringArray(R.array.teach_mode);
        // Follows the same one-based rule and fallback as the level lookup.
        if(t.teachMode < 1 || teachModeArray.length < t.teachMode){
            holder.teachModeView.setText(teachModeArray[0]);
        } else {
            holder.teachModeView.setText(teachModeArray[t.teachMode -1]);
        }


        // classPrice is shown as-is with the per-lesson unit suffix.
        holder.priceView.setText(t.classPrice + "元 / 节");
        holder.titleView.setText(t.title);
        return view;
    }

    @Override
    public void updateEmptyView() {
        profileActivity.findViewById(R.id.profile_empty).setVisibility(View.GONE);
    }
}
