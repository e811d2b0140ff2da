package app.ime.action

import app.dictionary.ModelEndpointConfig
import app.request.RequestRunner

internal class FlowCollectAction(
    private val payload: ModelEndpointConfig
) {
    /**
     * Wraps the payload in an EndpointRequest with fixed first argument 1 and returns run()'s
     * result.
     */
    suspend operator fun invoke() =
        RequestRunner(EndpointRequest(1, payload)).run()
}
