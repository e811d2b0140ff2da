/*
 * Broadcast receiver that turns three action strings into calls on the input method service:
 * clearing pinyin learning, reloading the pinyin bundle and clearing prediction learning. A null
 * or unknown action does nothing.
 */
package app.ime.keyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weike.ime.ime.WeikeInputMethodService;

import kotlin.jvm.internal.Intrinsics;

public final class ImeActionReceiver extends BroadcastReceiver {
    public ImeActionReceiver(WeikeInputMethodService inputMethodService) {
        super();
        this.service = inputMethodService;
    }

    public final WeikeInputMethodService service;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String string2 = intent.getAction();
        if (string2 != null) {
            // Switches on the action's hash, then confirms with equals in each case, so a
            // different string with the same hash is ignored.
            switch (string2.hashCode()) {
                case 644567735: {
                    if (!string2.equals("com.weike.ime.action.CLEAR_RIME_LEARNING")) break;
                    this.service.clearPinyinLearning();
                    break;
                }
                case -1187042895: {
                    if (string2.equals("com.weike.ime.action.RELOAD_RIME_BUNDLE")) {
                        this.service.reloadPinyinBundle();
                        break;
                    }
                    break;
                }
                case -1485791881: {
                    if (!string2.equals("com.weike.ime.action.CLEAR_PREDICTION_LEARNING")) break;
                    // The last case ends the switch without a break, so no other code runs after
                    // it.
                    this.service.clearPredictionLearning();
                }
            }
        }
    }
}
