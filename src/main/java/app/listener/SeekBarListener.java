/*
 * Seek bar listener whose three callbacks do nothing, so subclasses such as FilterSeekBarListener
 * override only the ones they need.
 */
package app.listener;

import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public SeekBarListener()
    {
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
