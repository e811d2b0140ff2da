package com.weike.ime

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ime.action.SettingsCategory
import kotlinx.coroutines.flow.first
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Drives MainActivity as the tests and the start runner launch it. */
class Screens {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()
    val settings get() = activity.container.settings

    /** Runs the main looper until [done] holds (flows and database work finish on other threads). */
    fun await(timeoutMs: Long = 5000, done: () -> Boolean): Screens {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            step()
            if (done()) return this
            check(System.currentTimeMillis() < end) { "timed out; screen shows: ${texts()}" }
        }
    }

    /** Runs what is due, lets a frame pass (layout) and gives other threads a moment. */
    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        Thread.sleep(10)
    }

    fun idle(ms: Long = 300): Screens {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) step()
        return this
    }

    fun open(category: SettingsCategory): Screens = apply { activity.openSettings(category); idle() }

    fun root(): View = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    /** Every visible text of the screen, in layout order. */
    fun texts(view: View = root()): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Views of type [T] in layout order. */
    inline fun <reified T : View> all(view: View = root()): List<T> = allOf(view).filterIsInstance<T>()

    fun allOf(view: View): List<View> =
        listOf(view) + (if (view is ViewGroup) (0 until view.childCount).flatMap { allOf(view.getChildAt(it)) } else emptyList())

    /** The TextView showing exactly [text]. */
    fun text(text: String): TextView = all<TextView>().first { it.text.toString() == text }

    /** Taps the view showing [text] (or the nearest clickable parent). */
    fun tap(text: String): Screens {
        var view: View = text(text)
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        return idle()
    }

    /** Flips a switch the way a finger does (the switch acts on ACTION_UP). */
    fun flip(toggle: app.ime.action.ToggleSwitch): Screens {
        toggle.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        return idle()
    }

    /** The switch of the card titled [title]. */
    fun switchOf(title: String) = all<app.ime.action.ToggleSwitch>(card(title)).single()

    /** The selected tab of a segmented control. */
    fun selected(control: app.ime.action.SegmentedControl): Int =
        app.ime.action.SegmentedControl::class.java.getDeclaredField("selectedIndex").apply { isAccessible = true }.getInt(control)

    /** The dialog shown last. */
    fun dialog(): androidx.appcompat.app.AlertDialog =
        org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    /** Reads the current value of a settings flow. */
    fun <T> read(flow: kotlinx.coroutines.flow.Flow<T>): T = kotlinx.coroutines.runBlocking { flow.first() }

    /** The section of the screen (a card) whose texts include [title]. */
    fun card(title: String): ViewGroup {
        val screen = (root() as ViewGroup).getChildAt(0) as ViewGroup
        return (0 until screen.childCount).map { screen.getChildAt(it) }.filterIsInstance<ViewGroup>().first { title in texts(it) }
    }

    inline fun <reified T : View> inCard(title: String): List<T> = all(card(title))
}
