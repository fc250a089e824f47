/*
 * Shows delivery time slots as text rows, optionally led by a header row with a fixed label, and
 * tints the selected row with the main color and every other row with the text color. getCount
 * sets headerOffset as a side effect to match showHeader, and getItemView subtracts that offset to
 * turn a row position into a data index.
 */
package com.ixvonex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseListAdapter;

import java.util.List;

public class PreorderScheduleAdapter extends BaseListAdapter {
    private Context context;
    /**
     * A row position, not a data index, so when the header is shown 0 means the header row, which
     * is the default selection.
     */
    private int selectedPosition = 0;
    private boolean showHeader=true;
    private int headerOffset=1;

    public PreorderScheduleAdapter(Context context) {
        this.context = context;
    }

    public PreorderScheduleAdapter(Context context, List<String> data) {
        super(data);
        this.context = context;
    }

    @Override
    public int getCount() {
        int count;
        if(showHeader){
            count=super.getCount()+1;
            // headerOffset changes only here, so after setShowHeader it keeps its old value until
            // getCount runs again.
            headerOffset=1;
        }else{
            count=super.getCount();
            headerOffset=0;
        }
        return count;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_preorder_schedule, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (position == selectedPosition) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        if (position == 0 && showHeader) {
            viewHolder.textView.setText("尽快送达");
        } else {
            // With the header shown and items ["a","b"], getCount is 3 and position 1 reads index
            // 1-1=0, giving "a".
            viewHolder.textView.setText((String) getItems().get(position-headerOffset));
        }
        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class ViewHolder {
        TextView textView;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
}
