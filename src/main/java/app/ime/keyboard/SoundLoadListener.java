/*
 * Sets loaded to true only when the finished load reports status 0 for the same sample id; any
 * other completion sets loaded back to false.
 */
package app.ime.keyboard;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SoundEffects soundEffects;

    public SoundLoadListener(SoundEffects soundEffects) {
        this.soundEffects = soundEffects;
    }

    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int i, int i2) {
        SoundEffects soundEffects = this.soundEffects;
        soundEffects.loaded = i2 == 0 && i == soundEffects.soundId;
    }
}
