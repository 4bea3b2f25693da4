package sk.evlenex.sellevia.modules.meeting.dialog;

import android.widget.SeekBar;

/**
 * Age seek bar listener: subclasses handle only progress changes.
 */
public abstract class AgeChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
