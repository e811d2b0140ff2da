/*
 * Selects a fixed index on a SegmentedControl whenever it is clicked, always passing true. The
 * clicked view is never read.
 */
package app.ime.action;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final SegmentedControl panel;
    public final int index;

    public OptionClickListener(SegmentedControl panel, int index) {
        this.panel = panel;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        this.panel.setSelectedIndex(this.index, true);
    }
}
