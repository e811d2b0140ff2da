/*
 * Handles a view click in one of two ways chosen by kind. Kind 0 opens a dialog listing the labels
 * of a list of start modes and attaches a kind-0 DialogChoiceListener to apply the chosen one. Any
 * other kind stores the tapped provider in a VendorPicker, refreshes it, reports it through the
 * picker's onSelect callback and closes the popup.
 */
package app.ime.action;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.weike.ime.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;

import app.dictionary.AiProvider;
import app.dictionary.StartMode;
import kotlin.collections.CollectionsKt;

public final class ListItemClickListener implements View.OnClickListener {
    public final KeyEvent.Callback owner;
    public final Serializable payload;
    public final Object target;
    public final int kind;

    public ListItemClickListener(KeyEvent.Callback callback, Serializable serializable, Object obj, int i) {
        this.kind = i;
        this.owner = callback;
        this.payload = serializable;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KeyEvent.Callback callback = this.owner;
        Serializable serializable = this.payload;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int state = MainActivity.sharedState;
                MainActivity mainActivity = (MainActivity) callback;
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                ArrayList layouts = (ArrayList) serializable;
                // Capacity is the collection size, or 10 for a non-Collection iterable; since
                // layouts is an ArrayList its size is used.
                ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(layouts, 10));
                for (StartMode layout : (ArrayList<StartMode>) layouts) {
                    names.add(layout.label);
                }
                AlertDialog.Builder params = builder;
                // Labels keep the list order, so the dialog index i later equals the index into
                // layouts that DialogChoiceListener reads.
                CharSequence[] items = (CharSequence[]) names.toArray(new String[0]);
                params.setItems(items, new DialogChoiceListener(mainActivity, layouts, (TextView) obj, 0));
                builder.show();
                return;
            default:
                AiProvider provider = (AiProvider) serializable;
                VendorPicker picker = (VendorPicker) callback;
                picker.getClass();
                // The selection is stored before updateView so the refreshed view shows the new
                // provider.
                picker.selected = provider;
                picker.updateView();
                picker.onSelect.invoke(provider);
                ((PopupWindow) obj).dismiss();
                return;
        }
    }
}
