/*
 * Fills a given LinearLayout with one settings control, picked by variant and wired to a preview
 * keyboard. Variant 0 offers one choice per DarkMode entry, and any other variant offers seven
 * text-size choices. Each branch builds a SegmentedControl around a ChoiceListener and appends it
 * to the layout. It then launches a coroutine helper that receives the activity, the preview and
 * the new control.
 */
package app.ime.action;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import app.dictionary.DarkMode;

import com.weike.ime.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class OptionCardBuilder implements Function1 {

    public final MainActivity activity;

    public final PreviewKeyboardView preview;

    public final int variant;

    public OptionCardBuilder(MainActivity mainActivity, PreviewKeyboardView previewKeyboardView, int i) {
        this.variant = i;
        this.activity = mainActivity;
        this.preview = previewKeyboardView;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        // The argument must be a LinearLayout; the new control is appended as its last child.
        LinearLayout linearLayout = (LinearLayout) obj;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = MainActivity.version;
                // Takes a snapshot of the enum entries. The same list supplies the labels here and
                // goes to the listener and the coroutine, so each position lines up with its
                // label.
                List modes = CollectionsKt.toList(DarkMode.getEntries());
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(modes, 10));
                Iterator it = modes.iterator();
                while (it.hasNext()) {
                    arrayList.add(((DarkMode) it.next()).label);
                }
                PreviewKeyboardView previewKeyboardView = this.preview;
                ChoiceListener pinyinInput = new ChoiceListener(mainActivity, modes, previewKeyboardView);
                SegmentedControl listScroller = new SegmentedControl(mainActivity, arrayList, 0, pinyinInput);
                linearLayout.addView(listScroller);
                ApplyThemeSelectionCoroutineKt.launchApplyThemeSelection(mainActivity, previewKeyboardView, listScroller, modes);
                return unit;
            default:
                int i3 = MainActivity.version;
                // IntRange is inclusive, giving seven offsets from -3 to 3 that pair by index with
                // the seven labels. Offset -3 pairs with "12", and offset 0 (index 3) pairs with
                // 默认.
                List offsets = CollectionsKt.toList(new IntRange(-3, 3));
                List labels = CollectionsKt.listOf(new String[]{"12", "14", "16", "默认", "20", "22", "24"});
                PreviewKeyboardView previewKeyboardView2 = this.preview;
                ChoiceListener pinyinInput2 = new ChoiceListener(previewKeyboardView2, offsets, mainActivity);
                SegmentedControl listScroller2 = new SegmentedControl(mainActivity, labels, 0, pinyinInput2);
                linearLayout.addView(listScroller2);
                ApplySliderValueCoroutineKt.launchApplySliderValue(mainActivity, previewKeyboardView2, listScroller2);
                return unit;
        }
    }
}
