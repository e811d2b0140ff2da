package app.dictionary

/**
 * The voice UI state as keyboard code names it: one family with UiState, so VoiceState.Idle,
 * VoiceState(message = x) (an ErrorResult) and Preview(...) are all the same type.
 */
typealias VoiceState = UiState

/** An error state carrying [message]; the same value as `ErrorResult(message)`. */
fun VoiceState(message: String): VoiceState = ErrorResult(message)
