package l

interface a_2 {
    fun apply(t: Any): Void?
}
