package d0

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor

/** A request for a surface of size [b]. */
class e2_2(val b: Size) {
    var surface: Surface? = null
    var executor: Executor? = null
    var listener: ((Any?) -> Unit)? = null

    fun a(surface: Surface, executor: Executor, listener: (Any?) -> Unit) {
        this.surface = surface
        this.executor = executor
        this.listener = listener
    }

    /** Ends the request: the listener gets the surface on the executor. */
    fun c() {
        val s = surface
        executor?.execute { listener?.invoke(s) }
    }
}
