package a5

interface d0_2 {
    fun c(handled: Boolean)
}
