/*
 * Coroutine body that updates one entry of a map stored as text in preferences under the settings
 * store's mapKey. It reads the current text, turns it into a map through SettingsStore.parse, puts
 * the given AppEntry under the key, and writes the whole map back as newline-separated lines built
 * by SettingsStore.entryLine. invoke runs a fresh instance made by create with Unit as the resumed
 * result.
 */
package app.dictionary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import java.util.LinkedHashMap;

public final class UpdatePackStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final SettingsStore keys;
    public final String key;
    public final AppEntry value;

    public UpdatePackStateAction(SettingsStore settingsStore, String key, AppEntry appEntry, Continuation continuation) {
        super(2, continuation);
        this.keys = settingsStore;
        this.key = key;
        this.value = appEntry;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((UpdatePackStateAction) create((MutablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        UpdatePackStateAction updatePackStateAction = new UpdatePackStateAction(this.keys, this.key, this.value, continuation);
        updatePackStateAction.preferences = preferences;
        return updatePackStateAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumed result is rethrown before the map is read.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // A missing value is treated as an empty string before parsing.
        String stored = (String) mutablePreferences.get(this.keys.mapKey);
        // The LinkedHashMap copy is mutable and keeps the parsed order; put on an existing key
        // replaces the value in place, while a new key goes to the end.
        LinkedHashMap mutableMap = new LinkedHashMap(SettingsStore.parse(this.keys, stored == null ? "" : stored));
        mutableMap.put(this.key, this.value);
        // limit -1 writes every entry; each line is produced by entryLine from one map entry,
        // joined with \n.
        mutablePreferences.set(this.keys.mapKey, CollectionsKt.joinToString(mutableMap.entrySet(), "\n", "", "", -1, "...", SettingsStore.entryLine));
        return Unit.INSTANCE;
    }
}
