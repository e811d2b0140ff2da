package app.core

/** Hands out a value computed on demand; ProviderContinuation is the resume frame of provide. */
class TypedHolder<T>(private val value: suspend () -> T) {
    @JvmName("provide")
    suspend fun provide(unused: Any?): Result<T> = runCatching { value() }
}
