/*
 * Records a copied text into the clipboard store of the service's container, stamped with the
 * current wall-clock time in milliseconds.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

internal class ClipboardEntryRecorder(
    private val service: WeikeInputMethodService,
    private val text: String
) {
    suspend operator fun invoke() {
        service.container.clipboard.recordClip(text, System.currentTimeMillis())
    }
}
