/*
 * Color-picker callback that sets each picked color as the background of the popup's anchor view.
 * The anchor is read again on every change, and nothing happens while it is null.
 */
package app.editor;

import android.view.View;

import com.github.caltavik.simpledroidcolorpicker.OnColorChangedListener;

public class BackgroundColorListener implements OnColorChangedListener {
	public final ColorPickerPopup popup;

	public BackgroundColorListener(ColorPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onColorChanged(int color) {
		View anchorView = popup.anchorView;
		if (anchorView != null) {
			anchorView.setBackgroundColor(color);
		}
	}
}
