package app.ime.action

import app.dictionary.ModelEndpointConfig

/**
 * Returns the client's fetch result unchanged, with failures carried inside the Result.
 */
private suspend fun modelRequestJob(
    config: ModelEndpointConfig,
): Result<List<String>> {
    val client = TextModelClient(PinyinDecoder(1, config))
    return client.fetch()
}
