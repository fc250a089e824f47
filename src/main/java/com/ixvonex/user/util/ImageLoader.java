package com.ixvonex.user.util;

import android.widget.ImageView;

import com.ixvonex.user.R;

/**
 * Each option set is built once on first use and reused for the rest of the process.
 */
public class ImageLoader {
	private static com.c.a.b.c_2 defaultOptions;
	private static com.c.a.b.c_2 roundedOptions;
	private static com.c.a.b.c_2 sizedOptions;
	private static com.c.a.b.c_2.a_2 optionsBuilder;

	private static final String IMAGE_BASE_URL = "http://images.example/image/";
	private static final String IMAGE_EXTENSION = ".jpg";

	/**
	 * Load an image.
	 */
	public static void loadImage(String uri, com.c.a.b.f.a_2 listener) {
		com.c.a.b.d_2.a().a(uri, listener);
	}

	/**
	 * Display an image.
	 */
	public static void displayImage(String uri, ImageView imageView) {
		com.c.a.b.d_2.a().a(uri, imageView, getDefaultOptions());
	}

	/**
	 * Display an image.
	 */
	public static void displayImageSized(String uri, ImageView imageView, int size) {
		com.c.a.b.d_2.a().a(uri, imageView, getSizedOptions(size));
	}

	/**
	 * Display an image with a listener.
	 */
	public static void displayImageWithListener(String uri, ImageView imageView, com.c.a.b.f.a_2 listener) {
		com.c.a.b.d_2.a().a(uri, imageView, getDefaultOptions(), listener);
	}

	/**
	 * Display an image with options and a listener.
	 */
	public static void displayImageWithOptions(String uri, ImageView imageView, com.c.a.b.c_2 options,
			com.c.a.b.f.a_2 listener) {
		com.c.a.b.d_2.a().a(uri, imageView, options, listener);
	}

	/**
	 * Display an image with the options from {@link #getRoundedOptions()}.
	 */
	public static void displayRoundedImage(String uri, ImageView imageView) {
		com.c.a.b.d_2.a().a(uri, imageView, getRoundedOptions());
	}

	/**
	 * Display an image with the options from {@link #getRoundedOptions()}, with a listener.
	 */
	public static void displayRoundedImageWithListener(String uri, ImageView imageView, com.c.a.b.f.a_2 listener) {
		com.c.a.b.d_2.a().a(uri, imageView, getRoundedOptions(), listener);
	}

	/**
	 * Get default options for an image.
	 */
	private static com.c.a.b.c_2 getDefaultOptions() {
		if (defaultOptions == null) {
			defaultOptions = newOptionsBuilder().d();
		}
		return defaultOptions;
	}

	/**
	 * Get options that use the given drawable in place of the default one.
	 */
	private static com.c.a.b.c_2 getSizedOptions(int size) {
		// Only the first size passed is used. Later calls with another size get the same cached
		// options.
		if (sizedOptions == null) {
			sizedOptions = newOptionsBuilder().c(size).d(size).d();
		}
		return sizedOptions;
	}

	/**
	 * Get the shared options builder. Common settings are already here.
	 */
	public static com.c.a.b.c_2.a_2 newOptionsBuilder() {
		// Every call returns the same instance, created once. getDefaultOptions and
		// getSizedOptions both build from it.
		if (optionsBuilder == null) {
			optionsBuilder = new com.c.a.b.c_2.a_2().b(true).c(true)
					.a(com.c.a.b.a.d_2.IN_SAMPLE_INT).e(true)
					.c(R.drawable.pic_default).d(R.drawable.pic_default);
		}
		return optionsBuilder;
	}

	/**
	 * Get options with the displayer built from 200.
	 */
	private static com.c.a.b.c_2 getRoundedOptions() {
		if (roundedOptions == null) {
			// Built from a fresh builder rather than newOptionsBuilder(), so the shared settings
			// are repeated here. Keep both chains matching.
			roundedOptions = new com.c.a.b.c_2.a_2()
					.c(R.drawable.pic_default)
					.a(com.c.a.b.a.d_2.IN_SAMPLE_INT)
					.d(R.drawable.pic_default)
					.b(true).c(true)
					.e(true).a(new com.c.a.b.c.c_2(200))
					.d();
		}
		return roundedOptions;
	}

	public static String getImageUrl(String id) {
		// An id of "abc" gives IMAGE_BASE_URL + "abc.jpg". The id is not encoded.
		return IMAGE_BASE_URL + id + IMAGE_EXTENSION;
	}
}
