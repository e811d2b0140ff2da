package app.support

/** Boxes a value as kotlin.Result for Java code, which cannot call Result's constructor. */
object ResultBox {
    @JvmStatic
    fun box(v: Any?): Any = Result.success(v)
}
