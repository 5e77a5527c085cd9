package d0

class y1_2(val Y: g1_2, val b0: p0.b_2) {
    fun close() = Y.close()
}
