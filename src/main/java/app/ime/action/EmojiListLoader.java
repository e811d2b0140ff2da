package app.ime.action;

import com.weike.ime.MainActivity;

import java.util.List;

/**
 * Receives each emitted emoji list, stores it on the activity, then renders it.
 */
public final class EmojiListLoader extends q0.g_2 implements x0.p_2 {
    public final MainActivity activity;
    public Object value;

    public EmojiListLoader(MainActivity activity, o0.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final o0.d_2 m(Object obj, o0.d_2 continuation) {
        EmojiListLoader emojiListLoader = new EmojiListLoader(this.activity, continuation);
        emojiListLoader.value = obj;
        return emojiListLoader;
    }

    @Override
    public final Object c(Object obj, Object continuation) {
        EmojiListLoader emojiListLoader = (EmojiListLoader) m((List) obj, (o0.d_2) continuation);
        k0.g_2 unit = k0.g_2.a;
        emojiListLoader.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        Y0.c_2.J(obj);
        List list = (List) this.value;
        MainActivity mainActivity = this.activity;
        // Stored before rendering so the field matches what is shown. The list is kept as
        // received, with no null fallback.
        mainActivity.emojis = list;
        mainActivity.renderEmojis(list);
        return k0.g_2.a;
    }
}
