/*
 * Suspend lambda that deletes one key from a map stored as a single text preference under
 * entryMapKey. It reads the stored text and parses it with SettingsStore.parseEntries. It then
 * removes key, joins what is left and writes it back, all within the same preferences edit.
 */
package app.dictionary;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoveEntryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object flowCollector;
    public final SettingsStore settings;
    public final String key;

    public RemoveEntryCoroutine(SettingsStore settings, String key, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        RemoveEntryCoroutine coroutine = (RemoveEntryCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RemoveEntryCoroutine coroutine = new RemoveEntryCoroutine(this.settings, this.key, continuation);
        coroutine.flowCollector = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.flowCollector;
        SettingsStore store = this.settings;
        // A missing preference is read as an empty string, so parseEntries never receives null.
        String stored = (String) preferences.get(store.entryMapKey);
        // Copying into a LinkedHashMap gives a mutable map that keeps the parsed map's iteration
        // order for the rewrite.
        LinkedHashMap map = new LinkedHashMap(SettingsStore.parseEntries(store, stored == null ? "" : stored));
        // If key is absent the map is left as it was, but the text is still rewritten.
        map.remove(this.key);
        // the remaining entries are written back one per line
        String joined = CollectionsKt.joinToString(map.entrySet(), "\n", "", "", -1, "...", SettingsStore.entryLine);
        preferences.set(store.entryMapKey, joined);
        return Unit.INSTANCE;
    }
}
