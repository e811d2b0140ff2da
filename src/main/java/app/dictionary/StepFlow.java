package app.dictionary;

/**
 * Flow that collects upstream through a SettingsMapper whose mode is picked from kind, so kind
 * must match the mapper mode its consumer expects.
 */
public final class StepFlow implements K0.d_2 {
    public final K0.d_2 upstream;
    public final int kind;
    public final SettingsSource source;

    public StepFlow(K0.d_2 flow, SettingsSource settingsSource, int kind) {
        this.kind = kind;
        this.upstream = flow;
        this.source = settingsSource;
    }

    @Override
    public final Object f(K0.e flowCollector, o0.d_2 continuation) {
        // The kind-to-mode mapping is not uniform. Kinds 0 to 9 map to kind + 2, and 10 maps to 1.
        // Kinds 11 to 16 map to kind + 2, and 17 maps to 12. Kinds 18 to 23 map to kind + 1, and
        // every other value, including negatives, maps to 25.
        switch (this.kind) {
            case 0:
                Object objCollect = this.upstream.f(new SettingsMapper(flowCollector, this.source, 2), continuation);
                // The suspension marker is passed through unchanged so the caller suspends.
                // Otherwise collection has finished and the unit value is returned.
                return objCollect == p0.a_2.COROUTINE_SUSPENDED ? objCollect : k0.g_2.a;
            case 1:
                Object objCollect2 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 3), continuation);
                return objCollect2 == p0.a_2.COROUTINE_SUSPENDED ? objCollect2 : k0.g_2.a;
            case 2:
                Object objCollect3 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 4), continuation);
                return objCollect3 == p0.a_2.COROUTINE_SUSPENDED ? objCollect3 : k0.g_2.a;
            case 3:
                Object objCollect4 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 5), continuation);
                return objCollect4 == p0.a_2.COROUTINE_SUSPENDED ? objCollect4 : k0.g_2.a;
            case 4:
                Object objCollect5 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 6), continuation);
                return objCollect5 == p0.a_2.COROUTINE_SUSPENDED ? objCollect5 : k0.g_2.a;
            case 5:
                Object objCollect6 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 7), continuation);
                return objCollect6 == p0.a_2.COROUTINE_SUSPENDED ? objCollect6 : k0.g_2.a;
            case 6:
                Object objCollect7 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 8), continuation);
                return objCollect7 == p0.a_2.COROUTINE_SUSPENDED ? objCollect7 : k0.g_2.a;
            case 7:
                Object objCollect8 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 9), continuation);
                return objCollect8 == p0.a_2.COROUTINE_SUSPENDED ? objCollect8 : k0.g_2.a;
            case 8:
                Object objCollect9 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 10), continuation);
                return objCollect9 == p0.a_2.COROUTINE_SUSPENDED ? objCollect9 : k0.g_2.a;
            case 9:
                Object objCollect10 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 11), continuation);
                return objCollect10 == p0.a_2.COROUTINE_SUSPENDED ? objCollect10 : k0.g_2.a;
            case 10:
                // Kind 10 breaks the kind + 2 pattern and uses mode 1.
                Object objCollect11 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 1), continuation);
                return objCollect11 == p0.a_2.COROUTINE_SUSPENDED ? objCollect11 : k0.g_2.a;
            case 11:
                Object objCollect12 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 13), continuation);
                return objCollect12 == p0.a_2.COROUTINE_SUSPENDED ? objCollect12 : k0.g_2.a;
            case 12:
                Object objCollect13 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 14), continuation);
                return objCollect13 == p0.a_2.COROUTINE_SUSPENDED ? objCollect13 : k0.g_2.a;
            case 13:
                Object objCollect14 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 15), continuation);
                return objCollect14 == p0.a_2.COROUTINE_SUSPENDED ? objCollect14 : k0.g_2.a;
            case 14:
                Object objCollect15 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 16), continuation);
                return objCollect15 == p0.a_2.COROUTINE_SUSPENDED ? objCollect15 : k0.g_2.a;
            case 15:
                Object objCollect16 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 17), continuation);
                return objCollect16 == p0.a_2.COROUTINE_SUSPENDED ? objCollect16 : k0.g_2.a;
            case 16:
                Object objCollect17 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 18), continuation);
                return objCollect17 == p0.a_2.COROUTINE_SUSPENDED ? objCollect17 : k0.g_2.a;
            case 17:
                // Kind 17 breaks the pattern and uses mode 12, which no other kind uses.
                Object objCollect18 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 12), continuation);
                return objCollect18 == p0.a_2.COROUTINE_SUSPENDED ? objCollect18 : k0.g_2.a;
            case 18:
                // From kind 18 on, the offset drops to + 1 because mode 12 was taken out of
                // sequence above.
                Object objCollect19 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 19), continuation);
                return objCollect19 == p0.a_2.COROUTINE_SUSPENDED ? objCollect19 : k0.g_2.a;
            case 19:
                Object objCollect20 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 20), continuation);
                return objCollect20 == p0.a_2.COROUTINE_SUSPENDED ? objCollect20 : k0.g_2.a;
            case 20:
                Object objCollect21 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 21), continuation);
                return objCollect21 == p0.a_2.COROUTINE_SUSPENDED ? objCollect21 : k0.g_2.a;
            case 21:
                Object objCollect22 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 22), continuation);
                return objCollect22 == p0.a_2.COROUTINE_SUSPENDED ? objCollect22 : k0.g_2.a;
            case 22:
                Object objCollect23 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 23), continuation);
                return objCollect23 == p0.a_2.COROUTINE_SUSPENDED ? objCollect23 : k0.g_2.a;
            case 23:
                Object objCollect24 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 24), continuation);
                return objCollect24 == p0.a_2.COROUTINE_SUSPENDED ? objCollect24 : k0.g_2.a;
            default:
                // Kind 24, any larger kind and any negative kind all land here with mode 25.
                Object objCollect25 = this.upstream.f(new SettingsMapper(flowCollector, this.source, 25), continuation);
                return objCollect25 == p0.a_2.COROUTINE_SUSPENDED ? objCollect25 : k0.g_2.a;
        }
    }
}
