/*
 * Applies each Map passed to invoke by storing it in the activity's appStyles field and then
 * calling renderAppStyles with it. Every Map gets a fresh instance from create, and invoke runs
 * that instance's body at once with Unit as its prior result.
 */
package app.ime.action;

import com.weike.ime.MainActivity;

import java.util.Map;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MapStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public Object value;

    public MapStateLoader(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MapStateLoader mapStateLoader = new MapStateLoader(this.activity, continuation);
        mapStateLoader.value = obj;
        return mapStateLoader;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A non-null argument that is not a Map makes this cast throw ClassCastException.
        MapStateLoader mapStateLoader = (MapStateLoader) create((Map) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        mapStateLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Map map = (Map) this.value;
        MainActivity mainActivity = this.activity;
        // Stored before rendering, and null is kept as null.
        mainActivity.appStyles = map;
        mainActivity.renderAppStyles(map);
        return Unit.INSTANCE;
    }
}
