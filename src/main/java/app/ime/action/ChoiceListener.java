package app.ime.action;

import android.widget.LinearLayout;

import com.weike.ime.MainActivity;

import java.util.List;

import app.dictionary.ImageChoice;

/**
 * The constructor used fixes kind. (activity, list, slider) gives 0, (slider, list, activity)
 * gives 1, and (list, holder, activity) gives 2. holder is cast to the type its kind expects.
 */
public final class ChoiceListener implements x0.l_2 {
    public final int kind;
    public final MainActivity activity;
    public final List items;
    public final Object holder;

    public ChoiceListener(MainActivity mainActivity, List list, SliderView sliderView) {
        this.kind = 0;
        this.activity = mainActivity;
        this.items = list;
        this.holder = sliderView;
    }

    @Override
    public final Object h(Object obj) {
        MainActivity mainActivity = this.activity;
        List list = this.items;
        k0.g_2 unit = k0.g_2.a;
        Object holderObject = this.holder;
        int kind = this.kind;
        int intValue = ((Integer) obj).intValue();
        switch (kind) {
            case 0: {
                int requestCode = MainActivity.REQUEST_CODE;
                H0.z_2.k(androidx.lifecycle.I_2.e(mainActivity), null, null, new SaveThemeCoroutine(list, intValue, (SliderView) holderObject, mainActivity, null), 3);
                return unit;
            }
            case 1: {
                int requestCode = MainActivity.REQUEST_CODE;
                // The chosen index is used directly on the list, so an out-of-range index throws
                // IndexOutOfBoundsException.
                int size = ((Number) list.get(intValue)).intValue();
                SliderView sliderView = (SliderView) holderObject;
                sliderView.fontScale = a.a_2.q(size, -3, 3);
                // The slider is redrawn with the new value at once, before the save task is
                // started. The task gets the index, not the value.
                sliderView.invalidate();
                H0.z_2.k(androidx.lifecycle.I_2.e(mainActivity), null, null, new SaveCandidateSizeCoroutine(intValue, mainActivity, list, null), 3);
                return unit;
            }
            default: {
                int requestCode = MainActivity.REQUEST_CODE;
                ImageChoice imageChoice = (ImageChoice) list.get(intValue);
                y0.p_2 layoutHolder = (y0.p_2) holderObject;
                Object choices = layoutHolder.b;
                // The holder's row must be assigned before any choice arrives; otherwise this path
                // ends by throwing.
                if (choices == null) {
                    y0.h_2.h("customImageChoices");
                    throw null;
                }
                ((LinearLayout) choices).setVisibility(imageChoice == ImageChoice.CUSTOM ? 0 : 8);
                H0.z_2.k(androidx.lifecycle.I_2.e(mainActivity), null, null, new SaveImageChoice(mainActivity, imageChoice, null), 3);
                return unit;
            }
        }
    }

    public ChoiceListener(SliderView sliderView, List list, MainActivity mainActivity) {
        this.kind = 1;
        this.holder = sliderView;
        this.items = list;
        this.activity = mainActivity;
    }

    public ChoiceListener(List list, y0.p_2 layoutHolder, MainActivity mainActivity) {
        this.kind = 2;
        this.items = list;
        this.holder = layoutHolder;
        this.activity = mainActivity;
    }
}
