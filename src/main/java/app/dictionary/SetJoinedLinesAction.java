/*
 * Coroutine body that joins a list of lines into one newline-separated string and writes it under
 * the settings store's linesKey. invoke creates a new instance through create, which keeps the
 * store and list and attaches the preferences object, then runs it at once with Unit; the body
 * writes and returns Unit without suspending.
 */
package app.dictionary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import java.util.List;

public final class SetJoinedLinesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final List lines;
    public final SettingsStore keys;

    public SetJoinedLinesAction(SettingsStore settingsStore, List lines, Continuation continuation) {
        super(2, continuation);
        this.keys = settingsStore;
        this.lines = lines;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // A new instance per call keeps this one's preferences field untouched between uses.
        return ((SetJoinedLinesAction) create((MutablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetJoinedLinesAction setJoinedLinesAction = new SetJoinedLinesAction(this.keys, this.lines, continuation);
        setJoinedLinesAction.preferences = preferences;
        return setJoinedLinesAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure from the resumed result before any write.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.preferences).set(this.keys.linesKey, CollectionsKt.joinToString(this.lines, "\n", "", "", -1, "...", null));
        return Unit.INSTANCE;
    }
}
