/*
 * Fills a card layout for saving a writing style, adding the style text box, the segmented control
 * and a save button, in that order. The button's action is a ConfirmWordsAction built from the
 * same text box, the style list and the selected-index holder. It receives the IntRef holder
 * itself rather than its current value, so later changes to the holder are visible to the action.
 */
package app.ime.action;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.weike.ime.MainActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SaveStyleCardBuilder implements Function1 {
    public final EditText styleInput;
    public final SegmentedControl segmentedControl;
    public final MainActivity activity;
    public final List styles;
    /**
     * Mutable index holder shared with the ConfirmWordsAction created in invoke.
     */
    public final Ref.IntRef selectedIndex;

    public SaveStyleCardBuilder(EditText editText, SegmentedControl segmentedControl, MainActivity mainActivity, List list, Ref.IntRef selectedIndex) {
        this.styleInput = editText;
        this.segmentedControl = segmentedControl;
        this.activity = mainActivity;
        this.styles = list;
        this.selectedIndex = selectedIndex;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        LinearLayout illustratedOptionCard = (LinearLayout) obj;
        int state = MainActivity.sharedState;
        Intrinsics.checkNotNullParameter(illustratedOptionCard, "$this$illustratedOptionCard");
        // Each invoke adds these same view instances, and an Android View can have only one
        // parent, so invoking twice on different layouts throws IllegalStateException.
        illustratedOptionCard.addView(this.styleInput);
        illustratedOptionCard.addView(this.segmentedControl);
        MainActivity mainActivity = this.activity;
        illustratedOptionCard.addView(mainActivity.createButton("保存应用文风", new ConfirmWordsAction(mainActivity, this.styleInput, this.styles, this.selectedIndex)));
        return Unit.INSTANCE;
    }
}
