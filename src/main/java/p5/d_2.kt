package p5

interface d_2 {
    fun x(reply: Any?)
}
