/*
 * Turns one variant number, fixed at construction, into either a settings screen, a card body or a
 * small value callback for MainActivity. Screen variants take a LinearLayout and fill it with
 * views from the activity's helper methods. Their cards get callbacks that are often new instances
 * of this class with another variant, so building one screen also builds the builders for its
 * parts. Some variants store a view or container in a MainActivity field before calling a render
 * method on the same activity, and that activity state is what the screens share. Any throwable
 * leaves invoke through sneakyThrow as the same object.
 */
package app.ime.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dictionary.DefaultOptions;
import app.dictionary.DictionaryManager;
import app.dictionary.AppEntry;
import app.dictionary.ImageChoice;
import app.ime.keyboard.VolumeSliderListener;

import com.weike.ime.MainActivity;
import com.weike.ime.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * One class fills many roles, chosen by variant in invoke. Some variants build a screen or card into a
 * LinearLayout, some are value callbacks taking a Boolean or Integer, and some keep a TextView. An
 * argument of any other type makes invoke throw ClassCastException. Variants are wired from here: 16–19
 * from 3, 0 from 6, 28 and 29 from 7, 21–27 from 11, 20 from 12, 1 from 24 and 2 from 25.
 */
public final class SettingsScreenBuilder implements Function1 {
    /**
     * Picks the branch in invoke. Values 0 to 28 each have their own case. Every other value,
     * including 29 and any negative number, falls to the default branch, which builds the volume
     * slider. The field is final, so an instance keeps one behaviour for its whole life.
     */
    public final int variant;
    /**
     * Serves as the Context for every view built here and as the owner of the fields that variants
     * 16–19, 9, 11, 12, 15 and 22 write. Builders created inside invoke receive this same
     * activity, so nested callbacks all act on one activity.
     */
    public final MainActivity activity;

    /**
     * Neither argument is checked. An unknown variant does not fail here; it only selects the
     * default branch later in invoke.
     */
    public SettingsScreenBuilder(MainActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    /**
     * Builds the haptic strength tile into the given layout for variant 28. It returns the same
     * Unit.INSTANCE value as every branch of invoke.
     */
    private final Object buildStrengthOptionCard(Object obj) {
        // The cast throws ClassCastException if obj is not a LinearLayout. This method is called
        // from inside invoke's try, so that exception reaches the caller unchanged through
        // sneakyThrow.
        LinearLayout linearLayout = (LinearLayout) obj;
        int flag = MainActivity.companionFlag;
        // One strengths list is passed both to the IndexedCallback and to the scroll task, so both
        // work with the same ordering of DefaultOptions.VALUES. The control shows six fixed
        // labels, and each label is identified only by its position.
        List strengths = CollectionsKt.toList(DefaultOptions.VALUES);
        List strengthLabels = CollectionsKt.listOf(new String[]{"\u65e0", "\u7cfb\u7edf", "\u5f31", "\u9002\u4e2d", "\u8f83\u5f3a", "\u5f3a"});
        MainActivity mainActivity = activity;
        // The control starts at index 0. The scroll task is launched only after the tile has been
        // added to the layout, so it receives a control that is already attached.
        SegmentedControl strengthTile = new SegmentedControl(mainActivity, strengthLabels, 0, new IndexedCallback(mainActivity, strengths, 1));
        linearLayout.addView(strengthTile);
        ScrollToIndexTaskKt.launchScrollToIndexTask(mainActivity, strengthTile, strengths);
        return Unit.INSTANCE;
    }

    // Each variant builds one settings screen, option card or value callback.
    @Override
    public final Object invoke(Object obj) {
        // The try covers the whole switch, including the asset read in variant 4 and every cast of
        // obj, so each failure path ends in the same catch.
        try {
            MainActivity mainActivity = activity;
            // Every branch returns this one Unit value. Callers get nothing else back, and all
            // real results are side effects on the layout or on the activity.
            Unit unit = Unit.INSTANCE;
            switch (variant) {
                case 0:
                    // The unboxing throws NullPointerException when obj is null and
                    // ClassCastException when obj is not a Boolean. The value goes unchanged to
                    // the prediction-learning save task, with the activity passed first.
                    boolean learningEnabled = ((Boolean) obj).booleanValue();
                    int flag = MainActivity.companionFlag;
                    SavePredictionLearningKt.launchSavePredictionLearning(mainActivity, learningEnabled);
                    return unit;
                case 1:
                    // Receives the index chosen on the five-step tile that variant 24 builds, so
                    // with that tile the value is 0 to 4. This launcher takes the value first and
                    // the activity second, the reverse of the boolean launchers.
                    int heightLevel = ((Integer) obj).intValue();
                    int flag2 = MainActivity.companionFlag;
                    SaveHeightLevelKt.launchSaveHeightLevel(heightLevel, mainActivity);
                    return unit;
                case 2:
                    // Receives the index from variant 25's five-option tile. For example, index 3
                    // is the position of the "24dp" label. How that index turns into an actual
                    // offset is left to the save task.
                    int bottomOffsetIndex = ((Integer) obj).intValue();
                    int flag3 = MainActivity.companionFlag;
                    SaveBottomOffsetKt.launchSaveBottomOffset(bottomOffsetIndex, mainActivity);
                    return unit;
                case 3:
                    // Builds the first screen from top to bottom in four parts: a centred icon and
                    // two text lines, a card of four statistic tiles, two menu rows under a
                    // section title, and two more menu rows under another title. The order of the
                    // addView calls is the order on screen.
                    LinearLayout linearLayout = (LinearLayout) obj;
                    int flag4 = MainActivity.companionFlag;
                    LinearLayout linearLayout2 = new LinearLayout(mainActivity);
                    // Orientation 1 is LinearLayout.VERTICAL and gravity 1 is
                    // Gravity.CENTER_HORIZONTAL, so the icon and both text lines are stacked and
                    // centred across the width.
                    linearLayout2.setOrientation(1);
                    linearLayout2.setGravity(1);
                    ImageView imageView = new ImageView(mainActivity);
                    imageView.setImageResource(R.drawable.icon);
                    imageView.setBackground(mainActivity.roundedBackground(0, 16));
                    // Clipping to the outline trims the square image to the shape of the
                    // background view's outline. CENTER_CROP fills the 64dp square without
                    // distortion and cuts off whatever overflows.
                    imageView.setClipToOutline(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mainActivity.dp(64), mainActivity.dp(64));
                    layoutParams.topMargin = mainActivity.dp(10);
                    linearLayout2.addView(imageView, layoutParams);
                    TextView textView = new TextView(mainActivity);
                    textView.setText("\u7ef4\u523b\u8f93\u5165\u6cd5");
                    textView.setTextSize(25.0f);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    // Gravity 17 is Gravity.CENTER, so the title is centred on both axes inside
                    // its match-parent width. In marginParams, -1 and -2 are MATCH_PARENT and
                    // WRAP_CONTENT.
                    textView.setGravity(17);
                    textView.setTextColor(mainActivity.getColor(R.color.text));
                    textView.setLayoutParams(MainActivity.marginParams(mainActivity, -1, -2, 10, 0, 8));
                    linearLayout2.addView(textView);
                    TextView textView2 = new TextView(mainActivity);
                    textView2.setText("\u672c\u5730\u4f18\u5148\uff0c\u8bed\u97f3\u4e0e\u79bb\u7ebf\u8f93\u5165");
                    textView2.setTextSize(14.0f);
                    textView2.setGravity(17);
                    textView2.setTextColor(mainActivity.getColor(R.color.muted));
                    textView2.setLayoutParams(MainActivity.marginParams(mainActivity, -1, -2, 3, 0, 8));
                    linearLayout2.addView(textView2);
                    linearLayout.addView(linearLayout2);
                    linearLayout.addView(mainActivity.sectionTitle("\u542c\u5199\u7edf\u8ba1"));
                    LinearLayout linearLayout3 = mainActivity.card(0);
                    // statTile is handed builders for variants 16 and 17, and the next row gets 18
                    // and 19. Each of those variants only stores the TextView it receives in a
                    // single activity field.
                    linearLayout3.addView(mainActivity.statRow(mainActivity.statTile("\u603b\u542c\u5199\u65f6\u95f4", R.drawable.ic_timer, new SettingsScreenBuilder(mainActivity, 16)), mainActivity.statTile("\u542c\u5199\u5b57\u6570", R.drawable.ic_article, new SettingsScreenBuilder(mainActivity, 17))));
                    linearLayout3.addView(mainActivity.statRow(mainActivity.statTile("\u8282\u7701\u7684\u65f6\u95f4", R.drawable.ic_volume_up, new SettingsScreenBuilder(mainActivity, 18)), mainActivity.statTile("\u5e73\u5747\u542c\u5199\u901f\u5ea6", R.drawable.ic_speed, new SettingsScreenBuilder(mainActivity, 19))));
                    linearLayout.addView(linearLayout3);
                    // Called after both stat rows are in the card and the card is attached. It
                    // renders the activity's current stats object rather than a value computed
                    // here.
                    mainActivity.renderStats(mainActivity.stats);
                    linearLayout.addView(mainActivity.sectionTitle("\u8bbe\u7f6e"));
                    // Each menu row pairs two tiles. Each tile has its own SettingsMenuAction
                    // number, which is the only thing telling the tiles' actions apart.
                    linearLayout.addView(mainActivity.menuRow(mainActivity.menuTile("\u5e03\u5c40\u548c\u663e\u793a", "\u5916\u89c2\u4e0e\u5019\u9009\u8bcd\u5927\u5c0f", R.drawable.ic_dashboard, new SettingsMenuAction(mainActivity, 16)), mainActivity.menuTile("\u6309\u952e\u6548\u679c", "\u58f0\u97f3\u4e0e\u89e6\u611f\u5f3a\u5ea6", R.drawable.ic_speed, new SettingsMenuAction(mainActivity, 17))));
                    // This row and the two after it pass the same marginParams with a fixed height
                    // of dp(156). The first row above uses whatever default params menuRow gives
                    // it.
                    linearLayout.addView(mainActivity.menuRow(mainActivity.menuTile("\u8f85\u52a9\u8f93\u5165", "\u6807\u70b9\u4e0e\u82f1\u6587\u8f93\u5165", R.drawable.ic_edit, new SettingsMenuAction(mainActivity, 18)), mainActivity.menuTile("\u5b9a\u5236\u8f93\u5165\u6cd5", "\u6a21\u5f0f\u80f6\u56ca\u3001Logo \u4e0e\u6536\u8d77\u952e", R.drawable.ic_palette, new SettingsMenuAction(mainActivity, 19))), MainActivity.marginParams(mainActivity, -1, mainActivity.dp(156), 12, 0, 8));
                    linearLayout.addView(mainActivity.menuRow(mainActivity.menuTile("\u952e\u76d8\u7ba1\u7406", "\u4e2d\u6587\u4e3b\u952e\u76d8\u4e0e\u4e5d\u5bab\u683c", R.drawable.ic_keyboard, new SettingsMenuAction(mainActivity, 20)), mainActivity.menuTile("\u526a\u8d34\u677f", "\u672c\u673a\u526a\u8d34\u677f\u5386\u53f2", R.drawable.ic_clipboard, new SettingsMenuAction(mainActivity, 21))), MainActivity.marginParams(mainActivity, -1, mainActivity.dp(156), 12, 0, 8));
                    linearLayout.addView(mainActivity.menuRow(mainActivity.menuTile("\u4f18\u5316\u8f93\u5165", "\u8bcd\u5178\u3001\u6587\u98ce\u4e0e\u8868\u8fbe\u4f18\u5316", R.drawable.ic_dictionary, new SettingsMenuAction(mainActivity, 10)), mainActivity.menuTile("\u8bed\u97f3\u4e0e\u6587\u672c", "\u63a5\u53e3\u8fde\u63a5\u4e0e\u6a21\u578b\u914d\u7f6e", R.drawable.ic_api, new SettingsMenuAction(mainActivity, 11))), MainActivity.marginParams(mainActivity, -1, mainActivity.dp(156), 12, 0, 8));
                    linearLayout.addView(mainActivity.sectionTitle("\u66f4\u591a"));
                    // The first row under the last section title is added without explicit params,
                    // while the row below it again gets the 156dp marginParams.
                    linearLayout.addView(mainActivity.menuRow(mainActivity.menuTile("\u672c\u673a\u6570\u636e", "\u5386\u53f2\u8bb0\u5f55\u4e0e\u672c\u673a\u5b66\u4e60", R.drawable.ic_chart, new SettingsMenuAction(mainActivity, 12)), mainActivity.menuTile("\u6743\u9650\u7ba1\u7406", "\u8f93\u5165\u6cd5\u3001\u5f55\u97f3\u4e0e\u60ac\u6d6e\u7a97", R.drawable.ic_palette, new SettingsMenuAction(mainActivity, 13))));
                    linearLayout.addView(mainActivity.menuRow(mainActivity.menuTile("\u5173\u4e8e", "\u5f00\u6e90\u534f\u8bae\u4e0e\u6350\u52a9", R.drawable.ic_info, new SettingsMenuAction(mainActivity, 14)), mainActivity.menuTile("\u6d4b\u8bd5", "\u9a8c\u8bc1\u8f93\u5165\u6cd5\u4e0e\u5f53\u524d\u914d\u7f6e", R.drawable.ic_keyboard, new SettingsMenuAction(mainActivity, 15))), MainActivity.marginParams(mainActivity, -1, mainActivity.dp(156), 12, 0, 8));
                    return unit;
                case 4:
                    LinearLayout linearLayout4 = (LinearLayout) obj;
                    int flag5 = MainActivity.companionFlag;
                    // Builds a screen with a header, a text card, a card with two action rows, and
                    // a card holding text and an image loaded from the app's assets. The header's
                    // back-style action is SettingsClickAction number 2.
                    linearLayout4.addView(mainActivity.screenHeader("\u5173\u4e8e\u6211\u4eec", new SettingsClickAction(mainActivity, 2)));
                    LinearLayout linearLayout5 = mainActivity.card(0);
                    TextView textView3 = new TextView(mainActivity);
                    textView3.setText("\u7ef4\u523b\u8f93\u5165\u6cd5");
                    textView3.setTextSize(22.0f);
                    textView3.setTypeface(Typeface.DEFAULT_BOLD);
                    textView3.setTextColor(mainActivity.getColor(R.color.text));
                    linearLayout5.addView(textView3);
                    TextView textView4 = new TextView(mainActivity);
                    textView4.setText("\u5f00\u6e90\u7684\u8bed\u97f3\u4e0e\u79bb\u7ebf\u8f93\u5165\u6cd5");
                    textView4.setTextSize(16.0f);
                    textView4.setTextColor(mainActivity.getColor(R.color.muted));
                    textView4.setLayoutParams(MainActivity.marginParams(mainActivity, -1, -2, 6, 0, 8));
                    linearLayout5.addView(textView4);
                    linearLayout4.addView(linearLayout5);
                    linearLayout4.addView(mainActivity.sectionTitle("\u5f00\u6e90\u534f\u8bae"));
                    LinearLayout linearLayout6 = mainActivity.card(0);
                    // Both rows pass false as actionRow's second argument. The divider goes
                    // between them, so the card shows two rows separated by one line.
                    linearLayout6.addView(mainActivity.actionRow("GNU GPL v3.0 \u6216\u66f4\u9ad8\u7248\u672c", false, new SettingsClickAction(mainActivity, 3)));
                    mainActivity.addDivider(linearLayout6);
                    linearLayout6.addView(mainActivity.actionRow("\u7b2c\u4e09\u65b9\u5f00\u6e90\u58f0\u660e", false, new SettingsClickAction(mainActivity, 4)));
                    linearLayout4.addView(linearLayout6);
                    linearLayout4.addView(mainActivity.sectionTitle("\u6350\u52a9\u6211"));
                    LinearLayout linearLayout7 = mainActivity.card(0);
                    TextView textView5 = new TextView(mainActivity);
                    textView5.setText("\u5982\u679c\u4f60\u89c9\u5f97\u8f6f\u4ef6\u6709\u5e2e\u5230\u4f60\uff0c\u6b22\u8fce\u5728\u6b64\u6350\u52a9\u3002\u6350\u52a9\u5c06\u7528\u4e8e\u8bcd\u5178\u7ef4\u62a4\u3001\u517c\u5bb9\u6d4b\u8bd5\u548c\u6301\u7eed\u5f00\u53d1\u3002");
                    textView5.setTextSize(17.0f);
                    // Adds dp(4) pixels of extra space between lines and keeps the multiplier at
                    // 1.0. For example, on a 2x density screen each line gains 8 pixels.
                    textView5.setLineSpacing(mainActivity.dp(4), 1.0f);
                    textView5.setTextColor(mainActivity.getColor(R.color.text));
                    linearLayout7.addView(textView5);
                    ImageView imageView2 = new ImageView(mainActivity);
                    imageView2.setContentDescription("\u652f\u4ed8\u5b9d\u6350\u52a9\u4e8c\u7ef4\u7801");
                    // Combined with FIT_CENTER and the WRAP_CONTENT height set below,
                    // adjustViewBounds lets the view size its height from the bitmap's aspect
                    // ratio across the full width.
                    imageView2.setAdjustViewBounds(true);
                    imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // AssetManager.open throws IOException if the asset is missing. By then the
                    // header and the first two cards are already in linearLayout4, and the final
                    // card is not added, so a failure leaves those earlier views in place.
                    InputStream stream = mainActivity.getAssets().open("images/alipay-donation.jpg");
                    Bitmap bitmap;
                    // open sits outside this try, so if it throws there is no stream to hand on.
                    // Once it succeeds, CloseableKt.closeFinally receives the stream exactly once: with the
                    // failure when decoding throws, after which that failure still propagates, or
                    // with null on success.
                    try {
                        // BitmapFactory.decodeStream returns null when the bytes cannot be
                        // decoded, and in that case the view below simply shows no image.
                        bitmap = BitmapFactory.decodeStream(stream);
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(stream, error);
                        }
                    }
                    // On the normal path the stream is closed here with no pending exception,
                    // before the bitmap is used. The decoded bitmap does not depend on the stream
                    // staying open.
                    CloseableKt.closeFinally(stream, null);
                    imageView2.setImageBitmap(bitmap);
                    imageView2.setLayoutParams(MainActivity.marginParams(mainActivity, -1, -2, 16, 0, 8));
                    linearLayout7.addView(imageView2);
                    linearLayout4.addView(linearLayout7);
                    return unit;
                case 5:
                    // Builds a two-card screen. Each card has a ToggleSwitch as its trailing view,
                    // and the same switch is also handed to an OptionCardBinder, with binder
                    // numbers 6 and 7.
                    LinearLayout linearLayout8 = (LinearLayout) obj;
                    int flag7 = MainActivity.companionFlag;
                    linearLayout8.addView(mainActivity.screenHeader("\u526a\u8d34\u677f", new SettingsMenuAction(mainActivity, 28)));
                    // The second ToggleSwitch argument is the starting state. It is false here and
                    // true for the second switch, which is what each switch shows before anything
                    // else changes it.
                    ToggleSwitch historySwitch = new ToggleSwitch(mainActivity, false, new ToggleSettingAction(mainActivity, 1));
                    linearLayout8.addView(mainActivity.illustratedOptionCard("\u526a\u8d34\u677f\u5386\u53f2", mainActivity.descriptionText("\u590d\u5236\u7684\u5185\u5bb9\u4f1a\u663e\u793a\u5728\u8fd9\u91cc", "\u70b9\u51fb\u5185\u5bb9\u5373\u53ef\u7c98\u8d34", "\u5411\u5de6\u6ed1\u52a8\u53ef\u5220\u9664"), historySwitch, new OptionCardBinder(mainActivity, historySwitch, 6)));
                    ToggleSwitch quickPasteSwitch = new ToggleSwitch(mainActivity, true, new ToggleSettingAction(mainActivity, 2));
                    // Only the second card passes marginParams, which separates it from the first.
                    // The same pattern repeats on the later screens: the first card uses default
                    // params and each following card gets the params with 12.
                    linearLayout8.addView(mainActivity.illustratedOptionCard("\u6700\u8fd1\u590d\u5236\u5feb\u901f\u7c98\u8d34", mainActivity.descriptionText("\u590d\u5236\u975e\u654f\u611f\u5185\u5bb9\u540e\u7684 15 \u79d2\u5185\uff0c\u952e\u76d8\u5de6\u4e0a\u89d2\u4f1a\u663e\u793a\u7c98\u8d34\u6309\u94ae", "\u70b9\u51fb\u540e\u7acb\u5373\u7c98\u8d34\uff0c\u4e0d\u5199\u5165\u526a\u8d34\u677f\u5386\u53f2"), quickPasteSwitch, new OptionCardBinder(mainActivity, quickPasteSwitch, 7)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    return unit;
                case 6:
                    // Builds five cards in order. The first has no trailing view and gets
                    // ToggleSettingAction 9 as its content builder, and each of the other four
                    // pairs a ToggleSwitch with an OptionCardBinder.
                    LinearLayout linearLayout9 = (LinearLayout) obj;
                    int flag8 = MainActivity.companionFlag;
                    linearLayout9.addView(mainActivity.screenHeader("\u8f85\u52a9\u8f93\u5165", new SettingsClickAction(mainActivity, 7)));
                    // A null trailing view means this card has no switch. Its body comes from the
                    // ToggleSettingAction passed as the last argument.
                    linearLayout9.addView(mainActivity.illustratedOptionCard("\u6807\u70b9\u4e60\u60ef", mainActivity.descriptionText("\u9009\u62e9\u542c\u5199\u4e0e\u6da6\u8272\u7ed3\u679c\u7684\u6807\u70b9\u89c4\u5219", "\u8bbe\u7f6e\u4f1a\u5728\u4e0b\u4e00\u6b21\u8f93\u51fa\u65f6\u751f\u6548"), null, new ToggleSettingAction(mainActivity, 9)));
                    ToggleSwitch autoCapitalSwitch = new ToggleSwitch(mainActivity, false, new ToggleSettingAction(mainActivity, 10));
                    linearLayout9.addView(mainActivity.illustratedOptionCard("\u82f1\u6587\u9996\u5b57\u6bcd\u81ea\u52a8\u5927\u5199", mainActivity.descriptionText("\u5f00\u542f\u540e\uff0c\u82f1\u6587\u53e5\u9996\u4f1a\u81ea\u52a8\u4f7f\u7528\u5927\u5199\u5b57\u6bcd"), autoCapitalSwitch, new OptionCardBinder(mainActivity, autoCapitalSwitch, 9)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    ToggleSwitch doubleSpaceSwitch = new ToggleSwitch(mainActivity, false, new ToggleSettingAction(mainActivity, 11));
                    linearLayout9.addView(mainActivity.illustratedOptionCard("\u53cc\u51fb\u7a7a\u683c\u8f93\u5165\u53e5\u53f7", mainActivity.descriptionText("\u8fde\u7eed\u53cc\u51fb\u6587\u5b57\u952e\u76d8\u7684\u7a7a\u683c\u952e", "\u4f1a\u8f93\u5165\u4e00\u4e2a\u53e5\u53f7\u5e76\u4fdd\u7559\u6b63\u5e38\u7a7a\u683c\u903b\u8f91"), doubleSpaceSwitch, new OptionCardBinder(mainActivity, doubleSpaceSwitch, 10)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    ToggleSwitch suggestionSwitch = new ToggleSwitch(mainActivity, false, new ToggleSettingAction(mainActivity, 12));
                    // Binder numbers on this screen are 9, 10, 0 and 1 in card order. They do not
                    // follow the ToggleSettingAction numbers 10, 11 and 12 used for the switches'
                    // callbacks.
                    linearLayout9.addView(mainActivity.illustratedOptionCard("\u8054\u60f3\u8bcd", mainActivity.descriptionText("\u5b8c\u6210\u8f93\u5165\u540e\uff0c\u5728\u5019\u9009\u680f\u663e\u793a\u4e0b\u4e00\u8bcd\u5efa\u8bae", "\u5f00\u59cb\u8f93\u5165\u62fc\u97f3\u6216\u82f1\u6587\u65f6\u4f1a\u7acb\u5373\u6062\u590d\u6b63\u5e38\u5019\u9009"), suggestionSwitch, new OptionCardBinder(mainActivity, suggestionSwitch, 0)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    // This switch's change callback is this class with variant 0 rather than a
                    // ToggleSettingAction, so a toggle goes straight to the prediction-learning
                    // save task.
                    ToggleSwitch learningSwitch = new ToggleSwitch(mainActivity, false, new SettingsScreenBuilder(mainActivity, 0));
                    linearLayout9.addView(mainActivity.illustratedOptionCard("\u672c\u673a\u8054\u60f3\u5b66\u4e60", mainActivity.descriptionText("\u4ec5\u8bb0\u5f55\u5df2\u786e\u8ba4\u8bcd\u4e0e\u4e0b\u4e00\u8bcd\u7684\u4f7f\u7528\u6b21\u6570", "\u4e0d\u4f1a\u4fdd\u5b58\u5b8c\u6574\u53e5\u5b50\u3001\u62fc\u97f3\u6216\u53ef\u6d4f\u89c8\u7684\u8f93\u5165\u5386\u53f2"), learningSwitch, new OptionCardBinder(mainActivity, learningSwitch, 1)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    return unit;
                case 7:
                    // Builds two cards whose bodies come from this class. Variant 28 builds the
                    // strength control, and variant 29, which has no case of its own, reaches the
                    // default branch and builds the volume slider.
                    LinearLayout linearLayout10 = (LinearLayout) obj;
                    int flag9 = MainActivity.companionFlag;
                    linearLayout10.addView(mainActivity.screenHeader("\u6309\u952e\u6548\u679c", new SettingsMenuAction(mainActivity, 24)));
                    linearLayout10.addView(mainActivity.illustratedOptionCard("\u89e6\u611f\u5f3a\u5ea6", mainActivity.descriptionText("\u9009\u62e9\u9002\u5408\u81ea\u5df1\u7684\u89e6\u611f\u5f3a\u5ea6", "\u6bcf\u6b21\u6309\u952e\u4f1a\u6309\u5f53\u524d\u5f3a\u5ea6\u53cd\u9988"), null, new SettingsScreenBuilder(mainActivity, 28)));
                    linearLayout10.addView(mainActivity.illustratedOptionCard("\u6309\u952e\u97f3\u91cf", mainActivity.descriptionText("\u62d6\u52a8\u6ed1\u5757\u8c03\u6574\u6309\u952e\u97f3\u91cf", "\u62d6\u5230\u6700\u5de6\u4fa7\u5373\u53ef\u9759\u97f3"), null, new SettingsScreenBuilder(mainActivity, 29)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    return unit;
                case 8:
                    // Builds three cards whose bodies come from ToggleSettingAction 6, 7 and 8.
                    // The symbols are rendered from the activity's nineKeySymbols only after all
                    // three cards are attached.
                    LinearLayout linearLayout11 = (LinearLayout) obj;
                    int flag10 = MainActivity.companionFlag;
                    linearLayout11.addView(mainActivity.screenHeader("\u952e\u76d8\u7ba1\u7406", new SettingsClickAction(mainActivity, 6)));
                    linearLayout11.addView(mainActivity.illustratedOptionCard("\u6bcf\u6b21\u8c03\u51fa\u9ed8\u8ba4\u6a21\u5f0f", mainActivity.descriptionText("\u9009\u62e9\u6bcf\u6b21\u8c03\u51fa\u8f93\u5165\u6cd5\u65f6\u6700\u5148\u663e\u793a\u7684\u6a21\u5f0f", "\u672a\u5f00\u542f\u7684\u6a21\u5f0f\u4e0d\u4f1a\u51fa\u73b0\u5728\u53ef\u9009\u5217\u8868\u4e2d"), null, new ToggleSettingAction(mainActivity, 6)));
                    linearLayout11.addView(mainActivity.illustratedOptionCard("\u4e2d\u6587\u4e3b\u952e\u76d8", mainActivity.descriptionText("\u9009\u62e9 26 \u952e\u5168\u952e\u76d8\u6216\u4e5d\u5bab\u683c\u62fc\u97f3", "\u5207\u6362\u540e\u5728\u4e0b\u4e00\u6b21\u6253\u5f00\u952e\u76d8\u65f6\u5e94\u7528"), null, new ToggleSettingAction(mainActivity, 7)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    linearLayout11.addView(mainActivity.illustratedOptionCard("\u4e5d\u5bab\u683c\u7b26\u53f7", mainActivity.descriptionText("\u70b9\u51fb\u7b26\u53f7\u53ef\u7f16\u8f91", "\u957f\u6309\u53f3\u4fa7\u62d6\u52a8\u67c4\u53ef\u8c03\u6574\u4fa7\u8fb9\u680f\u987a\u5e8f"), null, new ToggleSettingAction(mainActivity, 8)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    mainActivity.renderNineKeySymbols(mainActivity.nineKeySymbols);
                    return unit;
                case 9:
                    // Builds the dictionary screen. It has two dictionary cards with status text,
                    // a progress bar and a button, an add button, three list sections whose
                    // containers are stored on the activity, a per-app style picker and one switch
                    // card.
                    LinearLayout linearLayout12 = (LinearLayout) obj;
                    int flag11 = MainActivity.companionFlag;
                    linearLayout12.addView(mainActivity.screenHeader("\u4f18\u5316\u8f93\u5165", new SettingsMenuAction(mainActivity, 25)));
                    linearLayout12.addView(mainActivity.sectionTitle("\u79bb\u7ebf\u8bcd\u5178\u589e\u5f3a"));
                    // Each dictionary card reads its state from its own DictionaryManager. This
                    // first manager is also kept by the DownloadStartListener, so clicks act
                    // through the same instance that supplied the initial state.
                    DictionaryManager dictionaryManager = new DictionaryManager(mainActivity);
                    boolean enhancedEnabled = dictionaryManager.isEnhancedDictionaryEnabled();
                    TextView textView6 = new TextView(mainActivity);
                    // One flag picks both the status label and its colour: the text colour when
                    // enabled, the muted colour when not.
                    textView6.setText(enhancedEnabled ? "\u5df2\u542f\u7528" : "\u672a\u4e0b\u8f7d");
                    textView6.setTextSize(14.0f);
                    textView6.setTextColor(mainActivity.getColor(enhancedEnabled ? R.color.text : R.color.muted));
                    ProgressBar enhancedProgress = mainActivity.createProgressBar();
                    // setOnClickListener below replaces any click listener the view held, so
                    // DownloadStartListener is the listener the button keeps.
                    Button enhancedButton = mainActivity.actionButton(enhancedEnabled ? "\u5df2\u542f\u7528" : "\u4e0b\u8f7d\u5e76\u542f\u7528", new NoOpAction());
                    // When the dictionary is already enabled the button is disabled and drawn at
                    // 0.62 alpha. Otherwise it is clickable at full alpha.
                    enhancedButton.setEnabled(!enhancedEnabled);
                    enhancedButton.setAlpha(enhancedEnabled ? 0.62f : 1.0f);
                    enhancedButton.setOnClickListener(new DownloadStartListener(enhancedButton, enhancedProgress, textView6, mainActivity, dictionaryManager));
                    // The same status view, progress bar and button go to both the click listener
                    // and the OptionCardHandler, so both update the one set of views shown on the
                    // card.
                    linearLayout12.addView(mainActivity.illustratedOptionCard("\u589e\u5f3a\u8bcd\u5178", mainActivity.descriptionText("\u6269\u5c55\u8bcd\u6c47\u3001\u817e\u8baf\u8bcd\u6c47\u3001\u82f1\u6587\u6df7\u8f93\u4e0e Emoji", "25 MB\uff0c\u4e0b\u8f7d\u540e\u7acb\u5373\u5207\u6362\uff0c\u4e0d\u5728\u672c\u673a\u7f16\u8bd1"), null, new OptionCardHandler(textView6, mainActivity, enhancedProgress, enhancedButton, 1)));
                    DictionaryManager dictionaryManager2 = new DictionaryManager(mainActivity);
                    boolean baseEnhancedEnabled = dictionaryManager2.isEnhancedDictionaryEnabled();
                    boolean longSentenceEnabled = dictionaryManager2.isLongSentenceEnabled();
                    TextView textView7 = new TextView(mainActivity);
                    // Chooses among three labels. If the long-sentence pack is enabled, the first
                    // label wins. Otherwise the base flag decides: with base false you get the
                    // second label, and with base true the third. Unlike the first card, the
                    // colour is always muted.
                    textView7.setText(longSentenceEnabled ? "\u5df2\u542f\u7528" : !baseEnhancedEnabled ? "\u9700\u5148\u542f\u7528\u589e\u5f3a\u8bcd\u5178" : "\u672a\u4e0b\u8f7d");
                    textView7.setTextSize(14.0f);
                    textView7.setTextColor(mainActivity.getColor(R.color.muted));
                    ProgressBar longSentenceProgress = mainActivity.createProgressBar();
                    Button longSentenceButton = mainActivity.actionButton(longSentenceEnabled ? "\u79fb\u9664\u957f\u53e5\u589e\u5f3a" : "\u4e0b\u8f7d\u957f\u53e5\u589e\u5f3a", new NoOpAction());
                    // The long-sentence button works only once the base enhanced dictionary is
                    // enabled, or to remove an installed pack. Otherwise it is disabled and drawn
                    // at half opacity.
                    longSentenceButton.setEnabled(baseEnhancedEnabled || longSentenceEnabled);
                    longSentenceButton.setAlpha(baseEnhancedEnabled || longSentenceEnabled ? 1.0f : 0.5f);
                    // The listener receives the long-sentence flag as it was when the screen was
                    // built, not a value re-read at click time.
                    longSentenceButton.setOnClickListener(new DictionaryClickListener(longSentenceEnabled, dictionaryManager2, longSentenceButton, longSentenceProgress, textView7, mainActivity));
                    linearLayout12.addView(mainActivity.illustratedOptionCard("\u4e07\u8c61\u957f\u53e5\u589e\u5f3a", mainActivity.descriptionText("\u6539\u5584\u957f\u53e5\u5207\u5206\u3001\u4e0a\u4e0b\u6587\u6392\u5e8f\u4e0e\u6574\u53e5\u5019\u9009", "\u7ea6 400 MB\uff0c\u4ec5\u5728\u4e3b\u52a8\u4e0b\u8f7d\u540e\u542f\u7528"), null, new OptionCardHandler(textView7, mainActivity, longSentenceProgress, longSentenceButton, 0)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    linearLayout12.addView(mainActivity.actionButton("\u6dfb\u52a0\u8bcd\u6761", new SettingsMenuAction(mainActivity, 26)));
                    linearLayout12.addView(mainActivity.sectionTitle("\u4e13\u4e1a\u8bcd\u5e93"));
                    // Each list section follows the same order: create a vertical container, store
                    // it on the activity, attach it, then call the matching render method with the
                    // activity's current list.
                    LinearLayout linearLayout13 = new LinearLayout(mainActivity);
                    linearLayout13.setOrientation(1);
                    mainActivity.professionalTermsContainer = linearLayout13;
                    linearLayout12.addView(linearLayout13);
                    mainActivity.renderProfessionalTerms(mainActivity.professionalTerms);
                    linearLayout12.addView(mainActivity.sectionTitle("\u6253\u5b57\u8bcd\u5178"));
                    LinearLayout linearLayout14 = new LinearLayout(mainActivity);
                    linearLayout14.setOrientation(1);
                    mainActivity.typingEntriesContainer = linearLayout14;
                    linearLayout12.addView(linearLayout14);
                    mainActivity.renderTypingEntries(mainActivity.typingEntries);
                    linearLayout12.addView(mainActivity.sectionTitle("\u5e94\u7528\u6587\u98ce"));
                    EditText packageNameField = mainActivity.inputField("\u5e94\u7528\u5305\u540d");
                    // collectionSizeOrDefault returns the real size for a Collection, so the label
                    // list is sized to exactly the number of AppEntry values. The loop copies
                    // labels in the same order as styles, so label i belongs to styles element i.
                    List styles = CollectionsKt.toList(AppEntry.VALUES);
                    // A new IntRef holds 0, so the style tile below starts at index 0.
                    Ref.IntRef selectedStyle = new Ref.IntRef();
                    ArrayList styleLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(styles, 10));
                    Iterator styleIterator = styles.iterator();
                    while (styleIterator.hasNext()) {
                        styleLabels.add(((AppEntry) styleIterator.next()).label);
                    }
                    // The tile's starting position is read from selectedStyle.element once, at
                    // construction. ResponseTransformer and SaveStyleCardBuilder both get this
                    // same selectedStyle instance, so they share one value rather than separate
                    // copies.
                    SegmentedControl styleTile = new SegmentedControl(mainActivity, styleLabels, selectedStyle.element, new ResponseTransformer(0, selectedStyle));
                    // The package field, the tile, the style list and the shared index all go to
                    // SaveStyleCardBuilder, which is the card's content builder. The card has no
                    // trailing view.
                    linearLayout12.addView(mainActivity.illustratedOptionCard("\u5e94\u7528\u6587\u98ce", mainActivity.descriptionText("\u8f93\u5165\u5e94\u7528\u5305\u540d\u540e\u9009\u62e9\u6587\u98ce", "\u4fdd\u5b58\u540e\uff0c\u8be5\u5e94\u7528\u7684\u6da6\u8272\u4f1a\u4f7f\u7528\u6307\u5b9a\u6587\u98ce"), null, new SaveStyleCardBuilder(packageNameField, styleTile, mainActivity, styles, selectedStyle)));
                    LinearLayout linearLayout15 = new LinearLayout(mainActivity);
                    linearLayout15.setOrientation(1);
                    // The style list container is created after the picker card, so saved styles
                    // render below it.
                    mainActivity.appStylesContainer = linearLayout15;
                    linearLayout12.addView(linearLayout15);
                    mainActivity.renderAppStyles(mainActivity.appStyles);
                    ToggleSwitch expressionSwitch = new ToggleSwitch(mainActivity, false, new ToggleSettingAction(mainActivity, 0));
                    // The screen's last card pairs a switch created with false and
                    // ToggleSettingAction 0 with binder number 5.
                    linearLayout12.addView(mainActivity.illustratedOptionCard("\u4f18\u5316\u8868\u8fbe", mainActivity.descriptionText("\u5f00\u542f\u540e\uff0c\u5206\u7c7b\u548c\u5206\u70b9\u8868\u8fbe\u4f1a\u81ea\u52a8\u6574\u7406", "\u4ec5\u5f71\u54cd\u6da6\u8272\uff0c\u4e0d\u6539\u52a8\u624b\u52a8\u8f93\u5165\u5185\u5bb9"), expressionSwitch, new OptionCardBinder(mainActivity, expressionSwitch, 5)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    return unit;
                case 10:
                    // Builds two cards, each showing its own PreviewKeyboardView. Each preview is
                    // passed both as the card's content view and to an OptionCardBuilder, with
                    // modes 0 and 1, so each builder works on the preview its own card displays.
                    LinearLayout linearLayout16 = (LinearLayout) obj;
                    int flag12 = MainActivity.companionFlag;
                    linearLayout16.addView(mainActivity.screenHeader("\u5e03\u5c40\u548c\u663e\u793a", new SettingsMenuAction(mainActivity, 29)));
                    PreviewKeyboardView previewKeyboardView2 = new PreviewKeyboardView(mainActivity);
                    linearLayout16.addView(mainActivity.illustratedOptionCard("\u5916\u89c2", previewKeyboardView2, null, new OptionCardBuilder(mainActivity, previewKeyboardView2, 0)));
                    PreviewKeyboardView previewKeyboardView3 = new PreviewKeyboardView(mainActivity);
                    linearLayout16.addView(mainActivity.illustratedOptionCard("\u5019\u9009\u8bcd\u5927\u5c0f", previewKeyboardView3, null, new OptionCardBuilder(mainActivity, previewKeyboardView3, 1)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    return unit;
                case 11:
                    // Builds the customisation screen. Its card bodies come from variants 22, 24,
                    // 25 and 21 of this class, and its switch callbacks from variants 23, 26 and
                    // 27.
                    LinearLayout linearLayout17 = (LinearLayout) obj;
                    int flag13 = MainActivity.companionFlag;
                    linearLayout17.addView(mainActivity.screenHeader("\u5b9a\u5236\u8f93\u5165\u6cd5", new SettingsMenuAction(mainActivity, 23)));
                    linearLayout17.addView(mainActivity.illustratedOptionCard("\u952e\u76d8\u6a21\u5f0f", mainActivity.descriptionText("\u8f7b\u89e6\u5f00\u5173\u663e\u793a\u6216\u9690\u85cf\u6a21\u5f0f", "\u957f\u6309\u53f3\u4fa7\u62d6\u52a8\u67c4\u53ef\u8c03\u6574\u6a21\u5f0f\u987a\u5e8f"), null, new SettingsScreenBuilder(mainActivity, 22)));
                    // Runs after the card whose content builder, variant 22, creates a container
                    // and stores it as keyboardModesContainer on the activity.
                    mainActivity.renderKeyboardModes(mainActivity.keyboardModes);
                    ToggleSwitch closeKeySwitch = new ToggleSwitch(mainActivity, false, new SettingsScreenBuilder(mainActivity, 23));
                    linearLayout17.addView(mainActivity.illustratedOptionCard("\u663e\u793a\u6536\u8d77\u952e", mainActivity.descriptionText("\u5f00\u542f\u540e\uff0c\u952e\u76d8\u53f3\u4e0a\u89d2\u4f1a\u663e\u793a\u6536\u8d77\u6309\u94ae"), closeKeySwitch, new OptionCardBinder(mainActivity, closeKeySwitch, 2)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    linearLayout17.addView(mainActivity.illustratedOptionCard("\u952e\u76d8\u9ad8\u5ea6", mainActivity.descriptionText("\u8c03\u6574\u4e3b\u952e\u76d8\u6574\u4f53\u9ad8\u5ea6", "\u4e0d\u4f1a\u6539\u53d8\u6a2a\u5c4f\u60ac\u6d6e\u952e\u76d8\u7684\u56fa\u5b9a\u6bd4\u4f8b"), null, new SettingsScreenBuilder(mainActivity, 24)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    linearLayout17.addView(mainActivity.illustratedOptionCard("\u952e\u76d8\u5e95\u90e8", mainActivity.descriptionText("\u5411\u4e0a\u62ac\u9ad8\u952e\u76d8\uff0c\u7ed9\u5e95\u90e8\u624b\u52bf\u533a\u57df\u7559\u51fa\u7a7a\u95f4"), null, new SettingsScreenBuilder(mainActivity, 25)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    ToggleSwitch commaPeriodSwitch = new ToggleSwitch(mainActivity, false, new SettingsScreenBuilder(mainActivity, 26));
                    linearLayout17.addView(mainActivity.illustratedOptionCard("\u9017\u53f7\u4e0e\u53e5\u53f7\u5feb\u6377\u952e", mainActivity.descriptionText("\u5728\u62fc\u97f3\u548c\u82f1\u6587\u7a7a\u683c\u952e\u5de6\u4fa7\u663e\u793a\u9017\u53f7\u548c\u53e5\u53f7", "\u9017\u53f7\u952e\u957f\u6309\u6216\u4e0a\u6ed1\u53ef\u8f93\u5165\u53e5\u53f7"), commaPeriodSwitch, new OptionCardBinder(mainActivity, commaPeriodSwitch, 3)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    // This is the only switch on the screen that starts true. The comma and
                    // close-key switches start false.
                    ToggleSwitch cursorSliderSwitch = new ToggleSwitch(mainActivity, true, new SettingsScreenBuilder(mainActivity, 27));
                    linearLayout17.addView(mainActivity.illustratedOptionCard("\u5149\u6807\u6ed1\u5757", mainActivity.descriptionText("\u952e\u76d8\u5e95\u90e8\u663e\u793a\u5168\u5bbd\u6ed1\u5757", "\u5de6\u53f3\u62d6\u52a8\u53ef\u9010\u5b57\u79fb\u52a8\u5149\u6807"), cursorSliderSwitch, new OptionCardBinder(mainActivity, cursorSliderSwitch, 4)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    linearLayout17.addView(mainActivity.illustratedOptionCard("Logo \u5b9a\u5236", mainActivity.descriptionText("\u9009\u62e9\u952e\u76d8\u5de6\u4e0a\u89d2\u7684\u54c1\u724c Logo", "\u81ea\u5b9a\u4e49\u6a21\u5f0f\u53ef\u5206\u522b\u9009\u62e9\u6697\u8272\u548c\u4eae\u8272\u952e\u76d8\u56fe\u7247"), null, new SettingsScreenBuilder(mainActivity, 21)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    return unit;
                case 12:
                    // Builds a card whose body, from variant 20, holds four action rows. Below it
                    // goes a status TextView that is stored as permissionStatusView. No text is
                    // set here, so it stays empty until something else writes to it.
                    LinearLayout linearLayout18 = (LinearLayout) obj;
                    int flag14 = MainActivity.companionFlag;
                    linearLayout18.addView(mainActivity.screenHeader("\u6743\u9650\u7ba1\u7406", new SettingsMenuAction(mainActivity, 22)));
                    linearLayout18.addView(mainActivity.illustratedOptionCard("\u8f93\u5165\u6cd5\u4e0e\u7cfb\u7edf\u6743\u9650", mainActivity.descriptionText("\u4f9d\u6b21\u5b8c\u6210\u8f93\u5165\u6cd5\u3001\u5f55\u97f3\u548c\u60ac\u6d6e\u7a97\u6388\u6743", "\u7cfb\u7edf\u9875\u9762\u6388\u6743\u540e\u8fd4\u56de\u6b64\u5904\u5373\u53ef\u7ee7\u7eed\u4f7f\u7528"), null, new SettingsScreenBuilder(mainActivity, 20)));
                    TextView textView8 = new TextView(mainActivity);
                    textView8.setTextSize(15.0f);
                    textView8.setLayoutParams(MainActivity.marginParams(mainActivity, -1, -2, 14, 0, 8));
                    mainActivity.permissionStatusView = textView8;
                    linearLayout18.addView(textView8);
                    return unit;
                case 13:
                    // Builds two API configuration panels under two section titles. The boolean
                    // passed to apiConfigPanel is the only difference between them: true for the
                    // first, false for the second.
                    LinearLayout linearLayout19 = (LinearLayout) obj;
                    int flag15 = MainActivity.companionFlag;
                    linearLayout19.addView(mainActivity.screenHeader("\u8bed\u97f3\u4e0e\u6587\u672c", new SettingsClickAction(mainActivity, 5)));
                    linearLayout19.addView(mainActivity.sectionTitle("ASR \u63a5\u53e3"));
                    linearLayout19.addView(mainActivity.apiConfigPanel(true));
                    linearLayout19.addView(mainActivity.sectionTitle("\u6587\u672c\u6a21\u578b"));
                    linearLayout19.addView(mainActivity.apiConfigPanel(false));
                    return unit;
                case 14:
                    // Builds one switch card and a card holding a free-text field and a button
                    // that clears it. The header uses SettingsClickAction 0.
                    LinearLayout linearLayout20 = (LinearLayout) obj;
                    int flag16 = MainActivity.companionFlag;
                    linearLayout20.addView(mainActivity.screenHeader("\u6d4b\u8bd5", new SettingsClickAction(mainActivity, 0)));
                    ToggleSwitch quickSwitchToggle = new ToggleSwitch(mainActivity, false, new ToggleSettingAction(mainActivity, 3));
                    linearLayout20.addView(mainActivity.illustratedOptionCard("\u5feb\u6377\u5207\u6362\u8f93\u5165\u6cd5", mainActivity.descriptionText("\u5728\u542c\u5199\u6216\u6da6\u8272\u754c\u9762\u5de6\u4e0b\u89d2\u663e\u793a\u8f93\u5165\u6cd5\u5207\u6362\u6309\u94ae", "\u70b9\u51fb\u540e\u6253\u5f00\u7cfb\u7edf\u8f93\u5165\u6cd5\u5207\u6362\u5668\uff0c\u53ef\u76f4\u63a5\u9009\u62e9\u5176\u4ed6\u5df2\u542f\u7528\u8f93\u5165\u6cd5"), quickSwitchToggle, new OptionCardBinder(mainActivity, quickSwitchToggle, 8)));
                    linearLayout20.addView(mainActivity.sectionTitle("\u6d4b\u8bd5\u8f93\u5165"));
                    EditText editText = new EditText(mainActivity);
                    editText.setHint("\u5728\u8fd9\u91cc\u8bd5\u8bd5\u62fc\u97f3\u3001\u82f1\u6587\u3001\u8bed\u97f3\u548c\u6da6\u8272");
                    editText.setTextColor(mainActivity.getColor(R.color.text));
                    editText.setHintTextColor(mainActivity.getColor(R.color.muted));
                    editText.setTextSize(17.0f);
                    // 8388659 is Gravity.TOP | Gravity.START, so text starts at the top-left
                    // corner in left-to-right layouts instead of being centred vertically in the
                    // tall field.
                    editText.setGravity(8388659);
                    editText.setMinLines(7);
                    // 147457 is TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_CAP_SENTENCES |
                    // TYPE_TEXT_FLAG_MULTI_LINE, that is 1 + 16384 + 131072. The field therefore
                    // allows several lines and asks the keyboard to capitalise sentences.
                    editText.setInputType(147457);
                    editText.setBackground(mainActivity.roundedBackground(mainActivity.getColor(R.color.field), 16));
                    editText.setPadding(mainActivity.dp(16), mainActivity.dp(14), mainActivity.dp(16), mainActivity.dp(14));
                    LinearLayout linearLayout21 = mainActivity.card(0);
                    // The field is full width and fixed at dp(190) tall. minLines(7) sets a floor
                    // on the measured height, but the fixed height in these params is the one the
                    // parent uses.
                    linearLayout21.addView(editText, new LinearLayout.LayoutParams(-1, mainActivity.dp(190)));
                    // ClearTextAction gets the same EditText instance, so the button acts on this
                    // field. The button itself is dp(46) tall.
                    linearLayout21.addView(mainActivity.actionButton("\u6e05\u7a7a\u6587\u672c", new ClearTextAction(0, editText)), MainActivity.marginParams(mainActivity, -1, mainActivity.dp(46), 12, 0, 8));
                    linearLayout20.addView(linearLayout21);
                    return unit;
                case 15:
                    // Builds a card with ToggleSettingAction 4, a history list whose container is
                    // stored on the activity before renderHistory runs, and a second card with
                    // ToggleSettingAction 5.
                    LinearLayout linearLayout22 = (LinearLayout) obj;
                    int flag17 = MainActivity.companionFlag;
                    linearLayout22.addView(mainActivity.screenHeader("\u672c\u673a\u6570\u636e", new SettingsClickAction(mainActivity, 1)));
                    linearLayout22.addView(mainActivity.illustratedOptionCard("\u5386\u53f2\u8bb0\u5f55", mainActivity.descriptionText("\u9009\u62e9\u81ea\u52a8\u4fdd\u7559\u65f6\u957f", "\u9009\u62e9\u201c\u4ece\u4e0d\u201d\u4f1a\u7acb\u5373\u6e05\u9664\u5df2\u6709\u5386\u53f2"), null, new ToggleSettingAction(mainActivity, 4)));
                    linearLayout22.addView(mainActivity.sectionTitle("\u6700\u8fd1\u8bb0\u5f55"));
                    LinearLayout linearLayout23 = new LinearLayout(mainActivity);
                    linearLayout23.setOrientation(1);
                    mainActivity.historyContainer = linearLayout23;
                    linearLayout22.addView(linearLayout23);
                    mainActivity.renderHistory(mainActivity.history);
                    linearLayout22.addView(mainActivity.illustratedOptionCard("\u4e2d\u6587\u79bb\u7ebf\u8f93\u5165", mainActivity.descriptionText("\u5019\u9009\u4e0e\u5b66\u4e60\u6570\u636e\u53ea\u4fdd\u7559\u5728\u8bbe\u5907\u672c\u5730", "\u6e05\u9664\u5b66\u4e60\u6570\u636e\u4e0d\u4f1a\u5220\u9664\u4e13\u4e1a\u8bcd\u548c\u6253\u5b57\u8bcd\u5178"), null, new ToggleSettingAction(mainActivity, 5)), MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                    return unit;
                case 16:
                    // Variants 16 to 19 each cast obj to TextView and store it in one activity
                    // field. Each call replaces the previous reference, so after a rebuild the
                    // field points to the newest view.
                    TextView textView9 = (TextView) obj;
                    int flag18 = MainActivity.companionFlag;
                    mainActivity.totalDictationTimeView = textView9;
                    return unit;
                case 17:
                    TextView textView10 = (TextView) obj;
                    int flag19 = MainActivity.companionFlag;
                    mainActivity.dictationCountView = textView10;
                    return unit;
                case 18:
                    TextView textView11 = (TextView) obj;
                    int flag20 = MainActivity.companionFlag;
                    mainActivity.savedTimeView = textView11;
                    return unit;
                case 19:
                    TextView textView12 = (TextView) obj;
                    int flag21 = MainActivity.companionFlag;
                    mainActivity.averageSpeedView = textView12;
                    return unit;
                case 20:
                    // Adds four action rows with SettingsMenuAction 0 to 3. There are three
                    // dividers, one between each pair of neighbouring rows and none after the
                    // last.
                    LinearLayout linearLayout24 = (LinearLayout) obj;
                    int flag22 = MainActivity.companionFlag;
                    linearLayout24.addView(mainActivity.actionRow("\u542f\u7528\u7ef4\u523b\u8f93\u5165\u6cd5", false, new SettingsMenuAction(mainActivity, 0)));
                    mainActivity.addDivider(linearLayout24);
                    linearLayout24.addView(mainActivity.actionRow("\u5207\u6362\u8f93\u5165\u6cd5", false, new SettingsMenuAction(mainActivity, 1)));
                    mainActivity.addDivider(linearLayout24);
                    linearLayout24.addView(mainActivity.actionRow("\u5f55\u97f3\u6743\u9650", false, new SettingsMenuAction(mainActivity, 2)));
                    mainActivity.addDivider(linearLayout24);
                    linearLayout24.addView(mainActivity.actionRow("\u6a2a\u5c4f\u60ac\u6d6e\u7a97", false, new SettingsMenuAction(mainActivity, 3)));
                    return unit;
                case 21:
                    // Builds the logo picker: a segmented control of image choices starting at
                    // index 0, then a column of two action rows stored in a shared reference.
                    LinearLayout linearLayout25 = (LinearLayout) obj;
                    int flag23 = MainActivity.companionFlag;
                    List imageChoices = CollectionsKt.toList(ImageChoice.VALUES);
                    // This ref starts out null. ChoiceListener receives it before it is filled,
                    // and the element is set only after the two-row column is built, so the
                    // listener and the update task reach the column through the same ref.
                    Ref.ObjectRef customImageRow = new Ref.ObjectRef();
                    ArrayList choiceLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(imageChoices, 10));
                    Iterator choiceIterator = imageChoices.iterator();
                    while (choiceIterator.hasNext()) {
                        choiceLabels.add(((ImageChoice) choiceIterator.next()).label);
                    }
                    // This reads the same activity field as mainActivity, so both names refer to
                    // one activity.
                    MainActivity mainActivity2 = activity;
                    SegmentedControl logoTile = new SegmentedControl(mainActivity2, choiceLabels, 0, new ChoiceListener(imageChoices, customImageRow, mainActivity2));
                    linearLayout25.addView(logoTile);
                    LinearLayout linearLayout26 = new LinearLayout(mainActivity2);
                    linearLayout26.setOrientation(1);
                    linearLayout26.addView(mainActivity2.actionRow("\u9009\u62e9\u6697\u8272\u6a21\u5f0f\u56fe\u7247", false, new SettingsMenuAction(mainActivity2, 8)));
                    mainActivity2.addDivider(linearLayout26);
                    linearLayout26.addView(mainActivity2.actionRow("\u9009\u62e9\u4eae\u8272\u6a21\u5f0f\u56fe\u7247", false, new SettingsMenuAction(mainActivity2, 9)));
                    customImageRow.element = linearLayout26;
                    linearLayout25.addView(linearLayout26);
                    // Launched after the column is assigned to the ref and attached. The task
                    // receives the tile, the same choice list the labels came from, and the ref.
                    UpdateCustomImageChoicesKt.launchUpdateCustomImageChoices(mainActivity2, logoTile, imageChoices, customImageRow);
                    return unit;
                case 22:
                    LinearLayout linearLayout27 = (LinearLayout) obj;
                    // Only creates a vertical container, attaches it, and stores it as
                    // keyboardModesContainer. No rows are added here.
                    int flag24 = MainActivity.companionFlag;
                    LinearLayout linearLayout28 = new LinearLayout(mainActivity);
                    linearLayout28.setOrientation(1);
                    mainActivity.keyboardModesContainer = linearLayout28;
                    linearLayout27.addView(linearLayout28);
                    return unit;
                case 23:
                    // Variants 23, 26 and 27 are switch callbacks. Each unboxes the Boolean, so
                    // null or a non-Boolean fails, and forwards it with the activity to its own
                    // save launcher.
                    boolean showCloseKey = ((Boolean) obj).booleanValue();
                    int flag25 = MainActivity.companionFlag;
                    SaveCloseButtonKt.launchSaveCloseButton(mainActivity, showCloseKey);
                    return unit;
                case 24:
                    LinearLayout linearLayout29 = (LinearLayout) obj;
                    int flag26 = MainActivity.companionFlag;
                    // Five labels with starting index 2, the middle position. Choices go to
                    // variant 1 as indexes 0 to 4, and the apply task is launched after the tile
                    // is attached.
                    List heightLabels = CollectionsKt.listOf(new String[]{"\u66f4\u4f4e", "\u504f\u4f4e", "\u9ed8\u8ba4", "\u504f\u9ad8", "\u66f4\u9ad8"});
                    SegmentedControl heightTile = new SegmentedControl(mainActivity, heightLabels, 2, new SettingsScreenBuilder(mainActivity, 1));
                    linearLayout29.addView(heightTile);
                    ApplyHeightLevelKt.launchApplyHeightLevel(heightTile, mainActivity);
                    return unit;
                case 25:
                    LinearLayout linearLayout30 = (LinearLayout) obj;
                    int flag27 = MainActivity.companionFlag;
                    // Five options with starting index 0. Each choice is sent as its index to
                    // variant 2, so the label at index i is i times 8dp; for example index 2 is
                    // "16dp".
                    List offsetLabels = CollectionsKt.listOf(new String[]{"0", "8dp", "16dp", "24dp", "32dp"});
                    SegmentedControl offsetTile = new SegmentedControl(mainActivity, offsetLabels, 0, new SettingsScreenBuilder(mainActivity, 2));
                    linearLayout30.addView(offsetTile);
                    ApplyBottomOffsetKt.launchApplyBottomOffset(offsetTile, mainActivity);
                    return unit;
                case 26:
                    boolean showCommaPeriod = ((Boolean) obj).booleanValue();
                    int flag28 = MainActivity.companionFlag;
                    ApplyLayoutSettingKt.launchSavePunctuationShortcuts(mainActivity, showCommaPeriod);
                    return unit;
                case 27:
                    boolean showCursorSlider = ((Boolean) obj).booleanValue();
                    int flag29 = MainActivity.companionFlag;
                    ApplyKeyboardSettingKt.launchSaveCursorSlider(mainActivity, showCursorSlider);
                    return unit;
                case 28:
                    // Variant 28 is handled in its own method. It gets the same obj and returns
                    // the same Unit.
                    return buildStrengthOptionCard(obj);
                default:
                    // Handles 29 and every other variant without a case. It builds a VolumeSlider
                    // with VolumeSliderListener mode 1, attaches it, and then starts the task that
                    // works on the slider.
                    LinearLayout linearLayout31 = (LinearLayout) obj;
                    int flag30 = MainActivity.companionFlag;
                    VolumeSlider volumeSlider = new VolumeSlider(mainActivity, new VolumeSliderListener(1, mainActivity));
                    linearLayout31.addView(volumeSlider);
                    SliderValueTaskKt.launchSliderValueTask(volumeSlider, mainActivity);
                    return unit;
            }
        } catch (Throwable thrown) {
            // Every failure, including the checked IOException from opening the asset in variant
            // 4, leaves invoke with the same throwable it started as. sneakyThrow never returns normally;
            // the outer throw only tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from asset loading) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so at runtime this throws the original throwable itself,
        // neither wrapped nor copied. The call site infers T as RuntimeException, which is why invoke
        // needs no throws clause for checked exceptions.
        throw (T) thrown;
    }
}
