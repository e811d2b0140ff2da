package com.weike.ime

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import app.ime.action.SettingsCategory
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start in its host, Robolectric: launches MainActivity as the manifest declares it, opens
 * the screen named by -Dscreen (a SettingsCategory name; home when absent), writes a PNG of the whole
 * screen to target/screens/<SCREEN>.png (or -DscreenDir) and prints the texts it shows. Run it with
 * `mvn -B test -Dtest=SettingsAppStart -Dscreen=LAYOUT`; its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsAppStart {
    @Test
    fun start() {
        val name = System.getProperty("screen").orEmpty().ifBlank { "ACCOUNT" }
        val s = Screens()
        s.activity.openSettings(SettingsCategory.valueOf(name.uppercase()))
        s.idle(1500)
        val content = (s.root() as ViewGroup).getChildAt(0)
        val width = s.root().width
        content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        content.layout(0, 0, width, content.measuredHeight)
        val bitmap = Bitmap.createBitmap(width, content.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(s.activity.getColor(R.color.field))
        content.draw(canvas)
        val out = File(System.getProperty("screenDir") ?: "target/screens", "${name.uppercase()}.png").absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen ${name.uppercase()} -> $out")
        s.texts().forEach { println("  $it") }
    }
}
