/*
 * Replaces clipboardHistory with the item contents of every list the clipboard history stream
 * emits.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.loadClipboardHistory() {
    container.clipboard.streamClipboardHistory(20).collect { items ->
        clipboardHistory = items.map { it.content }
    }
}
