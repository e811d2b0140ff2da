package app.ime.action;

import com.weike.ime.MainActivity;

import java.util.List;

/**
 * Receives each emitted recent-words list, stores it on the activity, then renders it.
 */
public final class RecentListLoader extends q0.g_2 implements x0.p_2 {
    public final MainActivity activity;
    public Object value;

    public RecentListLoader(MainActivity activity, o0.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final o0.d_2 m(Object obj, o0.d_2 continuation) {
        RecentListLoader recentListLoader = new RecentListLoader(this.activity, continuation);
        recentListLoader.value = obj;
        return recentListLoader;
    }

    @Override
    public final Object c(Object obj, Object continuation) {
        RecentListLoader recentListLoader = (RecentListLoader) m((List) obj, (o0.d_2) continuation);
        k0.g_2 unit = k0.g_2.a;
        recentListLoader.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        Y0.c_2.J(obj);
        List list = (List) this.value;
        MainActivity mainActivity = this.activity;
        // Stored before rendering so the field matches what is shown. The list is kept as
        // received, with no null fallback.
        mainActivity.recentWords = list;
        mainActivity.renderRecentWords(list);
        return k0.g_2.a;
    }
}
