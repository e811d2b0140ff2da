package app.ime.action;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.weike.ime.MainActivity;

import java.util.List;

/**
 * Fills a card with the style input, the segmented control and a save button, in that order.
 */
public final class SaveStyleCardBuilder implements x0.l_2 {
    public final EditText styleInput;
    public final SegmentedControl segmentedControl;
    public final MainActivity activity;
    public final List styles;
    public final y0.n_2 selectedIndex;

    public SaveStyleCardBuilder(EditText editText, SegmentedControl segmentedControl, MainActivity mainActivity, List list, y0.n_2 selectedIndex) {
        this.styleInput = editText;
        this.segmentedControl = segmentedControl;
        this.activity = mainActivity;
        this.styles = list;
        this.selectedIndex = selectedIndex;
    }

    @Override // x0.l_2
    public final Object h(Object obj) {
        LinearLayout illustratedOptionCard = (LinearLayout) obj;
        int state = MainActivity.sharedState;
        y0.h_2.e(illustratedOptionCard, "$this$illustratedOptionCard");
        illustratedOptionCard.addView(this.styleInput);
        illustratedOptionCard.addView(this.segmentedControl);
        MainActivity mainActivity = this.activity;
        // The save action receives the same input field, style list and index holder that this
        // card shows.
        illustratedOptionCard.addView(mainActivity.createButton("保存应用文风", new ConfirmWordsAction(mainActivity, this.styleInput, this.styles, this.selectedIndex)));
        return k0.g_2.a;
    }
}
