package app.ime.action;

import com.weike.ime.MainActivity;

import java.util.Map;

/**
 * Receives each emitted map, stores it on the activity, then renders it.
 */
public final class MapStateLoader extends q0.g_2 implements x0.p_2 {
    public final MainActivity activity;
    public Object value;

    public MapStateLoader(MainActivity activity, o0.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final o0.d_2 m(Object obj, o0.d_2 continuation) {
        MapStateLoader mapStateLoader = new MapStateLoader(this.activity, continuation);
        mapStateLoader.value = obj;
        return mapStateLoader;
    }

    @Override
    public final Object c(Object obj, Object continuation) {
        MapStateLoader mapStateLoader = (MapStateLoader) m((Map) obj, (o0.d_2) continuation);
        k0.g_2 unit = k0.g_2.a;
        mapStateLoader.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        Y0.c_2.J(obj);
        Map map = (Map) this.value;
        MainActivity mainActivity = this.activity;
        // Stored before rendering so the field matches what is shown. The map is kept as received,
        // with no null fallback.
        mainActivity.mapState = map;
        mainActivity.renderMapState(map);
        return k0.g_2.a;
    }
}
