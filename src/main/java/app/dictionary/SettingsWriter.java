/*
 * Edit step that saves a KeyboardLogoConfig under the store's three preference keys. create copies
 * the store and config into a fresh instance that holds the MutablePreferences in L$0.
 * invokeSuspend then writes all three values in one pass without suspending.
 */
package app.dictionary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;

public final class SettingsWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final SettingsStore this$0;
    public final KeyboardLogoConfig $settings;

    public SettingsWriter(SettingsStore settingsStore, KeyboardLogoConfig keyboardLogoConfig, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsStore;
        this.$settings = keyboardLogoConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingsWriter) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SettingsWriter settingsWriter = new SettingsWriter(this.this$0, this.$settings, continuation);
        settingsWriter.L$0 = obj;
        return settingsWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.L$0;
        SettingsStore settingsStore = this.this$0;
        Preferences.Key key = settingsStore.styleKey;
        KeyboardLogoConfig keyboardLogoConfig = this.$settings;
        // The style is saved as its enum constant name, so the stored string changes if that
        // constant is renamed.
        preferences.set(key, keyboardLogoConfig.style.name());
        // Both paths are stored as given, with no check on their contents.
        preferences.set(settingsStore.darkPathKey, keyboardLogoConfig.darkPath);
        preferences.set(settingsStore.lightPathKey, keyboardLogoConfig.lightPath);
        return Unit.INSTANCE;
    }
}
