package j0

/** A camera control. */
interface b_2 {
    fun g(ratio: Float)
}
