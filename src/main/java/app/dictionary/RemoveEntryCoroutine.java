package app.dictionary;

import java.util.LinkedHashMap;

import k0.Unit;
import l0.CollectionsKt;
import l0.MapsKt;
import o0.Continuation;
import q0.SuspendLambda;
import x0.Function2;

/**
 * Preference edit block that removes one key from the entry map stored as a single text value.
 */
public final class RemoveEntryCoroutine extends SuspendLambda implements Function2 {
    public Object flowCollector;
    public final SettingsStore settings;
    public final String key;

    public RemoveEntryCoroutine(SettingsStore settings, String key, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
        this.key = key;
    }

    @Override // x0.Function2
    public final Object invoke(Object obj, Object obj2) {
        RemoveEntryCoroutine coroutine = (RemoveEntryCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.a;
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
        Y0.c_2.J(obj);
        K.b_2 preferences = (K.b_2) this.flowCollector;
        SettingsStore store = this.settings;
        String stored = (String) preferences.c(store.entryMapKey);
        // A missing stored value is parsed as empty text, giving an empty map. LinkedHashMap keeps
        // insertion order, so removing b from a, b, c writes a then c.
        LinkedHashMap map = MapsKt.Y(SettingsStore.parseEntries(store, stored == null ? "" : stored));
        // Removing a key that is not present leaves the map as it was, but the value is still
        // written back.
        map.remove(this.key);
        // the remaining entries are written back one per line
        String joined = CollectionsKt.R(map.entrySet(), "\n", null, null, new H0.s_2(2), 30);
        preferences.e(store.entryMapKey, joined);
        return Unit.a;
    }
}
