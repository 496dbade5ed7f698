/*
 * Callback for a changed color, passed as an int.
 */
package app.listener;

public interface ColorListener
{
    void onColorChanged(int color);
}
