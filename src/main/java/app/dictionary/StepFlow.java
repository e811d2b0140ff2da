/*
 * Wraps an upstream Flow so that each collection sends values through a new SettingsMapper. That
 * mapper gets the downstream collector, the SettingsStore and a mode number chosen from kind.
 * collect passes the upstream's suspension marker back and otherwise returns Unit. Only the three
 * final fields are shared between collections, so one StepFlow can be collected many times.
 */
package app.dictionary;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StepFlow implements Flow {
    /**
     * Flow whose values are fed to the SettingsMapper on each collect.
     */
    public final Flow upstream;
    /**
     * Chooses the SettingsMapper mode. Most values map to kind plus 2, with the exceptions listed
     * in collect.
     */
    public final int kind;
    /**
     * Passed unchanged to every SettingsMapper this flow creates.
     */
    public final SettingsStore source;

    /**
     * The arguments arrive as flow, source, kind, which is not the order the fields are declared
     * in.
     */
    public StepFlow(Flow flow, SettingsStore settingsSource, int kind) {
        this.kind = kind;
        this.upstream = flow;
        this.source = settingsSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Kinds 0 to 9 map to modes 2 to 11, kind 10 to 1, kinds 11 to 16 to 13 to 18, kind 17 to
        // 12, and kinds 18 to 23 to 19 to 24. Any other value, including negatives and 24, maps to
        // 25. Example: kind 5 gives mode 7.
        switch (this.kind) {
            case 0:
                // Each collect call creates a new SettingsMapper, so every collector gets its own
                // wrapper. The caller's continuation goes straight to upstream.
                Object objCollect = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 2), continuation);
                // If upstream suspended, the COROUTINE_SUSPENDED marker must go back to the caller
                // so that it suspends too. Any other value upstream returns is replaced by Unit.
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            case 1:
                Object objCollect2 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 3), continuation);
                return objCollect2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect2 : Unit.INSTANCE;
            case 2:
                Object objCollect3 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 4), continuation);
                return objCollect3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect3 : Unit.INSTANCE;
            case 3:
                Object objCollect4 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 5), continuation);
                return objCollect4 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect4 : Unit.INSTANCE;
            case 4:
                Object objCollect5 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 6), continuation);
                return objCollect5 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect5 : Unit.INSTANCE;
            case 5:
                Object objCollect6 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 7), continuation);
                return objCollect6 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect6 : Unit.INSTANCE;
            case 6:
                Object objCollect7 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 8), continuation);
                return objCollect7 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect7 : Unit.INSTANCE;
            case 7:
                Object objCollect8 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 9), continuation);
                return objCollect8 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect8 : Unit.INSTANCE;
            case 8:
                Object objCollect9 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 10), continuation);
                return objCollect9 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect9 : Unit.INSTANCE;
            case 9:
                Object objCollect10 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 11), continuation);
                return objCollect10 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect10 : Unit.INSTANCE;
            case 10:
                // Kind 10 breaks the plus-2 pattern and selects mode 1.
                Object objCollect11 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 1), continuation);
                return objCollect11 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect11 : Unit.INSTANCE;
            case 11:
                Object objCollect12 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 13), continuation);
                return objCollect12 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect12 : Unit.INSTANCE;
            case 12:
                Object objCollect13 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 14), continuation);
                return objCollect13 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect13 : Unit.INSTANCE;
            case 13:
                Object objCollect14 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 15), continuation);
                return objCollect14 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect14 : Unit.INSTANCE;
            case 14:
                Object objCollect15 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 16), continuation);
                return objCollect15 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect15 : Unit.INSTANCE;
            case 15:
                Object objCollect16 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 17), continuation);
                return objCollect16 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect16 : Unit.INSTANCE;
            case 16:
                Object objCollect17 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 18), continuation);
                return objCollect17 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect17 : Unit.INSTANCE;
            case 17:
                // Kind 17 selects mode 12, the mode that the run from kind 11 upward skips.
                Object objCollect18 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 12), continuation);
                return objCollect18 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect18 : Unit.INSTANCE;
            case 18:
                Object objCollect19 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 19), continuation);
                return objCollect19 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect19 : Unit.INSTANCE;
            case 19:
                Object objCollect20 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 20), continuation);
                return objCollect20 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect20 : Unit.INSTANCE;
            case 20:
                Object objCollect21 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 21), continuation);
                return objCollect21 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect21 : Unit.INSTANCE;
            case 21:
                Object objCollect22 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 22), continuation);
                return objCollect22 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect22 : Unit.INSTANCE;
            case 22:
                Object objCollect23 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 23), continuation);
                return objCollect23 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect23 : Unit.INSTANCE;
            case 23:
                Object objCollect24 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 24), continuation);
                return objCollect24 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect24 : Unit.INSTANCE;
            default:
                // Catches every kind not listed above, so an out-of-range value falls through to
                // mode 25 instead of failing.
                Object objCollect25 = this.upstream.collect(new SettingsMapper(flowCollector, this.source, 25), continuation);
                return objCollect25 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect25 : Unit.INSTANCE;
        }
    }
}
