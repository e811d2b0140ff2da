/*
 * Builds a TextModelClient for the given endpoint config and returns its fetch result, either a
 * list of strings or a failure.
 */
package app.ime.action

import app.client.TextModelClient
import app.dictionary.ModelEndpointConfig

suspend fun modelRequestJob(
    config: ModelEndpointConfig,
): Result<List<String>> {
    val client = TextModelClient(config)
    return client.fetch()
}
