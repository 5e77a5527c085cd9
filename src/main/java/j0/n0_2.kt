package j0

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

/** Camera repository: [b] cameras by id, [c] cameras being released, [d] deinit future and [e] its completer. */
class n0_2 {
    val a = Any()
    val b: MutableMap<String, e0_2> = mutableMapOf()
    val c: MutableSet<e0_2> = mutableSetOf()
    var d: ListenableFuture<Any?>? = null
    var e: CallbackToFutureAdapter.Completer<Any?>? = null
}
