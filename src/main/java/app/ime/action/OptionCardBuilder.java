package app.ime.action;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import app.dictionary.DarkMode;

import com.weike.ime.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fills the given LinearLayout with one option card and returns unit. Variant 0 builds the
 * dark-mode chooser. Any other variant builds the candidate text-size chooser.
 */
public final class OptionCardBuilder implements x0.l_2 {

    public final MainActivity activity;

    public final PreviewKeyboardView preview;

    public final int variant;

    public OptionCardBuilder(MainActivity mainActivity, PreviewKeyboardView previewKeyboardView, int i) {
        this.variant = i;
        this.activity = mainActivity;
        this.preview = previewKeyboardView;
    }

    @Override
    public final Object h(Object obj) {
        k0.g_2 unit = k0.g_2.a;
        int i = this.variant;
        LinearLayout linearLayout = (LinearLayout) obj;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = MainActivity.version;
                // Labels are built from this list in the same order, so a scroller position
                // indexes both the label list and the mode list.
                List modes = l0.k_2.Z(DarkMode.getEntries());
                ArrayList arrayList = new ArrayList(l0.m_2.I(modes));
                Iterator it = modes.iterator();
                while (it.hasNext()) {
                    arrayList.add(((DarkMode) it.next()).label);
                }
                PreviewKeyboardView previewKeyboardView = this.preview;
                PinyinInput pinyinInput = new PinyinInput(mainActivity, modes, previewKeyboardView);
                ListScroller listScroller = new ListScroller(mainActivity, arrayList, 0, pinyinInput);
                linearLayout.addView(listScroller);
                // The coroutine is tied to the activity's lifecycle scope, which is cancelled when
                // the activity is destroyed.
                H0.z_2.k(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new ApplyThemeSelectionCoroutine(mainActivity, previewKeyboardView, listScroller, modes, null), 3);
                return unit;
            default:
                int i3 = MainActivity.version;
                List offsets = l0.k_2.Z(new D0.c_2(-3, 3, 1));
                // There are seven labels, 12 to 24 in steps of 2. 默认 takes the fourth slot, where
                // 18 would fall.
                List labels = l0.l_2.G(new String[]{"12", "14", "16", "默认", "20", "22", "24"});
                PreviewKeyboardView previewKeyboardView2 = this.preview;
                PinyinInput pinyinInput2 = new PinyinInput(previewKeyboardView2, offsets, mainActivity);
                ListScroller listScroller2 = new ListScroller(mainActivity, labels, 0, pinyinInput2);
                linearLayout.addView(listScroller2);
                H0.z_2.k(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new ApplySliderValueCoroutine(mainActivity, previewKeyboardView2, listScroller2, null), 3);
                return unit;
        }
    }
}
