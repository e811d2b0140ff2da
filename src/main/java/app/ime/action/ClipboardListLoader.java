/*
 * Puts each list given to invoke into a new instance made by create, and then runs that instance's
 * invokeSuspend immediately. The starting instance keeps its value unset.
 */
package app.ime.action;

import com.weike.ime.MainActivity;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Receives each emitted typing dictionary list, stores it on the activity, then renders it.
 */
public final class ClipboardListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public Object value;

    public ClipboardListLoader(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClipboardListLoader clipboardListLoader = new ClipboardListLoader(this.activity, continuation);
        clipboardListLoader.value = obj;
        return clipboardListLoader;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast throws ClassCastException for any non-null argument that is not a List. The
        // Unit passed on is not a failure, so throwOnFailure does not throw.
        ClipboardListLoader clipboardListLoader = (ClipboardListLoader) create((List) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        clipboardListLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = (List) this.value;
        MainActivity mainActivity = this.activity;
        // The list is stored as given, with no null check, and it is assigned before
        // renderTypingEntries runs, so the field already holds it during rendering.
        mainActivity.typingEntries = list;
        mainActivity.renderTypingEntries(list);
        return Unit.INSTANCE;
    }
}
