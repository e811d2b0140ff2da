package com.weike.ime.ime

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The keyboard's start in its host, Robolectric (not a Surefire test; run it by name):
 *
 *     mvn -B test -Dtest=KeyboardStart -Dkeys=英文,h,i,space [-Dpng=target/keyboard.png]
 *
 * Starts the input method the manifest declares on an empty multi-line editor, touches the keys
 * named in -Dkeys (labels or names as on the keyboard, comma-separated) on its keyboard view, then
 * prints the editor's text and writes the keyboard as drawn to a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardStart {
    @Test fun start() {
        val app = RuntimeEnvironment.getApplication()
        val declared = app.packageManager.queryIntentServices(Intent("android.view.InputMethod").setPackage(app.packageName), 0)
            .single().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        val ime = ImeHarness(serviceClass = Class.forName(declared) as Class<out WeikeInputMethodService>)
        println("KB> started $declared on an editor; keys: ${ime.view.keyLabels()}")
        runCatching { ime.await(10_000) { ime.service.pinyinReady } }
        for (key in System.getProperty("keys").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            if (!ime.view.pressKey(key)) println("KB> no key '$key' on ${ime.service.mode}: ${ime.view.keyLabels()}")
            runCatching { ime.await(3_000) { ime.service.pendingPinyinMutations <= 0 } }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val view = ime.view
        view.layoutIfNeeded()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File(System.getProperty("png") ?: "target/keyboard.png").absoluteFile
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("KB> mode: ${ime.service.mode}")
        println("KB> text: ${ime.text()}")
        println("KB> png: $png (${view.width}x${view.height})")
        ime.close()
    }
}
