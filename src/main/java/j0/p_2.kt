package j0

/** A capture result: focus, exposure and white balance states. */
class p_2(val a: s_2, val b: r_2, val c: t_2) {
    fun f() = a
    fun d() = b
    fun e() = c
}
