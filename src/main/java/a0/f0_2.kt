package a0

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException

/** Kind 5 settles the completer [a] with a job's cause; other kinds wrap the result of function [a] in a done future. */
class f0_2(val a: Any?, val b: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        if (b != 5) return o0.h((a as (Any?) -> Any?)(p))
        val completer = a as CallbackToFutureAdapter.Completer<Any?>
        when (p) {
            null -> completer.set(null)
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(p as Throwable)
        }
        return null
    }
}
