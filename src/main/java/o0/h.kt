package o0

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class h(val a: Any?) : e4.a_2 {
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
