/*
 * Lists building names and appends one extra row with fixed text after them. getCount adds one to
 * the base count, and getItemView picks what to show by position: indexes below the item count
 * show a building's name, and the one past the end shows the fixed label. The row's TextView
 * itself is kept as the view tag instead of a holder object.
 */
package com.ixvonex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseListAdapter;
import com.ixvonex.user.domain.BuildingList;

import java.util.List;

public class BuildingAdapter extends BaseListAdapter {

    private Context context;

    public BuildingAdapter(Context context, List<BuildingList.Building> buildings) {
        super(buildings);
        this.context = context;
    }

    // One extra row at the end for the "other building" entry.
    @Override
    public int getCount() {
        // Adds exactly one to whatever the base class counts.
        return super.getCount() + 1;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        TextView tv_item_buildlist = null;

        if (convertView != null) {
            tv_item_buildlist = (TextView) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_buildlist, null);
            tv_item_buildlist = (TextView) convertView.findViewById(R.id.tv_item_buildname_buildlist);
            convertView.setTag(tv_item_buildlist);
        }

        // With 3 buildings, positions 0 to 2 show names and position 3, equal to the size, shows
        // the fixed label, since the list has no item to read there.
        if (position < getItems().size()) {
            BuildingList.Building building = (BuildingList.Building) getItems().get(position);
            tv_item_buildlist.setText(building.name);
        } else {
            tv_item_buildlist.setText("\u5176\u4ed6\u697c\u680b");
        }
        return convertView;
    }

}
