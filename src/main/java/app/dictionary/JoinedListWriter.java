/*
 * Edit step that stores a list as one comma-joined string under the store's itemsKey. invoke
 * passes the MutablePreferences through create, which copies the store and list into a fresh
 * instance and keeps the preferences in L$0. invokeSuspend then writes the joined string and
 * returns Unit without suspending.
 */
package app.dictionary;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.List;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class JoinedListWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final SettingsStore this$0;
    /**
     * Only the reference is captured. The list is joined when invokeSuspend runs, so changes made
     * to it before then are written too.
     */
    public final List $values;

    public JoinedListWriter(SettingsStore settingsStore, List list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsStore;
        this.$values = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((JoinedListWriter) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        JoinedListWriter joinedListWriter = new JoinedListWriter(this.this$0, this.$values, continuation);
        joinedListWriter.L$0 = obj;
        return joinedListWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.L$0;
        Preferences.Key key = this.this$0.itemsKey;
        // With a limit of -1, joinToString never truncates, so the "..." marker is never appended.
        Function1 itemTransform = SettingsStore.entryName;
        // entryName maps each item before joining, with no prefix or suffix. A value
        // containing a comma can't be told apart from two values once joined, and an empty list
        // gives an empty string.
        preferences.set(key, CollectionsKt.joinToString(this.$values, ",", "", "", -1, "...", itemTransform));
        return Unit.INSTANCE;
    }
}
