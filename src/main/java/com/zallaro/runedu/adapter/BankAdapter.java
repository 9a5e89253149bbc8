/*
 * Backs a list of banks for an AdapterView. Each row shows a bank name. Rows whose BankInfo
 * reports isSelect show the check icon and the normal text color, and the others show gray text
 * with the icon gone. Rows are recycled through a BankViewHolder stored as the view's tag, so
 * findViewById runs only when a row is first inflated. updateBanks replaces the list with a fresh
 * copy and asks the view to redraw.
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
import com.zallaro.runedu.vo.user.BankInfo;

import java.util.ArrayList;
import java.util.List;

public class BankAdapter extends BaseAdapter {
    private List<BankInfo> banks;
    private LayoutInflater inflater;
    private Context context;

    public BankAdapter(Context context, List<BankInfo> banks) {
        this.context = context;
        this.banks = banks;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankInfo bankInfo = banks.get(position);
        BankViewHolder holder = null;
        // A null convertView means no recycled row exists yet, so the holder is created once and
        // attached as the tag for later calls to reuse.
        if (convertView == null) {
            holder = new BankViewHolder(this);
            convertView = inflater.inflate(R.layout.item_bank, null);
            holder.bankName = (TextView) convertView.findViewById(R.id.item_bank_text);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.item_bank_seleted);
            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }

        holder.bankName.setText(bankInfo.getBankName());

        // Both branches set the text color and the icon visibility, because a recycled row may
        // still carry the state of the bank it showed before.
        if (bankInfo.isSelect()) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.bankName.setTextColor(context.getResources().getColor(
                    R.color.text_normal));
        } else {
            holder.bankName.setTextColor(context.getResources().getColor(
                    R.color.text_gray));
            holder.selectedIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void updateBanks(List<BankInfo> banks, int selectedIndex) {
        // Copying into a new ArrayList keeps later changes to the caller's list out of the adapter
        // until updateBanks is called again.
        this.banks = new ArrayList<BankInfo>();
        this.banks.addAll(banks);
        this.notifyDataSetChanged();
    }
}
