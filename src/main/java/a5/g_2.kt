package a5

class g_2(val a: v_2, val b: Int) : Runnable {
    override fun run() {
        a.n = false
    }
}
