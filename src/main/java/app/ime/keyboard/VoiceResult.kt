package app.ime.keyboard

/** What the polish or answer step of a voice session gives back: text, an answer or an error. */
interface VoiceResult

typealias VoiceTextResult = SuccessResult
typealias VoiceAnswerResult = QuestionAnswerResult
typealias VoiceErrorResult = ErrorResult

/** A voice session is named by the keyboard mode it runs in (VOICE or ASK). */
typealias VoiceSession = KeyboardMode
