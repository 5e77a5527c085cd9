package camera

import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

class Plain
class Throwing { init { throw IllegalStateException("thrown") } }
abstract class Abstract
class NoDefault(val x: Int)
interface Iface

@RunWith(RobolectricTestRunner::class)
class FuturesTest {
    @Test
    fun asyncTransformAndVoidMapping() {
        assertEquals(42, (Dispatcher(a0.f0_2({ x: Any? -> (x as Int) + 1 }, 0), 0) as o0.a_2).apply(41).get())
        var got: Any? = null
        assertNull(Dispatcher(y_2 { got = it }, 0).apply("x"))
        assertEquals("x", got)
    }

    @Test
    fun jobAsFuture() {
        fun future(job: Job) = d0.d_2.k(Dispatcher(a7.o1_2(job), 0))
        val done = Job()
        val completed = future(done)
        assertFalse(completed.isDone)
        done.complete()
        assertNull(completed.get())
        val cancelled = Job()
        future(cancelled).also { cancelled.cancel() }.let { assertTrue(it.isCancelled) }
        val failed = Job()
        val cause = IllegalStateException("failed")
        val failing = future(failed).also { failed.completeExceptionally(cause) }
        assertSame(cause, assertThrows(ExecutionException::class.java) { failing.get() }.cause)
    }

    @Test
    fun gsonConstructors() {
        assertTrue(Dispatcher(Plain::class.java.getDeclaredConstructor(), 17).d() is Plain)
        val thrown = assertThrows(RuntimeException::class.java) { Dispatcher(Throwing::class.java.getDeclaredConstructor(), 17).d() }
        assertEquals("Failed to invoke constructor 'camera.Throwing()' with no args", thrown.message)
        assertEquals("thrown", thrown.cause!!.message)
        val abstract = assertThrows(RuntimeException::class.java) { Dispatcher(Abstract::class.java.getDeclaredConstructor(), 17).d() }
        assertEquals("Failed to invoke constructor 'camera.Abstract()' with no args", abstract.message)
        assertTrue(abstract.cause is InstantiationException)
        assertEquals(0, (Dispatcher(NoDefault::class.java, 0).d() as NoDefault).x)
        val iface = assertThrows(RuntimeException::class.java) { Dispatcher(Iface::class.java, 0).d() }
        assertTrue(iface.message!!.startsWith("Unable to create instance of interface camera.Iface."))
    }
}
