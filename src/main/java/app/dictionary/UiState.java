package app.dictionary;

/**
 * Marker with no members; ErrorResult and Preview implement it.
 */
public interface UiState {
    /** No recording and no message; Kotlin reads it as VoiceState.Idle (see VoiceState.kt). */
    UiState Idle = new UiState() {
        @Override
        public String toString() {
            return "Idle";
        }
    };
}
