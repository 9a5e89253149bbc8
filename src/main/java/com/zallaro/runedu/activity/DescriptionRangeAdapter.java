/*
 * Builds rows for a profile list of dated descriptions, each showing its start and end months as a
 * range beside its text. Rows reuse recycled views through a DescriptionViewHolder stored as the
 * view tag. updateEmptyView hides the teach-range empty placeholder.
 */
package com.zallaro.runedu.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.vo.DescriptionItemModel;

class DescriptionRangeAdapter extends BaseListAdapter<DescriptionItemModel> {
    final ShowPersonalProfileActivity owner;
    /**
     * The first argument goes to the base adapter, and the second is the one used here for
     * inflation and view lookup.
     */
    DescriptionRangeAdapter(ShowPersonalProfileActivity context, ShowPersonalProfileActivity activity) {
        super(context);
        this.owner = activity;
    }

    @Override
    public View buildItemView(int position, View view, DescriptionItemModel t) {
        DescriptionViewHolder holder;
        // A null view means no recycled row is available, so a new row is inflated and its two
        // text views are cached in the tag. Otherwise the cached holder is reused.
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
        // Both dates are parsed and reformatted to year and month only, joined by a dash.
        holder.startTimeView.setText(DateUtils.format(DateUtils.parse(t.getStartTime()), "yyyy年MM月")
                + "—" + DateUtils.format(DateUtils.parse(t.getEndTime()), "yyyy年MM月"));
        holder.descriptionView.setText(t.getDescription());
        return view;
    }

    @Override
    public void updateEmptyView() {
        owner.findViewById(R.id.profile_teach_range_empty).setVisibility(View.GONE);
    }
}
