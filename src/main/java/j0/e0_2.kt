package j0

/** A camera. */
interface e0_2 {
    fun release(): e4.a_2
    fun q(): Any?
}
