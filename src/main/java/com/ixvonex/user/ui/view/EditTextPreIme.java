/*
 * An EditText that hands the back key straight to the hosting activity's onKeyDown instead of
 * letting the input method act on it first.
 */
package com.ixvonex.user.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class EditTextPreIme extends EditText {
	public EditTextPreIme(Context context) {
		super(context);
	}

	public EditTextPreIme(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextPreIme(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/*
	 * Forwards the back key to the activity before the IME gets it.
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// Returning true keeps the IME from seeing the key; the cast needs the view's context to
		// be an Activity.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			((Activity) getContext()).onKeyDown(KeyEvent.KEYCODE_BACK, event);
			return true;
		} else {
			return super.dispatchKeyEventPreIme(event);
		}
	}
}
