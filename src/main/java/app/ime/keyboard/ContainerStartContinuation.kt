package app.ime.keyboard

import app.dictionary.ClipboardEntry
import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.deleteClipboardEntry(entry: ClipboardEntry) {
  // Deletes the entry with this id from the clipboard history.
  container.clipboard.deleteEntry(entry.id)
}
