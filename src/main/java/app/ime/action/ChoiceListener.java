/*
 * Turns an index picked from a list into a setting change. Three constructors fix the kind and the
 * meaning of the shared holder. Kind 0 passes the list, index and preview view to the theme-saving
 * coroutine. Kind 1 reads a size step at that index, clamps it into the preview view, redraws,
 * then saves. Kind 2 reads an ImageChoice, shows or hides the custom image choices layout, then
 * saves the choice.
 */
package app.ime.action;

import android.widget.LinearLayout;

import com.weike.ime.MainActivity;

import java.util.List;

import app.dictionary.ImageChoice;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class ChoiceListener implements Function1 {
    public final int kind;
    public final MainActivity activity;
    public final List items;
    /**
     * Holds a PreviewKeyboardView for kinds 0 and 1, and a Ref.ObjectRef wrapping a LinearLayout
     * for kind 2.
     */
    public final Object holder;

    public ChoiceListener(MainActivity mainActivity, List list, PreviewKeyboardView sliderView) {
        this.kind = 0;
        this.activity = mainActivity;
        this.items = list;
        this.holder = sliderView;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity mainActivity = this.activity;
        List list = this.items;
        Unit unit = Unit.INSTANCE;
        Object holderObject = this.holder;
        int kind = this.kind;
        // The argument must be an Integer index into items; any other type throws
        // ClassCastException, and an index outside the list throws from get.
        int intValue = ((Integer) obj).intValue();
        switch (kind) {
            case 0: {
                int requestCode = MainActivity.REQUEST_CODE;
                SaveThemeCoroutineKt.launchSaveTheme(list, intValue, (PreviewKeyboardView) holderObject, mainActivity);
                return unit;
            }
            case 1: {
                int requestCode = MainActivity.REQUEST_CODE;
                int size = ((Number) list.get(intValue)).intValue();
                PreviewKeyboardView sliderView = (PreviewKeyboardView) holderObject;
                // Out-of-range steps are clamped: 5 becomes 3 and -7 becomes -3, while values from
                // -3 to 3 pass through unchanged.
                sliderView.textSizeStep = RangesKt.coerceIn(size, -3, 3);
                sliderView.invalidate();
                SaveCandidateSizeCoroutineKt.launchSaveCandidateSize(intValue, mainActivity, list);
                return unit;
            }
            default: {
                int requestCode = MainActivity.REQUEST_CODE;
                ImageChoice imageChoice = (ImageChoice) list.get(intValue);
                Ref.ObjectRef layoutHolder = (Ref.ObjectRef) holderObject;
                Object choices = layoutHolder.element;
                if (choices == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("customImageChoices");
                    throw null;
                }
                ((LinearLayout) choices).setVisibility(imageChoice == ImageChoice.CUSTOM ? 0 : 8);
                SaveImageChoiceKt.launchSaveImageChoice(mainActivity, imageChoice);
                return unit;
            }
        }
    }

    public ChoiceListener(PreviewKeyboardView sliderView, List list, MainActivity mainActivity) {
        this.kind = 1;
        this.holder = sliderView;
        this.items = list;
        this.activity = mainActivity;
    }

    public ChoiceListener(List list, Ref.ObjectRef layoutHolder, MainActivity mainActivity) {
        this.kind = 2;
        this.items = list;
        this.holder = layoutHolder;
        this.activity = mainActivity;
    }
}
