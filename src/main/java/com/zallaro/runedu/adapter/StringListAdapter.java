/*
 * Shows a list of strings with at most one row highlighted. The selected row gets the theme text
 * color, the selected background color and a visible icon, and every other row gets the normal
 * colors with the icon invisible. Selection is a position, set directly or found by matching text,
 * and each change triggers a redraw. Padding from setPaddingLeft is applied only when a row is
 * first inflated.
 */
package com.zallaro.runedu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallaro.runedu.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
	private Context context;

	private List<String> items;

	private int normalColor;

	private int selectedColor;

	/**
	 * -1 means nothing is selected, since no row position equals it.
	 */
	private int selectedPosition = -1;

	private int paddingLeft;

	public StringListAdapter(Context context, List<String> items,
			int normalColor, int selectedColor) {
		this.context = context;
		this.items = items;
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getText(position);
	}

	public String getText(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Swaps the list without notifying the view, so a redraw waits for a selection call or
	 * notifyDataSetChanged.
	 */
	public void setItems(List<String> items) {
		this.items = items;
	}

	/**
	 * Null or empty text leaves the selection as it was. Otherwise indexOf picks the first equal
	 * item, or -1 when none matches, which clears the highlight. The resulting position is
	 * returned.
	 */
	public int selectByText(String text) {
		if (!TextUtils.isEmpty(text)) {
			int position = items.indexOf(text);
			selectedPosition = position;
			this.notifyDataSetChanged();
		}
		return selectedPosition;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		this.notifyDataSetChanged();
	}

	/**
	 * Affects only rows inflated after this call, because padding is set once at inflation.
	 */
	public void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringViewHolder holder = null;

		if (convertView == null) {
			holder = new StringViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_text, null);
			// The item_text layout uses the same view ids as the bank row for its text and icon.
			holder.text = (TextView) convertView.findViewById(R.id.item_bank_text);
			holder.text.setPadding(paddingLeft, 0, 0, 0);
			holder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.item_bank_seleted);

			convertView.setTag(holder);
		} else {
			holder = (StringViewHolder) convertView.getTag();
		}

		if (position == this.selectedPosition) {
			holder.text.setTextColor(context.getResources().getColor(
					R.color.theme_color));
			convertView.setBackgroundColor(this.selectedColor);
			holder.selectedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.text.setTextColor(context.getResources().getColor(
					R.color.text_normal));
			convertView.setBackgroundColor(this.normalColor);
			// INVISIBLE, unlike GONE, keeps the icon's space in the layout for unselected rows.
			holder.selectedIcon.setVisibility(View.INVISIBLE);
		}

		holder.text.setText(getText(position));
		return convertView;
	}
}
