/*
 * Lists plain strings, one per row, inflating each row through UiUtil and caching its label in a
 * holder kept in the view tag. selectedIndex is stored through a getter and setter for callers and
 * starts at 0.
 */
package com.ixvonex.user.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseListAdapter;
import com.ixvonex.user.util.UiUtil;

import java.util.List;

public class AreaAdapter extends BaseListAdapter<String> {

    /**
     * Holds 0, the first row, until setSelectedIndex is called.
     */
    private int selectedIndex;

    public AreaAdapter(List<String> categories) {
        super(categories);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        AreaHolder holder = null;
        // A recycled row already carries its holder, so only a new row is inflated and has its
        // label looked up.
        if (convertView != null) {
            holder = (AreaHolder) convertView.getTag();
        } else {
            holder = new AreaHolder();
            convertView = UiUtil.inflate(R.layout.listview_item_choose_area);
            holder.label = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        }
        // The base class is typed with String here, so the item goes to setText without a cast;
        // position must be within the list.
        holder.label.setText(getItems().get(position));
        return convertView;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    private class AreaHolder {
        TextView label;
    }

}
