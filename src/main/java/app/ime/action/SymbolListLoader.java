package app.ime.action;

import com.weike.ime.MainActivity;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Receives each emitted symbol list, stores it on the activity, then renders it.
 */
public final class SymbolListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public Object value;

    public SymbolListLoader(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SymbolListLoader symbolListLoader = new SymbolListLoader(this.activity, continuation);
        symbolListLoader.value = obj;
        return symbolListLoader;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SymbolListLoader symbolListLoader = (SymbolListLoader) create((List) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        symbolListLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = (List) this.value;
        MainActivity mainActivity = this.activity;
        // Stored before rendering so the field matches what is shown. The list is kept as
        // received, with no null fallback.
        mainActivity.nineKeySymbols = list;
        mainActivity.renderNineKeySymbols(list);
        return Unit.INSTANCE;
    }
}
