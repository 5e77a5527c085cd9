package camera

import android.location.Location
import android.location.LocationManager
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Job
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

class Plain
class Throwing { init { throw IllegalStateException("thrown") } }
abstract class Abstract
class NoDefault(val x: Int)
interface Iface

@RunWith(RobolectricTestRunner::class)
class CallbacksTest {
    private val got = mutableListOf<Any?>()
    private val listener = object : g3.f_2 {
        override fun a(location: Location?) { got += location }
        override fun b(error: h3.b_2) { got += error }
    }

    private fun response(gps: Boolean, network: Boolean) =
        LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, LocationSettingsStates(gps, network, false, gps, network, false)))

    @Test
    fun locationServiceCheck() {
        val result = object : p5.c_2 {
            override fun f(result: Any?) { got += result }
            override fun h(code: String, message: String?, details: Any?) { got.add(listOf(code, message, details)) }
        }
        val disabled = listOf("locationServicesDisabled", h3.b_2.locationServicesDisabled.a(), null)
        for (task in listOf<Task<Any?>>(Tasks.forResult<Any?>(response(true, false)), Tasks.forResult(response(false, true)),
                Tasks.forResult(response(false, false)), Tasks.forException(Exception()), Tasks.forResult(null))) {
            Dispatcher(a5.b0_2(result), 0).onComplete(task)
        }
        assertEquals(listOf(true, true, false, disabled, disabled), got)
    }

    @Test
    fun lastKnownLocationFailure() {
        Dispatcher(listener, 0).onFailure(Exception("no fix"))
        assertEquals(listOf(h3.b_2.errorWhileAcquiringPosition), got)
        assertEquals(1, ShadowLog.getLogsForTag("Geolocator").size)
    }

    @Test
    fun positionUpdates() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)!!
        Dispatcher(i3.e_2(manager, listener), 12).onSuccess(response(true, false))
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 1.5; longitude = 2.5 }
        shadowOf(manager).simulateLocation(fix)
        ShadowLooper.idleMainLooper()
        Dispatcher(listener, 0).onSuccess(fix)
        Dispatcher(listener, 0).onSuccess(null)
        assertEquals(listOf(1.5, 1.5, null), got.map { (it as Location?)?.latitude })
    }

    @Test
    fun replyTellsWhetherTheKeyWasHandled() {
        val got = mutableListOf<Boolean>()
        val reply = Dispatcher(Dispatcher(object : a5.d0_2 { override fun c(handled: Boolean) { got += handled } }, 0), 0)
        reply.x(JSONObject("{\"handled\": true}"))
        reply.x(JSONObject("{\"handled\": false}"))
        reply.x(JSONObject("{}"))
        reply.x(null)
        assertEquals(listOf(true, false, false, false), got)
    }

    @Test
    fun asyncTransformAndVoidMapping() {
        assertEquals(42, (Dispatcher(a0.f0_2({ x: Any? -> (x as Int) + 1 }, 0), 0) as o0.a_2).apply(41).get())
        var got: Any? = null
        assertNull(Dispatcher(y_2 { got = it }, 0).apply("x"))
        assertEquals("x", got)
    }

    @Test
    fun jobAsFuture() {
        fun future(job: Job) = CallbackToFutureAdapter.getFuture(Dispatcher(a7.o1_2(job), 0))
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
        assertTrue(Dispatcher(Plain::class.java.getDeclaredConstructor(), 17).construct() is Plain)
        val thrown = assertThrows(RuntimeException::class.java) { Dispatcher(Throwing::class.java.getDeclaredConstructor(), 17).construct() }
        assertEquals("Failed to invoke constructor 'camera.Throwing()' with no args", thrown.message)
        assertEquals("thrown", thrown.cause!!.message)
        val abstract = assertThrows(RuntimeException::class.java) { Dispatcher(Abstract::class.java.getDeclaredConstructor(), 17).construct() }
        assertEquals("Failed to invoke constructor 'camera.Abstract()' with no args", abstract.message)
        assertTrue(abstract.cause is InstantiationException)
        assertEquals(0, (Dispatcher(NoDefault::class.java, 0).construct() as NoDefault).x)
        val iface = assertThrows(RuntimeException::class.java) { Dispatcher(Iface::class.java, 0).construct() }
        assertTrue(iface.message!!.startsWith("Unable to create instance of interface camera.Iface."))
    }
}
