package app.ime.action;

import com.osfans.trime.core.Rime;
import com.weike.ime.MainActivity;
import com.weike.ime.ime.WeikeInputMethodService;

import app.ime.keyboard.DictionaryLoader;
import app.ime.keyboard.KeyboardMode;
import app.ime.engine.ModeSwitcher;
import app.ime.keyboard.PinyinCandidate;
import app.dictionary.ChineseLayout;
import app.dictionary.ClipboardEntry;
import app.dictionary.LexiconTerm;
import app.dictionary.TypingDictionaryEntry;
import x0.a_2;

/**
 * Deferred action whose meaning is set by kind. target and argument must have the types cast in
 * the matching case.
 */
public final class ActionRunner implements a_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // x0.a_2
    public final Object a() {
        switch (this.kind) {
            case 0:
                int state = MainActivity.sharedState;
                MainActivity mainActivity = (MainActivity) this.target;
                // Kinds 0 to 2 pass the activity and argument to a coroutine class and return
                // k0.g_2.a straight away.
                H0.z_2.k(androidx.lifecycle.I_2.e(mainActivity), null, null, new DeleteCandidatesCoroutine(mainActivity, (LexiconTerm) this.argument, null), 3);
                return k0.g_2.a;
            case 1:
                int state2 = MainActivity.sharedState;
                MainActivity activity = (MainActivity) this.target;
                H0.z_2.k(androidx.lifecycle.I_2.e(activity), null, null, new DeleteUserWordsCoroutine(activity, (TypingDictionaryEntry) this.argument, null), 3);
                return k0.g_2.a;
            case 2:
                int state3 = MainActivity.sharedState;
                MainActivity hostActivity = (MainActivity) this.target;
                H0.z_2.k(androidx.lifecycle.I_2.e(hostActivity), null, null, new SaveSettingCoroutine(hostActivity, (String) this.argument, null), 3);
                return k0.g_2.a;
            case 3:
                DictionaryLoader loader = (DictionaryLoader) this.target;
                ChineseLayout layout = (ChineseLayout) this.argument;
                boolean selected;
                // Until the engine is ready, no schema switch is tried and false is returned.
                if (!loader.rimeReady) {
                    selected = false;
                } else {
                    // The nine-key layout maps to weike_t9, and every other layout maps to
                    // weike_pinyin.
                    selected = Rime.selectRimeSchema(layout == ChineseLayout.NINE_KEY ? "weike_t9" : "weike_pinyin");
                    if (selected) {
                        // The composition is cleared only after a successful switch. A failed
                        // switch leaves the current input untouched.
                        Rime.clearRimeComposition();
                    }
                }
                return Boolean.valueOf(selected);
            case 4:
                // Kinds 4 to 6 return whatever the service method returns.
                return WeikeInputMethodService.handleText((WeikeInputMethodService) this.target, (String) this.argument);
            case 5:
                return WeikeInputMethodService.handleModeSelection((WeikeInputMethodService) this.target, (KeyboardMode) this.argument);
            case 6:
                return WeikeInputMethodService.handleClipboardEntry((WeikeInputMethodService) this.target, (ClipboardEntry) this.argument);
            case 7:
                ((x0.l_2) this.target).h((PinyinCandidate) this.argument);
                return k0.g_2.a;
            default:
                ((ModeSwitcher) this.target).callback.selectMode((KeyboardMode) this.argument);
                return k0.g_2.a;
        }
    }
}
