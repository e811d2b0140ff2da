/*
 * The two constructors set kind differently: the four-argument one takes it from the caller, while
 * the EditText one fixes it at 1. onClick reads first and second through casts that depend on
 * kind, so each construction must supply the matching types.
 */
package app.ime.action;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.weike.ime.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.dictionary.StartMode;
import app.dictionary.DictionaryManager;
import kotlin.text.StringsKt;

/**
 * Dialog click handler chosen by kind: 0 applies a chosen layout, 1 replaces an entry with edited
 * text, and any other kind installs the chosen dictionary pack (EnableBundleTask).
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final Object first;
    public final Object second;

    public DialogChoiceListener(MainActivity mainActivity, Object first, Object second, int i) {
        this.kind = i;
        this.activity = mainActivity;
        this.first = first;
        this.second = second;
    }

    /**
     * For kind 1, first holds the edit box and second the text of the entry being replaced.
     */
    public DialogChoiceListener(EditText input, MainActivity mainActivity, String original) {
        this.kind = 1;
        this.first = input;
        this.activity = mainActivity;
        this.second = original;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                int state = MainActivity.sharedState;
                ArrayList layouts = (ArrayList) first;
                // i indexes the layouts list; the same item is used for the launched task and for
                // the label update.
                ApplyItemCoroutineKt.launchApplyItem(mainActivity, layouts, i);
                // second must be the TextView that shows the current layout; it is updated in the
                // same click, right after the task is launched.
                MainActivity.updateLayoutLabel(mainActivity, (TextView) second, (StartMode) layouts.get(i));
                return;
            case 1:
                int state2 = MainActivity.sharedState;
                // Surrounding whitespace is trimmed; input that is empty after trimming, such as
                // three spaces, launches nothing, so the entry stays unchanged.
                String text = StringsKt.trim(((EditText) first).getText().toString()).toString();
                if (text.length() > 0) {
                    ReplaceEntryTaskKt.launchReplaceEntryTask(mainActivity, (String) second, text);
                    return;
                }
                return;
            default:
                MainActivity host = this.activity;
                // first must be a DictionaryManager and second the list the dialog items came
                // from; i is the index of the chosen item in that list.
                EnableBundleTaskKt.launchEnableBundleTask((DictionaryManager) first, (List) second, i, host);
                return;
        }
    }
}
