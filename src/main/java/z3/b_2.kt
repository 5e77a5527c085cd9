package z3

interface b_2 {
    fun a(): Any?
}
