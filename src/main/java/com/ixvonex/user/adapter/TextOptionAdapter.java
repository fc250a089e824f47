/*
 * Lists text options and marks the one at selectedIndex with a highlighted background. Each bind
 * sets the label text and a fixed full-width height of 50dp. It then picks the background by
 * selection and resets the padding so only the left inset remains. Because selectedIndex is read
 * only at bind time, a call to setSelectedIndex shows only once the rows are bound again.
 */
package com.ixvonex.user.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseListAdapter;
import com.ixvonex.user.util.UiUtil;

import java.util.List;

public class TextOptionAdapter extends BaseListAdapter<String> {

    private int selectedIndex;

    public TextOptionAdapter(List<String> categories) {
        super(categories);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        TextOptionHolder holder = null;
        if (convertView != null) {
            holder = (TextOptionHolder) convertView.getTag();
        } else {
            holder = new TextOptionHolder();
            convertView = UiUtil.inflate(R.layout.listview_item_common_textview);
            holder.label = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        }
        holder.label.setText(getItems().get(position));

        // The left padding is read before the background changes, because setting a background
        // resource can replace the padding with the drawable's own; it is restored below with top,
        // right and bottom set to zero.
        int tempPaddingLeft = holder.label.getPaddingLeft();

        // dp2px turns 50dp into pixels for the current screen density, and FILL_PARENT makes the
        // label span the row.
        LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, UiUtil.dp2px(50.0F));

        // Both branches set the background, so a recycled row never keeps the highlight;
        // selectedIndex starts at 0, so the first row is highlighted until it is changed.
        if (position == selectedIndex) {
            holder.label.setBackgroundResource(R.drawable.red_left_edge_gray_bg);
        } else {
            holder.label.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.label.setLayoutParams(tempParams);

        holder.label.setPadding(tempPaddingLeft, 0, 0, 0);

        return convertView;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    private class TextOptionHolder {
        TextView label;
    }

}
