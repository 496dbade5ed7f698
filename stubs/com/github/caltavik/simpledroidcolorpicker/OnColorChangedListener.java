package com.github.caltavik.simpledroidcolorpicker;

/** Stand-in for the colour picker library's listener: told the newly picked colour. */
public interface OnColorChangedListener {

    void onColorChanged(int color);
}
