package com.weike.ime.ime

import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import app.ime.keyboard.AnimatedView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Starts [WeikeInputMethodService] as the system does (create, input view, start of input) on a
 * real EditText, and presses keys on its keyboard view by label. Shared by the keyboard tests and
 * the KeyboardStart runner.
 */
class ImeHarness(
    inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
    val packageName: String = "com.example.editor",
    serviceClass: Class<out WeikeInputMethodService> = WeikeInputMethodService::class.java,
) {
    val controller = Robolectric.buildService(serviceClass).create()
    val service: WeikeInputMethodService = controller.get()
    val editor = EditText(RuntimeEnvironment.getApplication()).apply {
        id = 42
        this.inputType = inputType
    }
    val info = EditorInfo()
    lateinit var connection: InputConnection

    /** The keyboard view shown now. */
    val view: AnimatedView get() = service.keyboard!!

    init {
        service.onCreateInputView()
        startInput()
        idle()
    }

    /** Connects the service to the editor and starts the input view on it, like a tap on the field. */
    fun startInput(restarting: Boolean = false) {
        connection = editor.onCreateInputConnection(info)
        info.packageName = packageName
        info.fieldId = editor.id
        ReflectionHelpers.callInstanceMethod<Any>(service, "doStartInput",
            ClassParameter.from(InputConnection::class.java, connection),
            ClassParameter.from(EditorInfo::class.java, info),
            ClassParameter.from(Boolean::class.javaPrimitiveType, restarting))
        service.onStartInputView(info, restarting)
    }

    /** Makes the input view again (as a theme or configuration change does) and restarts input on the same field. */
    fun recreateInputView() {
        service.onFinishInputView(false)
        service.setInputView(service.onCreateInputView())
        service.onStartInputView(info, true)
        idle()
    }

    /** Presses each key by its label or name (see AnimatedView.Key), letting the main looper run after each. */
    fun press(vararg labels: String) {
        for (label in labels) {
            check(view.pressKey(label)) { "no key '$label' on ${service.mode}: ${view.keyLabels()}" }
            idle()
        }
    }

    fun text(): String = editor.text.toString()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds (settings and database flows arrive from other threads). */
    fun await(timeoutMs: Long = 5_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    fun close() {
        controller.destroy()
        idle()
    }
}
