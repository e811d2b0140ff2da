/*
 * Starts a drag on a long press, for either a keyboard mode (kind 0) or a nine-key symbol (any
 * other kind). Both branches record the pressed image as the activity's draggedView, dim and
 * shrink it, and start a drag whose clip text and local state carry the payload; returning true
 * consumes the long press.
 */
package app.ime.action;

import android.content.ClipData;
import android.view.View;
import android.widget.ImageView;

import com.weike.ime.MainActivity;

import app.dictionary.ModeEntry;

public final class LongPressDragListener implements View.OnLongClickListener {
    public final int kind;
    public final MainActivity activity;
    public final ImageView imageView;
    public final Object payload;

    public LongPressDragListener(MainActivity mainActivity, ImageView imageView, Object obj, int i) {
        this.kind = i;
        this.activity = mainActivity;
        this.imageView = imageView;
        this.payload = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                ImageView imageView = this.imageView;
                this.activity.draggedView = imageView;
                // Fades to 55% opacity and scales to 92% over 120 ms as visual feedback while the
                // item is dragged.
                imageView.animate().alpha(0.55f).scaleX(0.92f).scaleY(0.92f).setDuration(120L).start();
                ModeEntry mode = (ModeEntry) this.payload;
                // The branches differ only in clip label and payload: here the label is
                // keyboard_mode, the clip text is the enum name and the ModeEntry itself is the
                // local state.
                imageView.startDragAndDrop(ClipData.newPlainText("keyboard_mode", mode.name()), new View.DragShadowBuilder(imageView), mode, 0);
                return true;
            default:
                ImageView symbolView = this.imageView;
                this.activity.draggedView = symbolView;
                symbolView.animate().alpha(0.55f).scaleX(0.92f).scaleY(0.92f).setDuration(120L).start();
                String symbol = (String) this.payload;
                symbolView.startDragAndDrop(ClipData.newPlainText("nine_key_symbol", symbol), new View.DragShadowBuilder(symbolView), symbol, 0);
                return true;
        }
    }
}
