/*
 * Lists the classes of an order for payment confirmation, with one row per ClassConfirmModel
 * giving its class number, a status line and, when paid, the pay time. getView inflates
 * item_class_confirm only for a new row and caches its four views in a ClassConfirmViewHolder kept
 * as the row's tag. It then picks one of two looks from the model's status. After that choice, row
 * 0 has its icon and title color overridden whatever its status.
 */
package com.zallaro.runedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.order.ClassConfirmModel;

import java.util.List;

public class ClassConfirmAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference rather than copied, so the adapter reads whatever the caller's list
     * contains at draw time.
     */
    private List<ClassConfirmModel> classConfirmModels;

    public ClassConfirmAdapter(Context context, List<ClassConfirmModel> classConfirmModels) {
        super();
        this.context = context;
        this.classConfirmModels = classConfirmModels;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return classConfirmModels.size();
    }

    @Override
    public Object getItem(int position) {

        return classConfirmModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ClassConfirmModel classConfirmModel = classConfirmModels.get(position);
        ClassConfirmViewHolder holder;

        // Views are looked up only on first inflation, and a reused row brings its holder back
        // through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_class_confirm, null);
            holder = new ClassConfirmViewHolder();

            holder.icon = (ImageView) convertView
                    .findViewById(R.id.class_confirm_item_img);
            holder.classTitle = (TextView) convertView
                    .findViewById(R.id.class_confirm_item_title);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.class_confirm_item_status);
            holder.payTimeText = (TextView) convertView
                    .findViewById(R.id.class_confirm_item_paytime);
            convertView.setTag(holder);
        } else {
            holder = (ClassConfirmViewHolder) convertView.getTag();
        }
        // Status 3 or 4 takes the paid look with the pay time. Any other value, such as 1, takes
        // the waiting look and clears the pay time so a recycled row shows no stale time. For
        // example, classNo 2 with status 4 reads as 第2节课 and 已支付, followed by its pay time.
        if (classConfirmModel.getStatus() == 4 || classConfirmModel.getStatus() == 3) {
            holder.icon.setImageResource(R.drawable.pay_confirm_ok);
            holder.classTitle.setText("第"+classConfirmModel.getClassNo()+"节课");
            holder.classTitle.setTextColor(context.getResources().getColor(R.color.black));
            holder.statusText.setText("已支付");
            holder.payTimeText.setText(classConfirmModel.getPayTime());
        }else{
            holder.icon.setImageResource(R.drawable.pay_confirm_ing);
            holder.classTitle.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.classTitle.setText("第"+classConfirmModel.getClassNo()+"节课");
            holder.statusText.setText("等待学员支付");
            holder.payTimeText.setText("");
        }
        // The first class is always shown as pending
        if (position == 0) {
            holder.icon.setImageResource(R.drawable.pay_confirm_ing);
            holder.classTitle.setTextColor(context.getResources().getColor(R.color.theme_color));
        }
        return convertView;
    }
}
