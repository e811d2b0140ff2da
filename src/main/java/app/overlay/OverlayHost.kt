package app.overlay

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager

/** Shows one view as a floating window over other apps and moves it. */
class OverlayHost(context: Context) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    var view: View? = null
        private set

    fun show(view: View, width: Int, height: Int, x: Int, y: Int): WindowManager.LayoutParams {
        hide()
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(width, height, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)
        params.gravity = Gravity.TOP or Gravity.START
        params.x = x
        params.y = y
        windowManager.addView(view, params)
        this.view = view
        return params
    }

    fun move(params: WindowManager.LayoutParams) {
        view?.let { windowManager.updateViewLayout(it, params) }
    }

    fun hide() {
        view?.let { windowManager.removeView(it) }
        view = null
    }
}
