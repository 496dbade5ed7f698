/*
 * Callback reporting a new position as x and y floats.
 */
package app.listener;

public interface PositionListener
{
    void onPositionChanged(float x, float y);
}
