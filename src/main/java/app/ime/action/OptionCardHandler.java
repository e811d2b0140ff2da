/*
 * Supplies three Function1 callbacks chosen by kind. Kinds 0 and 1 build a card: they receive a
 * LinearLayout and add a label, a progress bar and a button in that order, with identical code.
 * Kind 2 reacts to a toggle change for one keyboard mode by copying the enabled-mode list and
 * adding or removing the mode. It then either syncs the new list or, if the list would be empty,
 * switches the toggle back on and shows a toast. The second constructor always sets kind 2, and
 * first, second and third hold different types depending on kind.
 */
package app.ime.action;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.weike.ime.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.dictionary.ModeEntry;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class OptionCardHandler implements Function1 {
    public final Object third;
    public final Object first;
    public final MainActivity activity;
    public final Object second;
    public final int kind;

    /**
     * Card constructor. The casts in invoke require first to be a TextView, second a ProgressBar and
     * third a Button.
     */
    public OptionCardHandler(TextView label, MainActivity context, ProgressBar progressBar, Button button, int i) {
        this.kind = i;
        this.first = label;
        this.activity = context;
        this.second = progressBar;
        this.third = button;
    }

    /**
     * modes is the currently enabled list, mode the entry this toggle controls, and toggleRef a
     * holder whose element must be set to the ToggleSwitch before the first change arrives.
     */
    public OptionCardHandler(List modes, ModeEntry mode, Ref.ObjectRef toggleRef, MainActivity mainActivity) {
        this.kind = 2;
        this.first = modes;
        this.second = mode;
        this.third = toggleRef;
        this.activity = mainActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                LinearLayout illustratedOptionCard = (LinearLayout) obj;
                int state = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(illustratedOptionCard, "$this$illustratedOptionCard");
                // Only the label gets explicit layout parameters; the progress bar and button are
                // added with the layout's defaults.
                illustratedOptionCard.addView((TextView) first, MainActivity.linearParams(this.activity, -1, -2, 0, 8, 4));
                illustratedOptionCard.addView((ProgressBar) second);
                illustratedOptionCard.addView((Button) third);
                return unit;
            case 1:
                LinearLayout illustratedOptionCard2 = (LinearLayout) obj;
                int state2 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(illustratedOptionCard2, "$this$illustratedOptionCard");
                illustratedOptionCard2.addView((TextView) first, MainActivity.linearParams(this.activity, -1, -2, 0, 8, 4));
                illustratedOptionCard2.addView((ProgressBar) second);
                illustratedOptionCard2.addView((Button) third);
                return unit;
            default:
                boolean checked = ((Boolean) obj).booleanValue();
                int state3 = MainActivity.sharedState;
                // Working on a copy leaves the list in first unchanged, so every invoke starts
                // again from that same original list.
                ArrayList modes = new ArrayList((List) first);
                ModeEntry mode = (ModeEntry) second;
                // The contains check avoids adding a duplicate when the mode is already enabled,
                // and remove drops the first match. Example: with modes [A, B], unchecking B
                // yields [A] and checking B leaves [A, B].
                if (checked && !modes.contains(mode)) {
                    modes.add(mode);
                }
                if (!checked) {
                    modes.remove(mode);
                }
                boolean isEmpty = modes.isEmpty();
                MainActivity mainActivity = this.activity;
                if (isEmpty) {
                    // At least one keyboard mode must stay enabled: switch the toggle back on.
                    Object toggle = ((Ref.ObjectRef) third).element;
                    if (toggle == null) {
                        // An unset holder raises the uninitialized-property exception rather than
                        // a NullPointerException.
                        Intrinsics.throwUninitializedPropertyAccessException("toggle");
                        throw null;
                    }
                    int defaultIndex = ToggleSwitch.STABLE;
                    ((ToggleSwitch) toggle).setChecked(true, false);
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(mainActivity, "\u81f3\u5c11\u4fdd\u7559\u4e00\u4e2a\u952e\u76d8\u6a21\u5f0f", 0).show();
                } else {
                    // Only a non-empty list reaches the sync launcher.
                    SyncListCoroutineKt.launchSyncList(mainActivity, modes);
                }
                return unit;
        }
    }
}
