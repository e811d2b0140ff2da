/*
 * Wraps one of several deferred actions in a Function0, chosen by an integer kind fixed at
 * construction together with a target and an argument. invoke switches on kind and casts target
 * and argument to the types that branch expects, so a caller must pair them correctly or a
 * ClassCastException is raised when the action runs. Kinds 3 to 6 return a value; kind 3 switches
 * the Rime schema and kinds 4 to 6 forward to static handlers on the input method service. Kind 7
 * calls a Function1 with a candidate, and any other kind selects a keyboard mode on an
 * AnimatedView.
 */
package app.ime.action;

import com.osfans.trime.core.Rime;
import com.weike.ime.MainActivity;
import com.weike.ime.ime.WeikeInputMethodService;

import app.ime.keyboard.DictionaryLoader;
import app.ime.keyboard.KeyboardMode;
import app.ime.keyboard.AnimatedView;
import app.ime.keyboard.PinyinCandidate;
import app.dictionary.ChineseLayout;
import app.dictionary.ClipboardEntry;
import app.dictionary.LexiconTerm;
import app.dictionary.TypingDictionaryEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunner implements Function0 {
    /**
     * Selects the branch in invoke; every value outside 0 to 7 falls to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int state = MainActivity.sharedState;
                MainActivity mainActivity = (MainActivity) this.target;
                // Kinds 0 to 2 pass the activity and argument to a coroutine class and return
                // Unit.INSTANCE straight away.
                DeleteCandidatesCoroutineKt.launchDeleteCandidates(mainActivity, (LexiconTerm) this.argument);
                return Unit.INSTANCE;
            case 1:
                int state2 = MainActivity.sharedState;
                MainActivity activity = (MainActivity) this.target;
                DeleteUserWordsCoroutineKt.launchDeleteUserWords(activity, (TypingDictionaryEntry) this.argument);
                return Unit.INSTANCE;
            case 2:
                int state3 = MainActivity.sharedState;
                MainActivity hostActivity = (MainActivity) this.target;
                SaveSettingCoroutineKt.launchSaveSetting(hostActivity, (String) this.argument);
                return Unit.INSTANCE;
            case 3:
                DictionaryLoader loader = (DictionaryLoader) this.target;
                ChineseLayout layout = (ChineseLayout) this.argument;
                boolean selected;
                // When the loader has not marked Rime ready, no schema call is made and false is
                // returned.
                if (!loader.rimeReady) {
                    selected = false;
                } else {
                    // The nine-key layout maps to the weike_t9 schema; every other layout,
                    // including null, maps to weike_pinyin.
                    selected = Rime.selectRimeSchema(layout == ChineseLayout.NINE_KEY ? "weike_t9" : "weike_pinyin");
                    if (selected) {
                        // The pending composition is cleared only after a successful switch, so
                        // input composed under the old schema is not left in the new one.
                        Rime.clearRimeComposition();
                    }
                }
                return Boolean.valueOf(selected);
            case 4:
                // Kinds 4 to 6 return whatever the service handler returns, unlike the Unit or
                // Boolean results of the other kinds.
                return WeikeInputMethodService.handleText((WeikeInputMethodService) this.target, (String) this.argument);
            case 5:
                return WeikeInputMethodService.handleModeSelection((WeikeInputMethodService) this.target, (KeyboardMode) this.argument);
            case 6:
                return WeikeInputMethodService.handleClipboardEntry((WeikeInputMethodService) this.target, (ClipboardEntry) this.argument);
            case 7:
                ((Function1) this.target).invoke((PinyinCandidate) this.argument);
                return Unit.INSTANCE;
            default:
                ((AnimatedView) this.target).actions.selectMode((KeyboardMode) this.argument);
                return Unit.INSTANCE;
        }
    }
}
