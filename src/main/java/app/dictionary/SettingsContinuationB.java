/*
 * Suspension frame for SettingsStore.load that keeps the store, the resumed value and a label
 * between steps.
 */
package app.dictionary;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsContinuationB extends ContinuationImpl {
    public SettingsStore savedSettings;
    public Object value;
    public final SettingsStore settings;
    public int label;

    public SettingsContinuationB(SettingsStore settings, ContinuationImpl continuation) {
        super(continuation);
        this.settings = settings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets label's sign bit and re-enters load with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.settings.load(this);
    }
}
