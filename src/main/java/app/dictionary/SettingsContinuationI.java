/*
 * Suspension frame for SettingsStore.ensureLoaded that carries the store, a Mutex reference, the
 * resumed value and a state label across a suspension.
 */
package app.dictionary;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SettingsContinuationI extends ContinuationImpl {
    public SettingsStore savedSettings;
    public Mutex savedValue;
    public Object value;
    public final SettingsStore settings;
    public int label;

    public SettingsContinuationI(SettingsStore settings, ContinuationImpl continuation) {
        super(continuation);
        this.settings = settings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flags the resume in label's sign bit, then calls ensureLoaded again with this frame.
        this.label |= Integer.MIN_VALUE;
        return SettingsStore.ensureLoaded(this.settings, this);
    }
}
