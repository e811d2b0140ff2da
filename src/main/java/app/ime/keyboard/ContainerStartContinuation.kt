package app.ime.keyboard

import app.dictionary.ClipboardEntry
import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.startContainerUpdate(entry: ClipboardEntry) {
  // Deletes the entry with this id (the DAO's only statement by id).
  container.clipboard.updateEntryTimestamp(entry.id)
}
