package sk.evlenex.sellevia.users.dialog;

import android.widget.SeekBar;

/**
 * Distance seek bar listener: subclasses handle only progress changes.
 */
public abstract class LocationBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
