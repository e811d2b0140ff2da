package app.ime.action;

import com.weike.ime.MainActivity;

import java.util.List;

/**
 * Receives each emitted favorites list, stores it on the activity, then renders it.
 */
public final class FavoriteListLoader extends q0.g_2 implements x0.p_2 {
    public final MainActivity activity;
    public Object value;

    public FavoriteListLoader(MainActivity activity, o0.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final o0.d_2 m(Object obj, o0.d_2 continuation) {
        FavoriteListLoader favoriteListLoader = new FavoriteListLoader(this.activity, continuation);
        favoriteListLoader.value = obj;
        return favoriteListLoader;
    }

    @Override
    public final Object c(Object obj, Object continuation) {
        FavoriteListLoader favoriteListLoader = (FavoriteListLoader) m((List) obj, (o0.d_2) continuation);
        k0.g_2 unit = k0.g_2.a;
        favoriteListLoader.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        Y0.c_2.J(obj);
        List list = (List) this.value;
        MainActivity mainActivity = this.activity;
        // Stored before rendering so the field matches what is shown. The list is kept as
        // received, with no null fallback.
        mainActivity.favoriteWords = list;
        mainActivity.renderFavoriteWords(list);
        return k0.g_2.a;
    }
}
