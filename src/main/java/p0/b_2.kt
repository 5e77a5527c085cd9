package p0

/** Image info: capture result [a] and rotation [b] in degrees. */
class b_2(val a: j0.p_2?, val b: Int) {
    fun d() = b
}
