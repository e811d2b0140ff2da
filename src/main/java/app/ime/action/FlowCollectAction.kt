package app.ime.action

import app.dictionary.ModelEndpointConfig
import app.ime.speech.AsrClient

internal class FlowCollectAction(
    private val payload: ModelEndpointConfig
) {
    /**
     * Runs the speech-recognition connection test on the payload and returns its result.
     */
    suspend operator fun invoke() =
        AsrClient(payload).testConnection()
}
