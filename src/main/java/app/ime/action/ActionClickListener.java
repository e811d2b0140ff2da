/*
 * Handles clicks for two kinds of owner view, chosen by an integer variant set at construction.
 * Variant 0 treats the target as a VendorPicker. It builds a popup with a search field above a
 * scrolling vendor list, fills the list and shows the popup. After that, VendorSearchWatcher and
 * VendorPicker.filterVendors rebuild the list whenever the query changes. Any other variant treats
 * the target as a FloatingKeyboardView and runs its callback.
 */
package app.ime.action;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import app.ime.keyboard.FloatingKeyboardView;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. It must match the concrete type of target, because each branch
     * casts target directly and the cast throws ClassCastException for any other type.
     */
    public final int variant;

    public final ViewGroup target;

    public ActionClickListener(ViewGroup viewGroup, int i) {
        this.variant = i;
        this.target = viewGroup;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        ViewGroup viewGroup = this.target;
        switch (i) {
            case 0:
                // Opens a searchable dropdown listing the vendors of the picker.
                VendorPicker vendorPicker = (VendorPicker) viewGroup;
                Context context = vendorPicker.getContext();
                LinearLayout popupLayout = new LinearLayout(context);
                // Orientation 1 is vertical, so the search field sits above the list.
                popupLayout.setOrientation(1);
                Context context2 = popupLayout.getContext();
                int padLeft = VendorPicker.dpToPx(context2, 10);
                Context context3 = popupLayout.getContext();
                int padTop = VendorPicker.dpToPx(context3, 10);
                Context context4 = popupLayout.getContext();
                int padRight = VendorPicker.dpToPx(context4, 10);
                Context context5 = popupLayout.getContext();
                popupLayout.setPadding(padLeft, padTop, padRight, VendorPicker.dpToPx(context5, 10));
                GradientDrawable gradientDrawable = new GradientDrawable();
                // The panel gets a rounded background from a color resource. The popup's own
                // background is made transparent further down so these corners show.
                gradientDrawable.setColor(popupLayout.getContext().getColor(2131034207));
                Context context6 = popupLayout.getContext();
                gradientDrawable.setCornerRadius((float) VendorPicker.dpToPx(context6, 16));
                popupLayout.setBackground(gradientDrawable);
                Context context7 = vendorPicker.getContext();
                EditText editText = new EditText(context7);
                editText.setHint("搜索模型厂商");
                editText.setSingleLine(true);
                editText.setTextSize(15.0f);
                editText.setTextColor(editText.getContext().getColor(2131034208));
                editText.setHintTextColor(editText.getContext().getColor(2131034206));
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setColor(editText.getContext().getColor(2131034205));
                Context context8 = editText.getContext();
                gradientDrawable2.setCornerRadius((float) VendorPicker.dpToPx(context8, 11));
                editText.setBackground(gradientDrawable2);
                Context context9 = editText.getContext();
                int editPadding = VendorPicker.dpToPx(context9, 12);
                Context context10 = editText.getContext();
                editText.setPadding(editPadding, 0, VendorPicker.dpToPx(context10, 12), 0);
                Context context11 = vendorPicker.getContext();
                LinearLayout listLayout = new LinearLayout(context11);
                listLayout.setOrientation(1);
                Context context12 = vendorPicker.getContext();
                ScrollView scrollView = new ScrollView(context12);
                // Fill viewport lets the list area stretch to the scroll view's full height even
                // when only a few rows match.
                scrollView.setFillViewport(true);
                scrollView.setOverScrollMode(1);
                // The list matches the parent's width and wraps its content's height, so rows
                // stack and scroll vertically.
                scrollView.addView(listLayout, new ViewGroup.LayoutParams(-1, -2));
                Context context13 = vendorPicker.getContext();
                int editHeight = VendorPicker.dpToPx(context13, 46);
                popupLayout.addView(editText, new LinearLayout.LayoutParams(-1, editHeight));
                // Zero height with weight 1 gives the scroll view whatever height is left after
                // the 46dp search field and its 8dp top margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
                Context context14 = vendorPicker.getContext();
                layoutParams.topMargin = VendorPicker.dpToPx(context14, 8);
                popupLayout.addView(scrollView, layoutParams);
                Context context15 = vendorPicker.getContext();
                // Popup height is the smaller of 460dp and 68% of the screen height. For example,
                // at density 3 on a 2400px-tall screen, 1380px beats 1632px and is used.
                int min = Math.min(VendorPicker.dpToPx(context15, 460), (int) (((float) vendorPicker.getContext().getResources().getDisplayMetrics().heightPixels) * 0.68f));
                int width = vendorPicker.getWidth();
                Context context16 = vendorPicker.getContext();
                // Popup width is at least 260dp but grows to the picker's width. At density 3, a
                // 900px-wide picker beats 780px and is used.
                int max = Math.max(width, VendorPicker.dpToPx(context16, 260));
                // The popup is focusable so the search field inside it can take keyboard input.
                PopupWindow popupWindow = new PopupWindow(popupLayout, max, min, true);
                popupWindow.setOutsideTouchable(true);
                Context context17 = vendorPicker.getContext();
                popupWindow.setElevation((float) VendorPicker.dpToPx(context17, 10));
                // The window background is fully transparent so only the rounded panel drawable is
                // seen.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                // Each edit of the query re-filters this same list layout and passes this same
                // popup to the rebuilt rows.
                editText.addTextChangedListener(new VendorSearchWatcher(listLayout, vendorPicker, popupWindow));
                // An empty query matches every vendor, so the list opens full.
                VendorPicker.filterVendors(listLayout, vendorPicker, popupWindow, "");
                Context context18 = vendorPicker.getContext();
                // Places the popup below the picker, aligned to its left edge and pushed 7dp
                // further down.
                popupWindow.showAsDropDown(vendorPicker, 0, VendorPicker.dpToPx(context18, 7));
                return;
            default:
                ((FloatingKeyboardView) viewGroup).callback.invoke();
                return;
        }
    }
}
