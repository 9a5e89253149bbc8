/*
 * Builds rows for a profile list of dated descriptions, each showing only its start month and its
 * text. Rows reuse recycled views through a DescriptionViewHolder stored as the view tag.
 * updateEmptyView hides the teach-start empty placeholder.
 */
package com.zallaro.runedu.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.vo.DescriptionItemModel;

class DescriptionStartAdapter extends BaseListAdapter<DescriptionItemModel> {

    final ShowPersonalProfileActivity owner;
    DescriptionStartAdapter(ShowPersonalProfileActivity context, ShowPersonalProfileActivity activity) {
        super(context);
        this.owner = activity;
    }

    @Override
    public View buildItemView(int position, View view, DescriptionItemModel t) {
        DescriptionViewHolder holder;
        // A null view means no recycled row is available, so a new row is inflated and its text
        // views are cached in the tag. Otherwise the cached holder is reused.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_descripition, null);
            holder = new DescriptionViewHolder();
            holder.startTimeView = (TextView) view.findViewById(R.id.start_time);
            holder.descriptionView = (TextView) view.findViewById(R.id.description_info);
            view.setTag(holder);
        } else {
            holder = (DescriptionViewHolder) view.getTag();
        }
        // The start time is parsed and reformatted to year and month, so any day or time part is
        // dropped.
        holder.startTimeView.setText(DateUtils.format(DateUtils.parse(t.getStartTime()), "yyyy年MM月"));
        holder.descriptionView.setText(t.getDescription());
        return view;
    }

    @Override
    public void updateEmptyView() {
        owner.findViewById(R.id.profile_teach_start_empty).setVisibility(View.GONE);
    }
}
