package a5

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Kind 17: camera [b] of repository [a] is released; kind 8: completes completer [b]. */
class d_2(val kind: Int, val a: Any?, val b: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        if (kind != 17) {
            (b as CallbackToFutureAdapter.Completer<Any?>).set(null)
            return
        }
        val repository = a as j0.n0_2
        synchronized(repository.a) {
            repository.c.remove(b)
            if (repository.c.isEmpty()) {
                repository.e?.set(null)
                repository.e = null
                repository.d = null
            }
        }
    }
}
