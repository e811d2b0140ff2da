/*
 * A horizontal row of equal-width text tabs over a rounded background, with a colored indicator
 * view that slides behind the selected tab. Tapping a tab selects it and calls the listener with
 * its index; setSelectedIndex with notify false moves the selection silently when saved settings
 * are restored. updateIndicator sizes the indicator to one tab minus padding, moves it by
 * translationX, and bolds the selected label. It needs a measured width, so the first call is
 * posted to run after layout.
 */
package app.ime.action

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.weike.ime.R

class SegmentedControl(
    context: Context,
    private val items: List<String>,
    initialIndex: Int,
    private val listener: (Int) -> Unit
) : FrameLayout(context) {

    private val density = resources.displayMetrics.density
    private val indicator = View(context)
    private val tabViews = mutableListOf<TextView>()
    /**
     * items must not be empty, because coerceIn(0, lastIndex) throws when lastIndex is -1.
     */
    private var selectedIndex = initialIndex.coerceIn(0, items.lastIndex)

    init {
        // The 46dp height is converted to pixels with the density, and the params type assumes a
        // LinearLayout parent.
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (46 * density).toInt())
        background = GradientDrawable().apply {
            setColor(context.getColor(R.color.muted_surface))
            cornerRadius = 15 * density
        }

        indicator.background = GradientDrawable().apply {
            setColor(Color.rgb(18, 95, 142))
            cornerRadius = 12 * density
        }
        // The indicator is added before the tab row so the labels draw on top of it.
        addView(indicator)

        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }

        items.forEachIndexed { idx, label ->
            val tab = TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                textSize = 13f
                setOnClickListener {
                    // Taps always notify, even when the tapped tab is already selected.
                    setSelectedIndex(idx, true)
                }
            }
            row.addView(tab, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            // Tabs are added in order, so the child at idx is the tab just created.
            tabViews += row.getChildAt(idx) as TextView
        }

        addView(
            row,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        // post defers this call until after the first layout; before that, width is 0 and
        // updateIndicator would return early.
        post { updateIndicator(false) }
    }

    fun setSelectedIndex(index: Int, notify: Boolean) {
        val clamped = index.coerceIn(0, items.lastIndex)
        // A silent call for the current index does nothing, while a notifying call always goes on
        // so that taps reach the listener.
        if (clamped == selectedIndex && !notify) return
        selectedIndex = clamped
        updateIndicator(true)
        if (notify) {
            listener(selectedIndex)
        }
    }

    private fun updateIndicator(animate: Boolean) {
        // Before measurement this returns without changes; selectedIndex is still stored, and the
        // posted call positions the indicator later.
        if (width == 0 || items.isEmpty()) return
        val pad = (4 * density).toInt()
        // Integer division: with a width of 300 and 4 items, tabWidth is 75, so index 2 moves the
        // indicator to x 150, and pad insets it on each side.
        val tabWidth = width / items.size
        indicator.layoutParams = LayoutParams(tabWidth - pad * 2, height - pad * 2).apply {
            leftMargin = pad
            topMargin = pad
        }
        val targetX = (selectedIndex * tabWidth).toFloat()
        if (animate) {
            indicator.animate()
                .translationX(targetX)
                .setDuration(220)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else {
            indicator.translationX = targetX
        }
        tabViews.forEachIndexed { idx, tab ->
            tab.setTextColor(if (idx == selectedIndex) Color.WHITE else context.getColor(R.color.ink_muted))
            tab.typeface = if (idx == selectedIndex) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
