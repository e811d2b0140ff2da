/*
 * A TextWatcher for the vendor search field. It re-runs VendorPicker.filterVendors on every
 * change, rebuilding the rows of the given list layout for the picker and popup it was created
 * with.
 */
package app.ime.action;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public final class VendorSearchWatcher implements TextWatcher {

    public final LinearLayout listLayout;

    public final VendorPicker picker;

    public final PopupWindow popup;

    public VendorSearchWatcher(LinearLayout linearLayout, VendorPicker vendorPicker, PopupWindow popupWindow) {
        this.listLayout = linearLayout;
        this.picker = vendorPicker;
        this.popup = popupWindow;
    }

    /**
     * Only onTextChanged acts; the other two callbacks do nothing.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String str;
        // A null sequence is treated as an empty query, which lists every vendor.
        if (charSequence != null) {
            str = charSequence.toString();
        } else {
            str = null;
        }
        if (str == null) {
            str = "";
        }
        VendorPicker.filterVendors(this.listLayout, this.picker, this.popup, str);
    }
}
