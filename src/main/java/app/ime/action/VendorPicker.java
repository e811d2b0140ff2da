/*
 * A dropdown-style control that shows the selected AI provider's icon and name next to an expand
 * arrow; clicking it opens the search popup built by ActionClickListener. The popup also uses the
 * static helpers here. filterVendors rebuilds the list rows for a query from providers and
 * highlights the one equal to selected. loadVendorIcon resolves each provider's icon. updateView
 * redraws the closed control from selected, so it must be called after selected changes.
 */
package app.ime.action;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.dictionary.AiProvider;

import com.weike.ime.MainActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class VendorPicker extends LinearLayout {

    public static final int STABLE;

    /**
     * The source list for the popup; matches keep their original order.
     */
    public final List providers;

    public final Function1 onSelect;

    /**
     * The current choice. Rows compare against it by reference to choose the highlight colour, and
     * updateView reads it.
     */
    public AiProvider selected;

    public final ImageView icon;

    public final TextView label;

    static {
        STABLE = 0;
    }

    public VendorPicker(MainActivity mainActivity, AiProvider aiProvider, List list, Function1 onSelect) {
        super(mainActivity);
        this.providers = list;
        this.onSelect = onSelect;
        this.selected = aiProvider;
        this.icon = new ImageView(mainActivity);
        this.label = new TextView(mainActivity);
        // A horizontal row, vertically centred (gravity 16 is CENTER_VERTICAL).
        setOrientation(0);
        setGravity(16);
        setPadding(dpToPx(mainActivity, 14), 0, dpToPx(mainActivity, 12), 0);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(mainActivity.getColor(2131034205));
        gradientDrawable.setCornerRadius((float) dpToPx(mainActivity, 14));
        setBackground(gradientDrawable);
        this.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(this.icon, new LinearLayout.LayoutParams(dpToPx(mainActivity, 26), dpToPx(mainActivity, 26)));
        this.label.setTextSize(16.0f);
        this.label.setGravity(16);
        this.label.setPadding(dpToPx(mainActivity, 10), 0, dpToPx(mainActivity, 6), 0);
        // Zero width with weight 1 lets the label fill the space between the icon and the arrow.
        addView(this.label, new LinearLayout.LayoutParams(0, -1, 1.0f));
        ImageView imageView2 = new ImageView(mainActivity);
        imageView2.setImageResource(2131165283);
        imageView2.setColorFilter(mainActivity.getColor(2131034206));
        imageView2.setContentDescription("展开模型厂商");
        addView(imageView2, new LinearLayout.LayoutParams(dpToPx(mainActivity, 22), dpToPx(mainActivity, 22)));
        setClickable(true);
        // Variant 0 of ActionClickListener opens the vendor popup.
        setOnClickListener(new ActionClickListener(this, 0));
        // Fills in the icon and label for the initial provider.
        updateView();
    }

    /**
     * Truncates toward zero: 10dp at density 2.75 is 27.5 and becomes 27px.
     */
    public static int dpToPx(Context context, int i) {
        return (int) (((float) i) * context.getResources().getDisplayMetrics().density);
    }

    public static void loadVendorIcon(ImageView imageView, AiProvider aiProvider) {
        // Removes any tint left on a reused ImageView before setting the new image.
        imageView.clearColorFilter();
        String str = aiProvider.iconName;
        // With no icon name, CUSTOM gets one built-in drawable and every other provider gets
        // another.
        if (str == null) {
            int i = 2131165330;
            if (aiProvider != AiProvider.CUSTOM) {
                i = 2131165306;
            }
            imageView.setImageResource(i);
            return;
        }
        // The icon is looked up by its drawable name; unknown names get the fallback icon.
        int identifier = imageView.getContext().getResources().getIdentifier(str, "drawable", imageView.getContext().getPackageName());
        // getIdentifier returns 0 when no drawable has that name.
        if (identifier != 0) {
            imageView.setImageResource(identifier);
        } else {
            imageView.setImageResource(2131165330);
        }
    }

    public static final void filterVendors(LinearLayout linearLayout, VendorPicker vendorPicker, PopupWindow popupWindow, String str) {
        // Old rows are removed first, so each call shows only the current matches.
        linearLayout.removeAllViews();
        // The query is trimmed and matched case-insensitively as a substring of displayName. An
        // empty query matches every provider.
        String query = StringsKt.trim(str).toString();
        Iterable<AiProvider> iterable = vendorPicker.providers;
        ArrayList<AiProvider> arrayList = new ArrayList<>();
        for (AiProvider next : iterable) {
            if (StringsKt.contains(next.displayName, query, true)) {
                arrayList.add(next);
            }
        }
        int i = 0;
        for (AiProvider aiProvider : arrayList) {
            int i2 = i + 1;
            // The index can only go negative through int overflow, which the Kotlin helper
            // reports.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            AiProvider aiProvider2 = aiProvider;
            Context context = vendorPicker.getContext();
            LinearLayout linearLayout2 = new LinearLayout(context);
            linearLayout2.setGravity(16);
            Context context2 = linearLayout2.getContext();
            int rowPadding = dpToPx(context2, 12);
            Context context3 = linearLayout2.getContext();
            linearLayout2.setPadding(rowPadding, 0, dpToPx(context3, 12), 0);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The selected row gets a light blue fill; the others use the color resource shared
            // with the closed control.
            gradientDrawable.setColor(aiProvider2 == vendorPicker.selected ? Color.rgb(226, 239, 247) : linearLayout2.getContext().getColor(2131034205));
            Context context4 = linearLayout2.getContext();
            gradientDrawable.setCornerRadius((float) dpToPx(context4, 11));
            linearLayout2.setBackground(gradientDrawable);
            Context context5 = linearLayout2.getContext();
            ImageView imageView = new ImageView(context5);
            loadVendorIcon(imageView, aiProvider2);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Context context6 = linearLayout2.getContext();
            int iconSize = dpToPx(context6, 25);
            Context context7 = linearLayout2.getContext();
            linearLayout2.addView(imageView, new LinearLayout.LayoutParams(iconSize, dpToPx(context7, 25)));
            Context context8 = linearLayout2.getContext();
            TextView textView = new TextView(context8);
            textView.setText(aiProvider2.displayName);
            textView.setTextSize(15.0f);
            textView.setGravity(16);
            textView.setTextColor(textView.getContext().getColor(2131034208));
            Context context9 = textView.getContext();
            textView.setPadding(dpToPx(context9, 11), 0, 0, 0);
            linearLayout2.addView(textView, new LinearLayout.LayoutParams(0, -1, 1.0f));
            // A tap on a row passes the picker, that row's provider and the popup to
            // ListItemClickListener with variant 1.
            linearLayout2.setOnClickListener(new ListItemClickListener(vendorPicker, aiProvider2, popupWindow, 1));
            Context context10 = vendorPicker.getContext();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, dpToPx(context10, 54));
            // Rows are 54dp high, with a 5dp gap above every row after the first.
            if (i > 0) {
                Context context11 = vendorPicker.getContext();
                layoutParams.topMargin = dpToPx(context11, 5);
            }
            linearLayout.addView(linearLayout2, layoutParams);
            i = i2;
        }
        // When nothing matches, the list would be empty, so a centred message row of the same
        // height is shown instead.
        if (linearLayout.getChildCount() == 0) {
            Context context12 = vendorPicker.getContext();
            TextView textView2 = new TextView(context12);
            textView2.setText("没有匹配的模型厂商");
            textView2.setGravity(17);
            textView2.setTextSize(14.0f);
            textView2.setTextColor(textView2.getContext().getColor(2131034206));
            Context context13 = vendorPicker.getContext();
            linearLayout.addView(textView2, new LinearLayout.LayoutParams(-1, dpToPx(context13, 54)));
        }
    }

    public final void updateView() {
        // selected must be non-null here, since its iconName and displayName are read directly.
        loadVendorIcon(this.icon, this.selected);
        String displayName = this.selected.displayName;
        TextView textView = this.label;
        textView.setText(displayName);
        textView.setTextColor(getContext().getColor(2131034208));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
