package j0

interface g1_2 {
    fun acquireLatestImage(): d0.g1_2?
}
