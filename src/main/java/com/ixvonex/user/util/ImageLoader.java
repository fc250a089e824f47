package com.ixvonex.user.util;

import android.widget.ImageView;

import com.ixvonex.user.R;

/**
 * Each option set is built once on first use and reused for the rest of the process; the
 * placeholder one again whenever another placeholder is asked for.
 */
public class ImageLoader {
	private static com.nostra13.universalimageloader.core.DisplayImageOptions defaultOptions;
	private static com.nostra13.universalimageloader.core.DisplayImageOptions roundedOptions;
	private static com.nostra13.universalimageloader.core.DisplayImageOptions placeholderOptions;
	private static int placeholderOptionsRes;
	private static com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder;

	private static final String IMAGE_BASE_URL = "http://images.example/image/";
	private static final String IMAGE_EXTENSION = ".jpg";

	/**
	 * Load an image.
	 */
	public static void loadImage(String uri, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(uri, listener);
	}

	/**
	 * Display an image.
	 */
	public static void displayImage(String uri, ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, getDefaultOptions());
	}

	/**
	 * Display an image.
	 */
	public static void displayImageWithPlaceholder(String uri, ImageView imageView, int placeholderRes) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, getPlaceholderOptions(placeholderRes));
	}

	/**
	 * Display an image with a listener.
	 */
	public static void displayImageWithListener(String uri, ImageView imageView, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, getDefaultOptions(), listener);
	}

	/**
	 * Display an image with options and a listener.
	 */
	public static void displayImageWithOptions(String uri, ImageView imageView, com.nostra13.universalimageloader.core.DisplayImageOptions options,
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
	}

	/**
	 * Display an image with the options from {@link #getRoundedOptions()}.
	 */
	public static void displayRoundedImage(String uri, ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, getRoundedOptions());
	}

	/**
	 * Display an image with the options from {@link #getRoundedOptions()}, with a listener.
	 */
	public static void displayRoundedImageWithListener(String uri, ImageView imageView, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, getRoundedOptions(), listener);
	}

	/**
	 * Get default options for an image.
	 */
	private static com.nostra13.universalimageloader.core.DisplayImageOptions getDefaultOptions() {
		if (defaultOptions == null) {
			defaultOptions = newOptionsBuilder().build();
		}
		return defaultOptions;
	}

	/**
	 * Get options that use the given drawable in place of the default one.
	 */
	private static com.nostra13.universalimageloader.core.DisplayImageOptions getPlaceholderOptions(int placeholderRes) {
		// Cached for the drawable passed last; a call with another drawable builds them again.
		if (placeholderOptions == null || placeholderOptionsRes != placeholderRes) {
			placeholderOptionsRes = placeholderRes;
			placeholderOptions = newOptionsBuilder().showImageForEmptyUri(placeholderRes).showImageOnFail(placeholderRes).build();
		}
		return placeholderOptions;
	}

	/**
	 * Get a new options builder. Common settings are already here.
	 */
	public static com.nostra13.universalimageloader.core.DisplayImageOptions.Builder newOptionsBuilder() {
		// The shared builder is created once and only copied, so getDefaultOptions,
		// getPlaceholderOptions and any other caller each change a copy of their own.
		if (optionsBuilder == null) {
			optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
					.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).considerExifParams(true)
					.showImageForEmptyUri(R.drawable.pic_default).showImageOnFail(R.drawable.pic_default);
		}
		return new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cloneFrom(optionsBuilder.build());
	}

	/**
	 * Get options with the displayer built from 200.
	 */
	private static com.nostra13.universalimageloader.core.DisplayImageOptions getRoundedOptions() {
		if (roundedOptions == null) {
			// Built from a fresh builder rather than newOptionsBuilder(), so the shared settings
			// are repeated here. Keep both chains matching.
			roundedOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.pic_default)
					.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
					.showImageOnFail(R.drawable.pic_default)
					.cacheInMemory(true).cacheOnDisc(true)
					.considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(200))
					.build();
		}
		return roundedOptions;
	}

	public static String getImageUrl(String id) {
		// An id of "abc" gives IMAGE_BASE_URL + "abc.jpg". The id is not encoded.
		return IMAGE_BASE_URL + id + IMAGE_EXTENSION;
	}
}
