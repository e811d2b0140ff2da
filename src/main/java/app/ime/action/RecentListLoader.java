package app.ime.action;

import com.weike.ime.MainActivity;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Receives each emitted recent-words list, stores it on the activity, then renders it.
 */
public final class RecentListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public Object value;

    public RecentListLoader(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RecentListLoader recentListLoader = new RecentListLoader(this.activity, continuation);
        recentListLoader.value = obj;
        return recentListLoader;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        RecentListLoader recentListLoader = (RecentListLoader) create((List) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        recentListLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = (List) this.value;
        MainActivity mainActivity = this.activity;
        // Stored before rendering so the field matches what is shown. The list is kept as
        // received, with no null fallback.
        mainActivity.history = list;
        mainActivity.renderHistory(list);
        return Unit.INSTANCE;
    }
}
