/*
 * Shows a list of goods pictures from image address strings, each at full screen width. Each bind
 * first sets the image view's height to the screen width and shows a default drawable, then starts
 * an asynchronous load. Its GoodsPicImageListener later changes the same layout params to match
 * the picture's aspect ratio.
 */
package com.ixvonex.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseListAdapter;
import com.ixvonex.user.util.ImageLoader;
import com.ixvonex.user.util.UiUtil;

import java.util.List;

public class GoodsPicAdapter extends BaseListAdapter {

    private Context context;

    public GoodsPicAdapter(Context context, List dataset) {
        super(dataset);
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        GoodsPicHolder holder = null;
        if (convertView == null) {
            holder = new GoodsPicHolder();
            convertView = View.inflate(context, R.layout.listview_item_goods_detail_pic, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
            convertView.setTag(holder);
        } else {
            holder = (GoodsPicHolder) convertView.getTag();
        }

        // The height is set to the screen width as a square placeholder, so a recycled row drops
        // the height left by its previous picture before the new one loads.
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        final int targetWidth = UiUtil.getScreenWidth();
        layoutParams.height = targetWidth;
        holder.imageView.setLayoutParams(layoutParams);

        // Replaces any picture left on a recycled row while the new load runs.
        holder.imageView.setImageResource(R.drawable.pic_default);

        // Every item must be an address string; the listener gets the same layout params object so
        // it can change the height once the bitmap's size is known.
        ImageLoader.displayImageWithListener((String) getItems().get(position), holder.imageView,
                new GoodsPicImageListener(this, targetWidth, layoutParams));

        return convertView;
    }

    class GoodsPicHolder {
        ImageView imageView;
    }

}
