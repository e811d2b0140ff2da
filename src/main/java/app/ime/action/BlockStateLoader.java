package app.ime.action;

import com.weike.ime.MainActivity;

import app.dictionary.UsageStats;

/**
 * Receives each emitted UsageStats value, stores it on the activity, then renders it.
 */
public final class BlockStateLoader extends q0.g_2 implements x0.p_2 {
    public final MainActivity activity;
    public Object value;

    public BlockStateLoader(MainActivity activity, o0.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final o0.d_2 m(Object obj, o0.d_2 continuation) {
        // Each emitted value gets a fresh loader instance that holds only that value.
        BlockStateLoader blockStateLoader = new BlockStateLoader(this.activity, continuation);
        blockStateLoader.value = obj;
        return blockStateLoader;
    }

    @Override
    public final Object c(Object obj, Object continuation) {
        BlockStateLoader blockStateLoader = (BlockStateLoader) m((UsageStats) obj, (o0.d_2) continuation);
        k0.g_2 unit = k0.g_2.a;
        blockStateLoader.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        Y0.c_2.J(obj);
        UsageStats usageStats = (UsageStats) this.value;
        // A null value is replaced by a new UsageStats, so the activity never stores or renders
        // null here.
        if (usageStats == null) {
            usageStats = new UsageStats();
        }
        MainActivity mainActivity = this.activity;
        mainActivity.usageStats = usageStats;
        mainActivity.renderUsageStats(usageStats);
        return k0.g_2.a;
    }
}
