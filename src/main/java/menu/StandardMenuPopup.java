/*
 * Shows a MenuBuilder as one anchored, modal dropdown list and acts as that menu's presenter, so
 * the menu's close and data-change events reach it. The constructor registers the popup with the
 * menu and sets a width cap. show() wires the anchor's layout and attach listeners, measures the
 * rows once and displays the list; onDismiss() undoes that wiring. Choosing a submenu closes this
 * popup and opens the submenu through a helper at the same offsets. An instance is single-use:
 * once its window is dismissed, show() throws, and the classes that follow supply the shared base
 * behaviour, listener types and submenu launcher.
 */
package menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.os.Parcelable;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;
import android.widget.ListView;

public final class StandardMenuPopup extends MenuPopup implements PopupWindow.OnDismissListener, View.OnKeyListener {
    /**
     * Handed to the submenu popup in onSubMenuSelected and cleared here, so the dismissal is
     * reported when the submenu closes rather than when this popup closes.
     */
    public OnMenuDismissListener dismissListener;
    public MenuPresenterCallback callback;
    public final MenuAdapter adapter;
    public View anchorView;
    public final Context context;
    public int gravity;
    public final VisibleLayoutListener layoutListener;
    public final MenuBuilder menu;
    public int menuWidth;
    /**
     * Passed both to the MenuAdapter and to every submenu popup this one opens.
     */
    public final boolean overflowOnly;
    /**
     * Upper bound for the measured row width: the larger of half the screen width and the dialog
     * width dimension, so a 1080 px wide screen gives at least 540.
     */
    public final int popupMaxWidth;
    public final MenuPopupWindow popup;
    public final int popupStyleAttr;
    public boolean showTitle;
    /**
     * The anchor captured by the last show(); onDismiss and the layout listener use this rather
     * than anchorView, which setAnchorView may replace at any time.
     */
    public View attachedAnchor;
    /**
     * Observer the layout listener was added through; show() registers the listener only while
     * this is null, and onDismiss sets it back to null.
     */
    public ViewTreeObserver treeObserver;
    /**
     * Set on dismissal and never reset, which makes isShowing() false and show() throw from then
     * on.
     */
    public boolean wasDismissed;
    /**
     * Whether menuWidth is current; onDataChanged clears it so the next show() measures again.
     */
    public boolean measured;

    public final AttachStateListener attachStateListener;

    /**
     * i is the popup style attribute and z whether only overflow items are listed; adding this as
     * a presenter last makes the menu call onCloseMenu and updateMenuView on it.
     */
    public StandardMenuPopup(int i, Context context, View view, MenuBuilder menuBuilder, boolean z) {
        super();
        this.layoutListener = new VisibleLayoutListener(1, this);
        this.attachStateListener = new AttachStateListener(this, 1);
        this.gravity = 0;
        this.context = context;
        this.menu = menuBuilder;
        this.overflowOnly = z;
        LayoutInflater inflater = LayoutInflater.from(context);
        adapter = new MenuAdapter(menuBuilder, inflater, z, androidx.appcompat.R.layout.abc_popup_menu_item_layout);
        this.popupStyleAttr = i;
        Resources resources = context.getResources();
        popupMaxWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(androidx.appcompat.R.dimen.abc_config_prefDialogWidth));
        anchorView = view;
        popup = new MenuPopupWindow(context, null, i, 0);
        menuBuilder.addMenuPresenter(this, context);
    }

    @Override
    public final boolean isShowing() {
        // Checking wasDismissed first keeps this false after dismissal even while the window is
        // still closing.
        return !wasDismissed && popup.isShowing();
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        // Only the closing of this popup's own menu dismisses it and is passed on to the callback.
        if (menuBuilder != menu) return;
        dismiss();
        MenuPresenterCallback menuPresenterCallback = this.callback;
        if (menuPresenterCallback != null) {
            menuPresenterCallback.onCloseMenu(menuBuilder, z);
        }
    }

    @Override
    public final void onDataChanged() {
        measured = false;
        MenuAdapter menuAdapter = adapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        // A submenu with no visible items is not opened, and false leaves the selection to the
        // menu.
        if (subMenuBuilder.hasVisibleItems()) {
            CascadingSubMenuPopup cascadingSubMenuPopup = new CascadingSubMenuPopup(popupStyleAttr, context, attachedAnchor, subMenuBuilder, overflowOnly);
            MenuPresenterCallback menuPresenterCallback = this.callback;
            cascadingSubMenuPopup.callback = menuPresenterCallback;
            SubMenuPopupBase subMenuPopupBase = cascadingSubMenuPopup.submenuPopup;
            if (subMenuPopupBase != null) {
                subMenuPopupBase.setCallback(menuPresenterCallback);
            }
            cascadingSubMenuPopup.forceShowIcon = MenuPopup.shouldPreserveIcon(subMenuBuilder);
            MenuPopup menuPopup = cascadingSubMenuPopup.submenuPopup;
            if (menuPopup != null) {
                menuPopup.setForceShowIcon(cascadingSubMenuPopup.forceShowIcon);
            }
            // The dismiss listener moves to the submenu and is cleared here before the parent menu
            // closes, because closing it dismisses this popup and would otherwise fire the
            // listener too early.
            cascadingSubMenuPopup.dismissListener = this.dismissListener;
            this.dismissListener = null;
            menu.close(false);
            MenuPopupWindow menuPopupWindow = this.popup;
            int horizontalOffset = menuPopupWindow.getHorizontalOffset();
            int verticalOffset = menuPopupWindow.getVerticalOffset();
            // Mask 7 keeps the horizontal gravity and 5 is RIGHT; for right-aligned gravity the
            // anchor width is added, e.g. offset 10 with a 200 px anchor becomes 210.
            if ((Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection()) & 7) == 5) {
                horizontalOffset += anchorView.getWidth();
            }
            // When tryShow() reports false, showing at the computed offsets is tried only if an
            // anchor was captured; otherwise the submenu stays closed and false is returned before
            // the callback hears of it.
            if (!cascadingSubMenuPopup.tryShow()) {
                if (cascadingSubMenuPopup.anchor != null) {
                    cascadingSubMenuPopup.showAt(horizontalOffset, verticalOffset, true, true);
                } else {
                    return false;
                }
            }
            MenuPresenterCallback menuPresenterCallback2 = this.callback;
            if (menuPresenterCallback2 != null) {
                menuPresenterCallback2.onOpenSubMenu(subMenuBuilder);
            }
            return true;
        }
        return false;
    }

    @Override
    public final ListView getListView() {
        return this.popup.getListView();
    }

    @Override
    public final void setCallback(MenuPresenterCallback menuPresenterCallback) {
        this.callback = menuPresenterCallback;
    }

    @Override
    public final void show() {
        boolean isShowing = isShowing();
        if (!isShowing) {
            // Once dismissed the popup cannot be shown again; a new instance is needed.
            if (wasDismissed) {
                throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
            }
            View view = anchorView;
            // show() needs an anchor view; without one it throws instead of showing.
            if (view != null) {
                this.attachedAnchor = view;
                MenuPopupWindow menuPopupWindow = this.popup;
                menuPopupWindow.setOnDismissListener(this);
                menuPopupWindow.setOnItemClickListener(this);
                menuPopupWindow.setModal(true);
                View view2 = this.attachedAnchor;
                // The layout listener is added only when treeObserver was null, so it is never
                // registered twice, while the observer reference is refreshed on every show.
                boolean z = this.treeObserver == null;
                ViewTreeObserver viewTreeObserver = view2.getViewTreeObserver();
                this.treeObserver = viewTreeObserver;
                if (z) {
                    viewTreeObserver.addOnGlobalLayoutListener(this.layoutListener);
                }
                view2.addOnAttachStateChangeListener(this.attachStateListener);
                menuPopupWindow.setAnchorView(view2);
                menuPopupWindow.setDropDownGravity(this.gravity);
                MenuAdapter menuAdapter = this.adapter;
                Context context2 = this.context;
                // Measuring inflates every row, so the width is cached until onDataChanged clears
                // the flag.
                if (!this.measured) {
                    this.menuWidth = MenuPopup.measureContentWidth(menuAdapter, context2, this.popupMaxWidth);
                    this.measured = true;
                }
                menuPopupWindow.setContentWidth(this.menuWidth);
                // Mode 2 is INPUT_METHOD_NOT_NEEDED, so the window is not placed around a soft
                // keyboard.
                menuPopupWindow.setInputMethodMode(2);
                Rect rect = this.epicenterBounds;
                // The epicenter rect is copied so later changes to epicenterBounds do not affect
                // the showing window.
                menuPopupWindow.setEpicenterBounds(rect != null ? new Rect(rect) : null);
                // The first show() creates the list view, so the menu-key listener and the title
                // header can be attached before the adapter is set.
                menuPopupWindow.show();
                ListView menuListView = menuPopupWindow.getListView();
                menuListView.setOnKeyListener(this);
                // The header appears only when showTitle is set and the menu has a title; it is
                // added disabled and not selectable, and onItemClick unwraps the header adapter
                // this creates.
                if (this.showTitle) {
                    MenuBuilder menuBuilder = this.menu;
                    CharSequence charSequence = menuBuilder.getHeaderTitle();
                    if (charSequence != null) {
                        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context2).inflate(androidx.appcompat.R.layout.abc_popup_menu_header_item_layout, menuListView, false);
                        TextView textView = (TextView) frameLayout.findViewById(android.R.id.title);
                        if (textView != null) {
                            textView.setText(charSequence);
                        }
                        frameLayout.setEnabled(false);
                        menuListView.addHeaderView(frameLayout, null, false);
                    }
                }
                menuPopupWindow.setAdapter(menuAdapter);
                // The second show() lays the window out again with the adapter in place.
                menuPopupWindow.show();
            } else throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
        }
    }

    @Override
    public final boolean flagActionItems() {
        // No items are promoted to action buttons; every item stays in the list.
        return false;
    }

    @Override
    public final void onMenuChanged(MenuBuilder menuBuilder) {
    }

    @Override
    public final void setAnchorView(View view) {
        anchorView = view;
    }

    @Override
    public final void setForceShowIcon(boolean z) {
        adapter.setForceShowIcon(z);
    }

    @Override
    public final void onDismiss() {
        // Set before closing the menu so that the resulting onCloseMenu call finds isShowing()
        // false and its dismiss() does nothing.
        wasDismissed = true;
        menu.close();
        if (treeObserver != null) {
            // A ViewTreeObserver that is no longer alive throws when used, so the anchor's current
            // observer is fetched before the listener is removed.
            if (!treeObserver.isAlive()) {
                treeObserver = attachedAnchor.getViewTreeObserver();
            }
            treeObserver.removeGlobalOnLayoutListener(this.layoutListener);
            treeObserver = null;
        }
        attachedAnchor.removeOnAttachStateChangeListener(this.attachStateListener);
        OnMenuDismissListener onMenuDismissListener = this.dismissListener;
        if (onMenuDismissListener != null) {
            onMenuDismissListener.onDismiss();
        }
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Action 1 is ACTION_UP and key 82 is KEYCODE_MENU: releasing the menu key closes the
        // popup and consumes the event.
        if (keyEvent.getAction() == 1 && i == 82) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public final void setGravity(int i) {
        this.gravity = i;
    }

    @Override
    public final void setHorizontalOffset(int i) {
        MenuPopupWindow menuPopupWindow = popup;
        menuPopupWindow.setHorizontalOffset(i);
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        // The listener must implement OnMenuDismissListener, or this cast throws
        // ClassCastException.
        this.dismissListener = (OnMenuDismissListener) onDismissListener;
    }

    @Override
    public final void setShowTitle(boolean z) {
        showTitle = z;
    }

    @Override
    public final void setVerticalOffset(int i) {
        MenuPopupWindow menuPopupWindow = popup;
        menuPopupWindow.setVerticalOffset(i);
    }
}

// The classes below stand for the appcompat internals this copy was made from, under the names the
// copy uses; appcompat keeps its own versions package-private.

/** appcompat's MenuPopup: a menu presenter shown as a list popup. */
abstract class MenuPopup implements ShowableListMenu, MenuPresenter, AdapterView.OnItemClickListener {
    /**
     * Read by show() and copied into the window; null means no epicenter is set.
     */
    public Rect epicenterBounds;

    public abstract void onDataChanged();

    public abstract void onMenuChanged(MenuBuilder menuBuilder);

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setVerticalOffset(int offset);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setCallback(MenuPresenterCallback callback);

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
        // A null callback or one already of the narrower type is passed straight through; any
        // other callback is wrapped in an adapter that forwards both events.
        if (callback == null || callback instanceof MenuPresenterCallback) {
            setCallback((MenuPresenterCallback) callback);
            return;
        }
        setCallback(new MenuPresenterCallback() {
            @Override
            public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
                callback.onCloseMenu(menu, allMenusAreClosing);
            }

            @Override
            public boolean onOpenSubMenu(MenuBuilder subMenu) {
                return callback.onOpenSubMenu(subMenu);
            }
        });
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        // The menu is given to the constructor instead.
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        // Rows are built by the popup's own adapter, so asking for a menu view always throws.
        throw new UnsupportedOperationException("MenuPopups manage their own views");
    }

    @Override
    public void updateMenuView(boolean cleared) {
        // A menu refresh is routed to onDataChanged, so the next show re-measures the rows.
        onDataChanged();
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
    }

    /** Runs the clicked item's action; the list may wrap the menu adapter to add a header. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts rows of the outer adapter, header included, so the item is read from
        // outer while the menu comes from the wrapped MenuAdapter.
        ListAdapter outer = (ListAdapter) parent.getAdapter();
        MenuAdapter adapter = (MenuAdapter) (outer instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) outer).getWrappedAdapter() : outer);
        adapter.getAdapterMenu().performItemAction((MenuItem) outer.getItem(position), this, 0);
    }

    /** True when a visible item has an icon, so every row keeps room for one. */
    public static boolean shouldPreserveIcon(MenuBuilder menu) {
        // Only the menu's direct items are checked; items of nested submenus are not.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    /** The widest item view, capped at maxAllowedWidth. */
    public static int measureContentWidth(ListAdapter adapter, Context context, int maxAllowedWidth) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        FrameLayout parent = new FrameLayout(context);
        View itemView = null;
        int itemType = 0;
        int maxWidth = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            int type = adapter.getItemViewType(i);
            // A row view is reused only between rows of the same view type; a type change starts
            // from a fresh view.
            if (type != itemType) {
                itemType = type;
                itemView = null;
            }
            itemView = adapter.getView(i, itemView, parent);
            itemView.measure(unspecified, unspecified);
            int width = itemView.getMeasuredWidth();
            // Stops at the first row that reaches the cap, e.g. widths 120 and 300 with cap 540
            // give 300, while a 600 px row returns 540 at once.
            if (width >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            maxWidth = Math.max(maxWidth, width);
        }
        return maxWidth;
    }
}

/** The type of a popup opened for a submenu. */
abstract class SubMenuPopupBase extends MenuPopup {
}

/** MenuPresenter.Callback under this copy's name. */
interface MenuPresenterCallback extends MenuPresenter.Callback {
}

/** PopupWindow.OnDismissListener under this copy's name. */
interface OnMenuDismissListener extends PopupWindow.OnDismissListener {
}

/** Keeps a non-modal popup on its anchor, and dismisses it once the anchor is hidden. */
final class VisibleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final StandardMenuPopup owner;

    VisibleLayoutListener(int kind, StandardMenuPopup owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Acts only while the popup is showing and not modal: a missing or hidden anchor dismisses
        // it, otherwise show() is called again so the popup follows the anchor's new layout.
        if (owner.isShowing() && !owner.popup.isModal()) {
            View anchor = owner.attachedAnchor;
            if (anchor == null || !anchor.isShown()) {
                owner.dismiss();
            } else {
                owner.popup.show();
            }
        }
    }
}

/** Drops the layout listener when the anchor leaves its window. */
final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final StandardMenuPopup owner;
    public final int kind;

    AttachStateListener(StandardMenuPopup owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // The layout listener is removed through a live observer, but treeObserver keeps its
        // value, and the attach listener removes itself so it runs once per registration.
        if (owner.treeObserver != null) {
            if (!owner.treeObserver.isAlive()) {
                owner.treeObserver = view.getViewTreeObserver();
            }
            owner.treeObserver.removeGlobalOnLayoutListener(owner.layoutListener);
        }
        view.removeOnAttachStateChangeListener(this);
    }
}

/** A submenu shown through appcompat's MenuPopupHelper; the fields are applied when it shows. */
final class CascadingSubMenuPopup {
    public MenuPresenterCallback callback;
    public SubMenuPopupBase submenuPopup;
    public boolean forceShowIcon;
    public OnMenuDismissListener dismissListener;
    public final View anchor;
    private final MenuPopupHelper helper;

    CascadingSubMenuPopup(int popupStyleAttr, Context context, View anchor, SubMenuBuilder subMenu, boolean overflowOnly) {
        this.anchor = anchor;
        this.helper = new MenuPopupHelper(context, subMenu, anchor, overflowOnly, popupStyleAttr);
    }

    public boolean tryShow() {
        apply();
        return helper.tryShow();
    }

    /**
     * Only x and y reach the helper; the other two arguments do not change how it shows.
     */
    public void showAt(int x, int y, boolean useOffsets, boolean showTitle) {
        apply();
        helper.tryShow(x, y);
    }

    /**
     * The fields are copied into the helper on every show, so they must be set before tryShow() or
     * showAt() is called.
     */
    private void apply() {
        helper.setPresenterCallback(callback);
        helper.setForceShowIcon(forceShowIcon);
        helper.setOnDismissListener(dismissListener);
    }
}
