package y3

/** Clock. */
class a_2 {
    fun e(): Long = System.currentTimeMillis()
}
