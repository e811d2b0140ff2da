package app.ime.action;

import com.weike.ime.MainActivity;

import java.util.List;

/**
 * Receives each emitted symbol list, stores it on the activity, then renders it.
 */
public final class SymbolListLoader extends q0.g_2 implements x0.p_2 {
    public final MainActivity activity;
    public Object value;

    public SymbolListLoader(MainActivity activity, o0.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final o0.d_2 m(Object obj, o0.d_2 continuation) {
        SymbolListLoader symbolListLoader = new SymbolListLoader(this.activity, continuation);
        symbolListLoader.value = obj;
        return symbolListLoader;
    }

    @Override
    public final Object c(Object obj, Object continuation) {
        SymbolListLoader symbolListLoader = (SymbolListLoader) m((List) obj, (o0.d_2) continuation);
        k0.g_2 unit = k0.g_2.a;
        symbolListLoader.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        Y0.c_2.J(obj);
        List list = (List) this.value;
        MainActivity mainActivity = this.activity;
        // Stored before rendering so the field matches what is shown. The list is kept as
        // received, with no null fallback.
        mainActivity.symbols = list;
        mainActivity.renderSymbols(list);
        return k0.g_2.a;
    }
}
