package o0

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class h(val a: Any?) : ListenableFuture<Any?> {
    override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
    override fun cancel(mayInterruptIfRunning: Boolean) = false
    override fun isCancelled() = false
    override fun isDone() = true
    override fun get(): Any? = a
    override fun get(timeout: Long, unit: TimeUnit): Any? = a

    companion object {
        val Z = h(null)
    }
}
