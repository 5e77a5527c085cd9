package camera

import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.OrientationEventListener
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.flutter.view.StandInSurfaceProducer
import j0.*
import java.lang.reflect.Proxy
import java.util.concurrent.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.*

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    private val app = RuntimeEnvironment.getApplication()
    private val scanner = StandInBarcodeScanner(app)
    private val found = mutableListOf<String>()
    private val errors = mutableListOf<String>()
    private val settled = j0.p_2(s_2.LOCKED_FOCUSED, r_2.CONVERGED, t_2.CONVERGED)

    private fun controller(speed: b5.c_2 = b5.c_2.NORMAL, invert: Boolean = false, scanner: BarcodeScanner? = this.scanner, camera: j0.e0_2? = null) =
        a5.v_2({ found += it }, { errors += it }, speed, 500, invert, scanner, camera)

    private fun frame(text: String = "", darkOnLight: Boolean = true, result: j0.p_2? = settled): StandInFrame {
        val matrix = QRCodeWriter().encode(text.ifEmpty { "-" }, BarcodeFormat.QR_CODE, 64, 64)
        val y = ByteArray(64 * 64) { if (matrix[it % 64, it / 64] == darkOnLight) 0 else -1 }
        return StandInFrame(64, 64, y, p0.b_2(result, 0))
    }

    private fun scan(analyzer: Dispatcher, frame: StandInFrame) = frame.also {
        analyzer.analyzeImage(d0.y1_2(it, it.e() as p0.b_2))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun previewSurface() {
        val producer = StandInSurfaceProducer()
        val request = d0.e2_2(Size(640, 480))
        Dispatcher(controller(), producer).b(request)
        assertEquals(listOf(640, 480), listOf(producer.width, producer.height))
        assertSame(producer.surface, request.surface)
        producer.release()
        (request.executor as ExecutorService).apply { shutdown() }.awaitTermination(5, TimeUnit.SECONDS)
        assertFalse(producer.surface.isValid)
    }

    @Test
    fun frameBuffer() {
        for (closing in listOf(true, false)) {
            val buffer = java.util.ArrayDeque<Any?>()
            val camera = StandInCamera()
            val owner = Dispatcher(v0_2(c0.i_2(buffer, Any(), if (closing) closing else null)), 0)
            val frames = List(4) { frame() }
            val rejected = listOf(frame(result = j0.p_2(s_2.PASSIVE_FOCUSED, r_2.SEARCHING, t_2.CONVERGED)), frame(result = null))
            (frames + rejected).forEach { camera.frames.add(it); owner.c(camera) }
            owner.c(camera)
            assertEquals(frames.drop(1).reversed(), buffer.toList())
            assertEquals(listOf(if (closing) 1 else 0, 0, 0, 0, 1, 1), (frames + rejected).map { it.closed })
        }
    }

    @Test
    fun frameProcessorAndScanning() {
        val processor = d0.l1_2(Dispatcher(Dispatcher(controller(), 3), 0))
        val camera = StandInCamera()
        val first = frame("hello").also { camera.frames.add(it) }
        Dispatcher(processor, 10).c(camera)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(1, 1), listOf(processor.Z, first.closed))
        val analyzer = processor.a
        assertEquals(1, scan(analyzer, frame("too soon")).closed)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        scan(analyzer, frame("again"))
        val fast = Dispatcher(controller(b5.c_2.UNRESTRICTED), 3)
        scan(fast, frame("one"))
        scan(fast, frame("two"))
        scan(Dispatcher(controller(invert = true), 3), frame("inverted", darkOnLight = false))
        scan(Dispatcher(controller(), 3), frame("unread", darkOnLight = false))
        assertEquals(1, scan(Dispatcher(controller(scanner = null), 3), frame("x")).closed)
        val broken = a5.v_2({ found += it }, { errors += it }, b5.c_2.NORMAL, 500, false, scanner, null, { _, _ -> error("no converter") })
        assertEquals(1, scan(Dispatcher(broken, 3), frame("x")).closed)
        assertEquals(listOf("hello", "again", "one", "two", "inverted"), found)
        assertEquals(listOf("no converter"), errors)
        fun scanning(task: Task<Any?>) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeScanner::class.java)) { _, _, _ -> task } as BarcodeScanner
        assertEquals(1, scan(Dispatcher(controller(scanner = scanning(Tasks.forException(Exception("failed")))), 3), frame("x")).closed)
        assertEquals(1, scan(Dispatcher(controller(scanner = scanning(Tasks.forCanceled())), 3), frame("x")).closed)
        assertEquals(listOf("no converter", "failed"), errors)
    }

    @Test
    fun stillImageAndCloseOnCompletion() {
        val still = frame("still").let { InputImage.fromBitmap(a.a_2.m(d0.y1_2(it, it.e() as p0.b_2)), 0) }
        Dispatcher(a5.m(controller()), 4).onSuccess(scanner.process(still).result)
        assertEquals(listOf("still"), found)
        val other = StandInBarcodeScanner(app)
        Dispatcher(scanner, 5).onComplete(Tasks.forResult(null))
        Dispatcher(other, 5).onComplete(Tasks.forException(Exception()))
        assertTrue(scanner.closed && other.closed)
    }

    @Test
    fun zoom() {
        val cameras = listOf(StandInCamera(), StandInCamera(hasControl = false), null)
        assertEquals(listOf(true, true, false), cameras.map { Dispatcher(a5.c0_2(controller(camera = it)), 0).setZoom(2f) })
        assertEquals(listOf(2f, null, null), cameras.map { it?.zoom })
    }

    @Test
    fun shutdown() {
        val releases = mutableListOf<CallbackToFutureAdapter.Completer<Any?>>()
        val camera = object : j0.e0_2 {
            override fun release() = CallbackToFutureAdapter.getFuture<Any?> { releases += it }
            override fun q() = null
        }
        val repository = j0.n0_2().apply { b["0"] = camera; b["1"] = StandInCamera() }
        val holder = d0.t1(object : OrientationEventListener(app) { override fun onOrientationChanged(o: Int) {} }).apply { c += 90; d = 90 }
        val ran = mutableListOf<Runnable>()
        fun cameraX(made: Lazy<Any?>, repository: j0.n0_2) =
            d0.z_2(d0.m1_2(Handler(Looper.getMainLooper())), made, repository, Executor { ran += it; it.run() })
        val future = CallbackToFutureAdapter.getFuture(Dispatcher(cameraX(lazy<Any?> { holder }.apply { value }, repository), 8))
        assertEquals(listOf(0, -1, 0), listOf(holder.c.size, holder.d, repository.b.size))
        assertFalse(future.isDone)
        releases.single().set(null)
        assertTrue(future.isDone && ran.size == 1 && repository.c.isEmpty())
        val unmade = lazy<Any?> { holder }
        assertNull(CallbackToFutureAdapter.getFuture(Dispatcher(cameraX(unmade, j0.n0_2()), 8)).get(0, TimeUnit.SECONDS))
        assertFalse(unmade.isInitialized())
    }
}
