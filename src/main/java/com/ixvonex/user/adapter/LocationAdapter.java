/*
 * Lists Location items by name, one line per row. The row's TextView is inflated once and kept as
 * the view tag, so a recycled row only gets new text. Every item must be a Location, because the
 * raw-typed list is cast on each bind.
 */
package com.ixvonex.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseListAdapter;
import com.ixvonex.user.domain.Location;

import java.util.List;

public class LocationAdapter extends BaseListAdapter {

    private Context context;

    public LocationAdapter(Context context, List<Location> locations) {
        super(locations);
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        TextView nameView = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listview_simple_list, null);
            nameView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(nameView);
        } else {
            nameView = (TextView) convertView.getTag();
        }
        Location location = (Location) getItems().get(position);
        nameView.setText(location.name);
        return convertView;
    }
}
