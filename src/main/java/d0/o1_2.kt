package d0

interface o1_2 {
    fun b(request: e2_2)
}
