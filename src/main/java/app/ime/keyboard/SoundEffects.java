/*
 * Plays a click sound through a SoundPool limited to three streams; the sample starts loading in
 * the constructor, and SoundLoadListener sets loaded when it finishes.
 */
package app.ime.keyboard;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.weike.ime.R;
import com.weike.ime.ime.WeikeInputMethodService;

import kotlin.ranges.RangesKt;

public final class SoundEffects {
    public volatile boolean loaded;
    public final int soundId;
    public final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(3).setAudioAttributes(new AudioAttributes.Builder().setUsage(13).setContentType(4).build()).build();

    public SoundEffects(WeikeInputMethodService service) {
        this.soundId = this.soundPool.load(service, R.raw.soft_click, 1);
        this.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
    }

    public final void play(float intensity) {
        // Intensity is clamped to 0..1 and used for both channel volumes: 1.5 plays at 1.0, and 0
        // or below plays nothing, as does any call before the load succeeds.
        float fCoerceIn = RangesKt.coerceIn(intensity, 0.0f, 1.0f);
        if (!this.loaded || fCoerceIn <= 0.0f) {
            return;
        }
        this.soundPool.play(this.soundId, fCoerceIn, fCoerceIn, 1, 0, 1.0f);
    }
}
