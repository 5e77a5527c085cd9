package o0

interface a_2 {
    fun apply(input: Any?): e4.a_2
}
