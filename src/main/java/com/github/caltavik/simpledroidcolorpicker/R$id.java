/*
 * Constant integer resource identifiers named hue, sat and val.
 */
package com.github.caltavik.simpledroidcolorpicker;

public final class R$id {
   public static final int hue = 2131165288;
   public static final int sat = 2131165351;
   public static final int val = 2131165406;
}
