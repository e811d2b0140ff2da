/*
 * Forwards a picked list index to one of four background tasks chosen by kind: 0 applies a bundle
 * selection, 1 saves haptics, 2 saves the layout, and any other value applies a list item. Each
 * task gets the index, the activity and the same list, and invoke always returns Unit.
 */
package app.ime.action;

import com.weike.ime.MainActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexedCallback implements Function1 {
    public final int kind;
    public final MainActivity activity;
    public final List words;

    public IndexedCallback(MainActivity mainActivity, List list, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.words = list;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        List list = this.words;
        MainActivity mainActivity = this.activity;
        int kind = this.kind;
        // The argument must be an Integer, else ClassCastException; it is not checked against the
        // size of words here.
        int intValue = ((Integer) obj).intValue();
        switch (kind) {
            case 0: {
                int requestCode = MainActivity.REQUEST_CODE;
                ApplyBundleSelectionTaskKt.launchApplyBundleSelectionTask(intValue, mainActivity, list);
                return unit;
            }
            case 1: {
                int requestCode = MainActivity.REQUEST_CODE;
                HapticSaveTaskKt.launchHapticSaveTask(intValue, mainActivity, list);
                return unit;
            }
            case 2: {
                int requestCode = MainActivity.REQUEST_CODE;
                SaveLayoutCoroutineKt.launchSaveLayout(intValue, mainActivity, list);
                return unit;
            }
            default: {
                int requestCode = MainActivity.REQUEST_CODE;
                ApplyListItemKt.launchApplyListItem(intValue, mainActivity, list);
                return unit;
            }
        }
    }
}
