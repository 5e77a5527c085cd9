package p5

/** The host's method-call result. */
interface c_2 {
    fun f(result: Any?)
    fun h(code: String, message: String?, details: Any?)
}
