/*
 * Resizes a goods picture view once its image has loaded, keeping the bitmap's aspect ratio at a
 * fixed width. It holds the target width and the view's layout params passed from GoodsPicAdapter.
 * The start, fail and cancel callbacks do nothing, so in those cases the placeholder height set by
 * the adapter stays.
 */
package com.ixvonex.user.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GoodsPicImageListener implements ImageLoadingListener {

    final GoodsPicAdapter adapter;
    final int targetWidth;
    final ViewGroup.LayoutParams layoutParams;

    GoodsPicImageListener(GoodsPicAdapter adapter, int targetWidth, ViewGroup.LayoutParams layoutParams) {
        this.adapter = adapter;
        this.targetWidth = targetWidth;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onLoadingStarted(String imageUrl, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUrl, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUrl, View view, Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        // Scale the height so the image keeps its aspect ratio at the target width.
        int newHeight = height * targetWidth / width;

        // For example, an 800x600 bitmap at a target width of 1080 gives 600 * 1080 / 800 = 810;
        // multiplying before dividing keeps integer precision.
        layoutParams.height = newHeight;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onLoadingCancelled(String imageUrl, View view) {

    }
}
