/*
 * Lets the user reorder a list by dragging the children of a LinearLayout, where a child's
 * position matches the item's list index. While the drag moves over the layout, it highlights the
 * child at the computed drop index. On a drop, it moves the dragged item within a mutable copy of
 * the list and passes the copy to a launcher function. When the drag ends, it animates the
 * activity's draggedView back to normal and clears both draggedView and the highlight. Which
 * constructor is used fixes the item type, the drop-index helper and the launcher.
 */
package app.ime.action;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import com.weike.ime.MainActivity;

import java.util.List;

import app.dictionary.ModeEntry;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class ReorderDragListener implements View.OnDragListener {
    public final MainActivity activity;
    public final LinearLayout container;
    /**
     * Never changed here; a drop works on a copy made with toMutableList.
     */
    public final List items;
    // 0 reorders word items, 1 reorders plain strings
    public final int mode;

    /**
     * Taking the list first selects mode 0; the other constructor takes the activity first and
     * selects mode 1.
     */
    public ReorderDragListener(List list, MainActivity mainActivity, LinearLayout linearLayout) {
        this.mode = 0;
        this.items = list;
        this.activity = mainActivity;
        this.container = linearLayout;
    }

    @Override
    public final boolean onDrag(View v, DragEvent event) {
        LinearLayout linearLayout = this.container;
        List list = this.items;
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0: {
                int initMarker = MainActivity.initMarker;
                int action = event.getAction();
                // 2 = location, 3 = drop, 4 = ended, 5 = entered, 6 = exited
                if (action != 2) {
                    if (action != 3) {
                        // Runs after every drag, whether or not a drop happened. It restores alpha
                        // and both scales to 1 over 140 ms, then clears draggedView so a later
                        // ended event has nothing to animate.
                        if (action == 4) {
                            View view = mainActivity.draggedView;
                            if (view != null) {
                                ViewPropertyAnimator animator = view.animate();
                                if (animator != null) {
                                    ViewPropertyAnimator alphaAnimator = animator.alpha(1.0f);
                                    if (alphaAnimator != null) {
                                        ViewPropertyAnimator scaleXAnimator = alphaAnimator.scaleX(1.0f);
                                        if (scaleXAnimator != null) {
                                            ViewPropertyAnimator scaleYAnimator = scaleXAnimator.scaleY(1.0f);
                                            if (scaleYAnimator != null) {
                                                ViewPropertyAnimator timedAnimator = scaleYAnimator.setDuration(140L);
                                                if (timedAnimator != null) {
                                                    timedAnimator.start();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            mainActivity.draggedView = null;
                            mainActivity.highlightDropTarget(null);
                            return true;
                        }
                        // An entered event falls through to the highlight update below, the same
                        // as a location event. An exited event clears the highlight. Any other
                        // action returns true with no change.
                        if (action != 5) {
                            if (action != 6) {
                                return true;
                            }
                            mainActivity.highlightDropTarget(null);
                            return true;
                        }
                    } else {
                        Object localState = event.getLocalState();
                        ModeEntry wordItem = localState instanceof ModeEntry ? (ModeEntry) localState : null;
                        // Returning false on a drop tells the framework the drop was not accepted.
                        if (wordItem == null) {
                            return false;
                        }
                        List mutableList = CollectionsKt.toMutableList(list);
                        // indexOf uses equals, so with duplicate entries the first equal item is
                        // the one moved.
                        int indexOf = mutableList.indexOf(wordItem);
                        if (indexOf < 0) {
                            return false;
                        }
                        mutableList.remove(indexOf);
                        // The drop index is computed against the original list and layout, then
                        // clamped to 0..size of the shortened copy. Example: with 4 items,
                        // dragging index 1 to a computed index 3 leaves a copy of size 3 and
                        // inserts at 3, the end; a computed 7 is also clamped to 3.
                        int dropIndex = MainActivity.dropIndexForWords(list, linearLayout, event);
                        mutableList.add(RangesKt.coerceIn(dropIndex, 0, mutableList.size()), wordItem);
                        mainActivity.highlightDropTarget(null);
                        RefreshListCoroutineKt.launchRefreshList(mainActivity, mutableList);
                        return true;
                    }
                }
                // The highlight index is clamped to the last child. Example: with 5 items, a
                // computed 8 highlights child 4. With an empty list, size is -1 and the bound
                // becomes 0, and getChildAt returns null when that index does not exist.
                int targetIndex = MainActivity.dropIndexForWords(list, linearLayout, event);
                int size = list.size() - 1;
                mainActivity.highlightDropTarget(linearLayout.getChildAt(RangesKt.coerceIn(targetIndex, 0, size < 0 ? 0 : size)));
                return true;
            }
            // Mode 1 follows the same flow, but the local state must be a String, the index comes
            // from dropIndexForStrings, and the reordered copy goes to launchPruneList.
            default: {
                int initMarker = MainActivity.initMarker;
                int action = event.getAction();
                if (action != 2) {
                    if (action != 3) {
                        if (action == 4) {
                            View view = mainActivity.draggedView;
                            if (view != null) {
                                ViewPropertyAnimator animator = view.animate();
                                if (animator != null) {
                                    ViewPropertyAnimator alphaAnimator = animator.alpha(1.0f);
                                    if (alphaAnimator != null) {
                                        ViewPropertyAnimator scaleXAnimator = alphaAnimator.scaleX(1.0f);
                                        if (scaleXAnimator != null) {
                                            ViewPropertyAnimator scaleYAnimator = scaleXAnimator.scaleY(1.0f);
                                            if (scaleYAnimator != null) {
                                                ViewPropertyAnimator timedAnimator = scaleYAnimator.setDuration(140L);
                                                if (timedAnimator != null) {
                                                    timedAnimator.start();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            mainActivity.draggedView = null;
                            mainActivity.highlightDropTarget(null);
                            return true;
                        }
                        if (action != 5) {
                            if (action != 6) {
                                return true;
                            }
                            mainActivity.highlightDropTarget(null);
                            return true;
                        }
                    } else {
                        Object localState = event.getLocalState();
                        String text = localState instanceof String ? (String) localState : null;
                        if (text == null) {
                            return false;
                        }
                        List mutableList = CollectionsKt.toMutableList(list);
                        int indexOf = mutableList.indexOf(text);
                        if (indexOf < 0) {
                            return false;
                        }
                        mutableList.remove(indexOf);
                        int dropIndex = MainActivity.dropIndexForStrings(list, linearLayout, event);
                        mutableList.add(RangesKt.coerceIn(dropIndex, 0, mutableList.size()), text);
                        mainActivity.highlightDropTarget(null);
                        PruneListCoroutineKt.launchPruneList(mainActivity, mutableList);
                        return true;
                    }
                }
                int targetIndex = MainActivity.dropIndexForStrings(list, linearLayout, event);
                int size = list.size() - 1;
                mainActivity.highlightDropTarget(linearLayout.getChildAt(RangesKt.coerceIn(targetIndex, 0, size < 0 ? 0 : size)));
                return true;
            }
        }
    }

    public ReorderDragListener(MainActivity mainActivity, LinearLayout linearLayout, List list) {
        this.mode = 1;
        this.activity = mainActivity;
        this.container = linearLayout;
        this.items = list;
    }
}
