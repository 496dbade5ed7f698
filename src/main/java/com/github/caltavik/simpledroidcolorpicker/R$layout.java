/*
 * Constant integer resource identifier for the hsv_color_picker layout resource.
 */
package com.github.caltavik.simpledroidcolorpicker;

public final class R$layout {
   public static final int hsv_color_picker = 2131296297;
}
