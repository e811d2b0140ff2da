package app.ime.keyboard

import app.dictionary.ClipboardEntry
import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.startContainerUpdate(entry: ClipboardEntry) {
  // Only refreshes the stored timestamp of the entry with this id.
  container.clipboard.updateEntryTimestamp(entry.id)
}
