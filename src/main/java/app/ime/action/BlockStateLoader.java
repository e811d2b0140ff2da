/*
 * Puts a UsageStats value onto the activity. For each value given to invoke, create makes a new
 * instance that holds it. That instance's invokeSuspend replaces null with a new UsageStats,
 * assigns it to the activity's stats field and then calls renderStats with the same object.
 */
package app.ime.action;

import com.weike.ime.MainActivity;

import app.dictionary.UsageStats;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BlockStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public Object value;

    public BlockStateLoader(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BlockStateLoader blockStateLoader = new BlockStateLoader(this.activity, continuation);
        blockStateLoader.value = obj;
        return blockStateLoader;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        BlockStateLoader blockStateLoader = (BlockStateLoader) create((UsageStats) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Unit is not a failed result, so throwOnFailure lets it through and the body runs
        // straight away.
        blockStateLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        UsageStats usageStats = (UsageStats) this.value;
        // A null value is replaced by an empty UsageStats, so neither stats nor renderStats gets
        // null from this path.
        if (usageStats == null) {
            usageStats = new UsageStats();
        }
        MainActivity mainActivity = this.activity;
        mainActivity.stats = usageStats;
        mainActivity.renderStats(usageStats);
        return Unit.INSTANCE;
    }
}
