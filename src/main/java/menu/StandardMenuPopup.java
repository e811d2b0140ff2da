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

import widget.MenuPopupWindow;
import widget.MenuListView;

/**
 * Single-level menu popup anchored to a view. An instance shows at most once: after its popup is
 * dismissed, show() throws. Submenus open in a separate CascadingSubMenuPopup.
 */
public final class StandardMenuPopup extends MenuPopup implements PopupWindow.OnDismissListener, View.OnKeyListener {
    public OnMenuDismissListener dismissListener;
    public MenuPresenterCallback callback;
    public final PinyinDecoder2 adapter;
    public View anchorView;
    public final Context context;
    public int gravity;
    public final VisibleLayoutListener layoutListener;
    public final MenuBuilder menu;
    public int menuWidth;
    public final boolean overflowOnly;
    public final int popupMaxWidth;
    public final MenuPopupWindow popup;
    public final int popupStyleAttr;
    public boolean showTitle;
    public View attachedAnchor;
    public ViewTreeObserver treeObserver;
    public boolean wasDismissed;
    public boolean measured;

    public final AttachStateListener attachStateListener;

    public StandardMenuPopup(int i, Context context, View view, MenuBuilder menuBuilder, boolean z) {
        super();
        this.layoutListener = new VisibleLayoutListener(1, this);
        this.attachStateListener = new AttachStateListener(this, 1);
        this.gravity = 0;
        this.context = context;
        this.menu = menuBuilder;
        this.overflowOnly = z;
        LayoutInflater inflater = LayoutInflater.from(context);
        adapter = new PinyinDecoder2(menuBuilder, inflater, z, 2131427347);
        this.popupStyleAttr = i;
        Resources resources = context.getResources();
        // The width cap is the larger of half the screen width and a dimension resource. On a 1080
        // px wide display it is at least 540 px.
        popupMaxWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(2131099671));
        anchorView = view;
        popup = new MenuPopupWindow(context, null, i);
        // Registering as presenter is what routes onCloseMenu and onDataChanged to this popup.
        menuBuilder.addMenuPresenter(this, context);
    }

    @Override
    public final boolean isShowing() {
        return !wasDismissed && popup.popup.isShowing();
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        if (menuBuilder != menu) return;
        dismiss();
        MenuPresenterCallback menuPresenterCallback = this.callback;
        if (menuPresenterCallback != null) {
            menuPresenterCallback.onCloseMenu(menuBuilder, z);
        }
    }

    @Override
    public final void onDataChanged() {
        // Clearing measured makes the next show() recompute the width for the changed items.
        measured = false;
        PinyinDecoder2 pinyinDecoder = adapter;
        if (pinyinDecoder != null) {
            pinyinDecoder.notifyDataSetChanged();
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
            // The dismiss listener moves to the submenu popup and is cleared here. It then fires
            // when the submenu closes, not when this popup does.
            cascadingSubMenuPopup.dismissListener = this.dismissListener;
            this.dismissListener = null;
            menu.setMenuPopupActive(false);
            MenuPopupWindow menuPopupWindow = this.popup;
            int horizontalOffset = menuPopupWindow.horizontalOffset;
            int verticalOffset = menuPopupWindow.getVerticalOffset();
            // 7 masks the horizontal gravity and 5 is Gravity.RIGHT. For right-aligned anchors the
            // submenu shifts by the anchor width.
            if ((Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection()) & 7) == 5) {
                horizontalOffset += anchorView.getWidth();
            }
            // If tryShow fails and the submenu has no anchor, this returns false and the callback
            // never hears of the submenu.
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
    public final MenuListView getListView() {
        return this.popup.listView;
    }

    @Override
    public final void setCallback(MenuPresenterCallback menuPresenterCallback) {
        this.callback = menuPresenterCallback;
    }

    @Override
    public final void show() {
        boolean isShowing = isShowing();
        if (!isShowing) {
            // wasDismissed is set in onDismiss and never cleared, so a dismissed instance cannot
            // be shown again.
            if (wasDismissed) {
                throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
            }
            View view = anchorView;
            if (view != null) {
                this.attachedAnchor = view;
                MenuPopupWindow menuPopupWindow = this.popup;
                menuPopupWindow.popup.setOnDismissListener(this);
                menuPopupWindow.onDismissListener = this;
                menuPopupWindow.focusable = true;
                menuPopupWindow.popup.setFocusable(true);
                View view2 = this.attachedAnchor;
                // The global layout listener is added only while no observer is held. onDismiss
                // resets the observer to null, so the listener is never registered twice.
                boolean z = this.treeObserver == null;
                ViewTreeObserver viewTreeObserver = view2.getViewTreeObserver();
                this.treeObserver = viewTreeObserver;
                if (z) {
                    viewTreeObserver.addOnGlobalLayoutListener(this.layoutListener);
                }
                view2.addOnAttachStateChangeListener(this.attachStateListener);
                menuPopupWindow.anchorView = view2;
                menuPopupWindow.dropDownGravity = this.gravity;
                PinyinDecoder2 pinyinDecoder2 = this.adapter;
                Context context2 = this.context;
                // The width is measured once and reused until onDataChanged clears measured.
                if (!this.measured) {
                    this.menuWidth = MenuPopup.measureContentWidth(pinyinDecoder2, context2, this.popupMaxWidth);
                    this.measured = true;
                }
                menuPopupWindow.setWidth(this.menuWidth);
                // 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED.
                menuPopupWindow.popup.setInputMethodMode(2);
                Rect rect = this.epicenterBounds;
                // A copy, so later changes to this popup's epicenterBounds are not shared with the
                // window.
                menuPopupWindow.epicenterBounds = rect != null ? new Rect(rect) : null;
                menuPopupWindow.show();
                MenuListView menuListView = menuPopupWindow.listView;
                menuListView.setOnKeyListener(this);
                if (this.showTitle) {
                    MenuBuilder menuBuilder = this.menu;
                    CharSequence charSequence = menuBuilder.headerTitle;
                    if (charSequence != null) {
                        // The title header is disabled, added as non-selectable, and added before
                        // setAdapter, so it cannot be picked as a menu item.
                        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context2).inflate(2131427346, menuListView, false);
                        TextView textView = (TextView) frameLayout.findViewById(android.R.id.title);
                        if (textView != null) {
                            textView.setText(charSequence);
                        }
                        frameLayout.setEnabled(false);
                        menuListView.addHeaderView(frameLayout, null, false);
                    }
                }
                menuPopupWindow.setAdapter(pinyinDecoder2);
                menuPopupWindow.show();
            } else throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
        }
    }

    @Override
    public final boolean flagActionItems() {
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
        adapter.forceShowIcon = z;
    }

    @Override
    public final void onDismiss() {
        wasDismissed = true;
        menu.setMenuPopupActive(true);
        if (treeObserver != null) {
            // Removing a listener from a dead ViewTreeObserver throws. A dead observer is
            // therefore replaced by the anchor's current one first.
            if (!treeObserver.isAlive()) {
                treeObserver = attachedAnchor.getViewTreeObserver();
            }
            treeObserver.removeGlobalOnLayoutListener(this.layoutListener);
            treeObserver = null;
        }
        // attachedAnchor is set only in show(), so this relies on show() having run.
        attachedAnchor.removeOnAttachStateChangeListener(this.attachStateListener);
        OnMenuDismissListener onMenuDismissListener = this.dismissListener;
        if (onMenuDismissListener != null) {
            onMenuDismissListener.onDismiss();
        }
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Action 1 is ACTION_UP and key 82 is KEYCODE_MENU, so releasing the menu key closes the
        // popup.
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
        menuPopupWindow.horizontalOffset = i;
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        // The listener must be an OnMenuDismissListener. Any other type throws ClassCastException
        // here.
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
