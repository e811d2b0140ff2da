package app.ime.action;

import com.weike.ime.MainActivity;

import java.util.List;

/**
 * This callback receives a chosen index, and kind picks which task saves it. The index is passed
 * on with the whole list and is not checked against its size here.
 */
public final class IndexedCallback implements x0.l_2 {
    public final int kind;
    public final MainActivity activity;
    public final List words;

    public IndexedCallback(MainActivity mainActivity, List list, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.words = list;
    }

    @Override
    public final Object h(Object obj) {
        k0.g_2 unit = k0.g_2.a;
        List list = this.words;
        MainActivity mainActivity = this.activity;
        int kind = this.kind;
        // The argument must be an Integer. Another type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        int intValue = ((Integer) obj).intValue();
        switch (kind) {
            case 0: {
                int requestCode = MainActivity.REQUEST_CODE;
                H0.z_2.k(androidx.lifecycle.I_2.e(mainActivity), null, null, new ApplyBundleSelectionTask(intValue, mainActivity, list, null), 3);
                return unit;
            }
            case 1: {
                int requestCode = MainActivity.REQUEST_CODE;
                H0.z_2.k(androidx.lifecycle.I_2.e(mainActivity), null, null, new HapticSaveTask(intValue, mainActivity, list, null), 3);
                return unit;
            }
            case 2: {
                int requestCode = MainActivity.REQUEST_CODE;
                H0.z_2.k(androidx.lifecycle.I_2.e(mainActivity), null, null, new SaveLayoutCoroutine(intValue, mainActivity, list, null), 3);
                return unit;
            }
            default: {
                int requestCode = MainActivity.REQUEST_CODE;
                // Any kind outside 0 to 2 ends up here with ApplyListItem.
                H0.z_2.k(androidx.lifecycle.I_2.e(mainActivity), null, null, new ApplyListItem(intValue, mainActivity, list, null), 3);
                return unit;
            }
        }
    }
}
