/*
 * Applies one stream of setting values to the running input method service. The integer kind given
 * at construction picks the branch for every emitted value. Each branch casts the value to the
 * type it expects and stores it on the service. Depending on the branch, it also passes the value
 * to SettingsStore.update, requests keyboard layout and re-renders. The collector functions pair a
 * settings flow with a kind, so a value whose class differs from the cast target throws
 * ClassCastException.
 */
package app.ime.keyboard

import app.dictionary.BundleStatus
import app.dictionary.ChineseLayout
import app.dictionary.CandidateLayout
import app.dictionary.ClipboardEntry
import app.dictionary.CloudApiSettings
import app.dictionary.DarkMode
import app.dictionary.DefaultOptions
import app.dictionary.KeyboardLogoConfig
import app.dictionary.ModeEntry
import app.dictionary.SettingsStore
import app.dictionary.TypingDictionaryEntry
import app.dictionary.VoiceState
import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Locale

class SettingsUpdateHandler(
  private val service: WeikeInputMethodService,
  private val kind: Int,
) : FlowCollector<Any> {
  override suspend fun emit(value: Any) {
    when (kind) {
      0 -> {
        val next = value as Boolean
        service.englishAutoCapitalize = next
        SettingsStore.update(service.container.settings, autoCapitalize = next)
        service.render()
      }
      1 -> {
        val next = value as Boolean
        service.doubleSpacePeriod = next
        SettingsStore.update(service.container.settings, doubleSpacePeriod = next)
      }
      2 -> {
        val next = value as Int
        service.keyboardHeightLevel = next
        SettingsStore.update(service.container.settings, keyboardHeightLevel = next)
        // requestLayout is skipped while service.keyboard is null, but render still runs.
        service.keyboard?.requestLayout()
        service.render()
      }
      3 -> {
        val next = value as Int
        service.keyboardBottomOffsetLevel = next
        SettingsStore.update(service.container.settings, keyboardBottomOffsetLevel = next)
        service.keyboard?.requestLayout()
        service.render()
      }
      4 -> {
        val next = value as Boolean
        service.punctuationShortcuts = next
        service.render()
      }
      5 -> {
        val next = value as Boolean
        service.cursorSliderEnabled = next
        service.keyboard?.requestLayout()
        service.render()
      }
      6 -> {
        val next = value as Boolean
        service.predictionEnabled = next
        // Turning predictions off clears the current ones; turning them on clears nothing and does
        // not render.
        if (!next) {
          service.clearPredictions()
        }
      }
      7 -> {
        val next = value as Boolean
        // Kinds 7, 10, 15 and 16 only hand the value to the service, with no SettingsStore.update
        // or render.
        service.predictionLearningEnabled = next
        return
      }
      8 -> {
        val next = value as DarkMode
        service.keyboardThemePreference = next
        service.keyboardTheme = service.resolveKeyboardTheme(next)
        SettingsStore.update(service.container.settings, darkMode = next)
        service.render()
      }
      9 -> {
        val configured = value as List<ModeEntry>
        // Entries become modes, duplicates are dropped, and TEXT is the fallback when nothing
        // remains: entries mapping to TEXT, TEXT give [TEXT], and an empty list also gives [TEXT].
        service.visibleKeyboardModes = configured.map { service.toKeyboardMode(it) }
          .distinct()
          .ifEmpty { listOf(KeyboardMode.TEXT) }
        // SYMBOLS stays active even when it is not configured. Any other unconfigured current mode
        // is left by first cancelling a running voice session and then switching to initialModeFor
        // the first visible mode. That mode always exists because of the TEXT fallback.
        if (!service.isConfiguredMode(service.mode) && service.mode != KeyboardMode.SYMBOLS) {
          if (service.voiceState != VoiceState.Idle || service.activeVoiceMode != null) {
            service.cancelActiveVoiceSession()
          }
          service.mode = service.initialModeFor(service.visibleKeyboardModes.first())
        }
        // Stores the raw entries, not the mapped and deduplicated modes.
        SettingsStore.update(service.container.settings, modeEntries = configured)
        service.render()
      }
      10 -> {
        val next = value as CandidateLayout
        service.keyboardStartupMode = next
        return
      }
      11 -> {
        val next = value as KeyboardLogoConfig
        service.keyboardLogo = next
        service.render()
        return
      }
      12 -> {
        val next = value as ChineseLayout
        service.chineseKeyboardLayout = next
        SettingsStore.update(service.container.settings, chineseKeyboardLayout = next)
        // The layout reaches Pinyin state as an update lambda passed to enqueuePinyin, not through
        // a direct PinyinStateUpdater call here.
        service.enqueuePinyin(
          update = { PinyinStateUpdater(service).applyLayout(next) },
        )
        service.render()
      }
      13 -> {
        service.nineKeySymbols = value as List<String>
        service.render()
        return
      }
      14 -> {
        val next = value as Boolean
        service.quickImeSwitcherEnabled = next
        service.render()
        return
      }
      15 -> {
        val next = value as CloudApiSettings
        service.cloudApiSettings = next
        return
      }
      16 -> {
        service.pruneHistory(value as BundleStatus)
        return
      }
      17 -> {
        val terms = value as List<String>
        // List equality makes a repeated emission of the same terms a no-op.
        if (terms != service.lastSyncedTerms) {
          service.lastSyncedTerms = terms
          // Jieba gets the words on the IO dispatcher only when it is ready; the Rime sync is
          // deferred either way.
          if (service.jieba.ready) {
            service.serviceScope.launch(Dispatchers.IO) {
              service.jieba.setUserWords(terms)
            }
          }
          service.deferRimeTermSync()
        }
      }
      18 -> {
        val entries = value as List<TypingDictionaryEntry>
        if (entries != service.lastSyncedTypingDictionary) {
          service.lastSyncedTypingDictionary = entries
          // Keeps trimmed terms that start with an ASCII letter and contain only letters, spaces,
          // apostrophes and hyphens. Of case-insensitive duplicates, the first one wins: [" Hello
          // ", "hello", "3D", "well-known"] gives ["Hello", "well-known"].
          EnglishDictionary.englishWords = entries.map { entry -> entry.term.trim() }
            .filter { term -> term.matches(Regex("[A-Za-z][A-Za-z '-]*")) }
            .distinctBy { term -> term.lowercase(Locale.US) }
          EnglishDictionary.englishWordRank.clear()
          service.deferRimeTermSync()
        }
      }
      19 -> {
        service.clipboardEntries = value as List<ClipboardEntry>
        service.render()
        return
      }
      20 -> {
        val next = value as Boolean
        service.clipboardHistoryEnabled = next
        // Disabling history empties lastClipboardContent and the stored clipboard; enabling it
        // captures the current primary clip. Neither path renders.
        if (!next) {
          service.lastClipboardContent = ""
          service.container.clipboard.clear()
        } else {
          service.capturePrimaryClipboard()
        }
        return
      }
      21 -> {
        service.recentClipboardPasteEnabled = value as Boolean
        // Same on/off pattern as clipboard history, but it clears only the recent clipboard and
        // renders afterwards.
        if (!service.recentClipboardPasteEnabled) {
          service.clearRecentClipboard()
        } else {
          service.capturePrimaryClipboard()
        }
        service.render()
        return
      }
      22 -> {
        val next = value as DefaultOptions
        service.hapticStrength = next
        SettingsStore.update(service.container.settings, hapticStrength = next)
        service.render()
      }
      23 -> {
        val next = value as Float
        service.keyboardSoundVolume = next
        SettingsStore.update(service.container.settings, soundVolume = next)
        service.render()
      }
      24 -> {
        val next = value as Boolean
        service.keyboardCloseButtonEnabled = next
        SettingsStore.update(service.container.settings, keyboardCloseButtonEnabled = next)
        service.render()
      }
      else -> {
        // Every kind outside 0–24 lands here, so such a kind must emit an Int.
        val next = value as Int
        service.candidateTextSizeLevel = next
        SettingsStore.update(service.container.settings, candidateTextSizeLevel = next)
        service.render()
      }
    }
  }
}
