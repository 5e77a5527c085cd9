package j0

interface f1_2 {
    fun c(reader: g1_2)
}
