/*
 * Holds one untyped target object and an integer kind, and implements many callback and factory
 * interfaces on top of them. Each override casts target to the type that callback needs. Where
 * several roles share one interface, the override branches on kind. The roles include: clearing
 * dropped-log records in a database transaction, queuing or scanning camera frames, shutting down
 * camera state through futures, reporting location-settings results, building objects
 * reflectively, and POSTing a gzip-compressed JSON request. An instance built with a target of the
 * wrong type throws ClassCastException at the first cast, and some kinds wrap another Dispatcher
 * and forward to it.
 */
package camera

import android.graphics.Bitmap
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.encoders.EncodingException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.reflect.ReflectionHelper
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.google.mlkit.vision.common.InputImage

import d0.e2_2
import d0.l1_2
import d0.o1_2
import d0.t1
import d0.y1_2

import io.flutter.view.TextureRegistry.SurfaceProducer

import j0.f1_2
import j0.g1_2
import j0.n0_2

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayDeque
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import camera.v0_2
import camera.y_2

import org.json.JSONException
import org.json.JSONObject

class Dispatcher : CallbackToFutureAdapter.Resolver<Any?>, o1_2, OnSuccessListener<Any?>, OnCompleteListener<Any?>, ZoomSuggestionOptions.ZoomCallback, f1_2, OnFailureListener, ObjectConstructor<Any?>, p5.d_2, SynchronizationGuard.CriticalSection<Any?>, o0.a_2, l.a_2 {

    /**
     * Receiver for every callback; its runtime type must match whatever the invoked method casts
     * it to.
     */
    val target: Any?
    constructor(
        cameraController: a5.v_2, surfaceProducer: SurfaceProducer) : this(surfaceProducer, 1)

    /**
     * The secondary constructor always passes kind 1, so a SurfaceProducer-backed instance is
     * meant for b().
     */
    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Branch selector, compared against 23 in execute, 10 in c, 17 in construct, 3 in
     * analyzeImage, 0 and 8 in attachCompleter, 5 in onComplete, and 2, 4 and 12 in onSuccess; any
     * other value takes that method's fallback branch.
     */
    val kind: Int

    override fun execute(): Any? = when (kind) {
        23 -> {
            val store = target as x3.j_2
            val helper = store.e as y3.g_2
            val db = helper.a()
            // The delete and the update commit together: if either throws, endTransaction runs
            // without setTransactionSuccessful and neither takes effect.
            db.beginTransaction()
            try {
                db.compileStatement("DELETE FROM log_event_dropped").execute()
                // There is no WHERE clause, so every row of global_log_event_state gets
                // helper.Y.time as last_metrics_upload_ms.
                db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + helper.Y.time
                ).execute()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            null
        }
        else -> {
            val config = target as d0.w_2
            // An empty result from d simply means nothing is passed to C; the branch still returns
            // null.
            for (entry in (config.Y as y3.g_2).d(w.i_2(8)) as Iterable<r3.j_2>) {
                (config.Z as c0.i_2).C(entry,
                    1,
                    false)
            }
            null
        }
    }

    /**
     * The input is passed unchanged to the wrapped function, and its result is returned as the
     * future.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        return (target as a0.f0_2).invoke(input) as ListenableFuture<Any?>
    }

    /**
     * Answers a surface request: the producer is resized to the requested resolution and its
     * surface is handed back to the request.
     */
    override fun b(request: e2_2) {
        val surfaceProducer = target as SurfaceProducer
        surfaceProducer.setCallback(
            a0.z_2(request, 2))
        val size = request.b
        surfaceProducer.setSize(size.width,
            size.height)
        val surface = surfaceProducer.surface
        // Each request gets a fresh single-thread executor on which the request runs the callback
        // built around this surface.
        request.a(surface,
            Executors.newSingleThreadExecutor(),
            a3.i_2(surface, 1))
    }

    /**
     * Kind 10 counts the frame and hands the reader to the processor; every other kind treats
     * target as the owner of a small frame buffer.
     */
    override fun c(reader: g1_2) {
        if (kind != 10) {
            val owner = target as v0_2
            try {
                val image = reader.acquireLatestImage()
                if (image != null) {
                    val buffer = owner.c
                    val imageInfo = image.e()
                    // captureResult is null when the image info is not a p0.b_2, and such frames
                    // are rejected as well.
                    val captureResult = (imageInfo as? p0.b_2)?.a
                    // Only frames with settled focus, exposure and white balance are queued
                    if (captureResult == null || (captureResult.f() != j0.s_2.LOCKED_FOCUSED && captureResult.f() != j0.s_2.PASSIVE_FOCUSED || (captureResult.d() != j0.r_2.CONVERGED || captureResult.e() != j0.t_2.CONVERGED))) {
                        // Rejected frames are closed at once rather than queued.
                        image.close()
                    } else {
                        var dropped: Any? = null
                        synchronized(buffer.Z) {
                            // With three or more frames already queued, l() is called under the
                            // same lock and its result kept as the dropped frame before the new
                            // image is pushed to the front.
                            if ((buffer.Y as ArrayDeque<*>).size >= 3) {
                                dropped = buffer.l()
                            }
                            (buffer.Y as ArrayDeque<Any?>).addFirst(image)
                        }
                        // The dropped frame is closed outside the lock, and only when a0_3 is set.
                        if (buffer.a0_3 != null && dropped != null) {
                            (dropped as d0.g1_2).close()
                        }
                    }
                }
            } catch (e: IllegalStateException) {
                // acquireLatestImage may throw IllegalStateException; the frame is then skipped,
                // and the error is logged under tag CXCP only when z.g_2.B() returns true.
                if (z.g_2.B()) {
                    Log.e("CXCP",
                        "Failed to acquire latest image")
                }
            }
            return
        }
        val processor = target as l1_2
        // Z is incremented under lock X before e(reader) runs, so code synchronizing on X sees the
        // count include this frame.
        synchronized(processor.X) {
            processor.Z++
        }
        processor.e(reader)
    }

    /**
     * Kind 17 invokes a no-arg Constructor; any other kind passes the Class to j4.y_2.a.a and
     * returns its value.
     */
    override fun construct(): Any? {
        val type = target
        return when (kind) {
            17 -> {
                val constructor = type as Constructor<*>
                var instance: Any? = null
                try {
                    instance = constructor.newInstance()
                } catch (e: InstantiationException) {
                    // InstantiationException is wrapped with the constructor's description, while
                    // the other two exceptions are handed to j4.g_2.k.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    j4.g_2.k("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    j4.g_2.k("Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
                instance
            }
            else -> {
                val clazz = type as Class<*>
                try {
                    j4.y_2.a.a(clazz)
                } catch (e: Exception) {
                    // Any exception from the factory becomes a RuntimeException suggesting an
                    // InstanceCreator, a TypeAdapter or a no-args constructor.
                    throw RuntimeException(
                        "Unable to create instance of " + clazz + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e)
                }
            }
        }
    }

    /**
     * Kind 3 converts a camera frame to an InputImage and submits it to the barcode scanner; other
     * kinds forward to the wrapped Dispatcher, so wrappers may nest until a kind 3 instance is
     * reached.
     */
    fun analyzeImage(imageProxy: y1_2) {
        if (kind != 3) {
            (target as Dispatcher).analyzeImage(imageProxy)
            return
        }
        val imageInfo = imageProxy.b0
        val controller = target as a5.v_2
        val image = imageProxy.Y.k()
        // A proxy with no underlying image is closed and skipped.
        if (image == null) {
            imageProxy.close()
            return
        }
        val speed = controller.s
        val reportError = controller.d
        val normal = b5.c_2.NORMAL
        // At NORMAL speed, a frame arriving while n is true is dropped; otherwise n is set and
        // a5.g_2 is posted on the main looper after controller.t milliseconds.
        if (speed == normal && controller.n) {
            imageProxy.close()
        } else {
            if (speed == normal) {
                controller.n = true
                Handler(Looper.getMainLooper()).postDelayed(a5.g_2(controller, 1), controller.t)
            }
            // From here on, every exit passes released, ref and imageProxy to a5.v_2.a or to a
            // listener, so the frame and any converted bitmap are finished on every path.
            val ref = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            val released = AtomicBoolean(false)
            val inputImage = try {
                // When r is true, the frame is turned into a bitmap and passed through n0.g_2.E,
                // and the intermediate bitmap is recycled in finally; imageInfo.d() becomes the
                // rotation argument.
                if (controller.r) {
                    val bitmap = a.a_2.m(imageProxy)
                    try {
                        ref.element = n0.g_2.E(bitmap)
                    } finally {
                        bitmap.recycle()
                    }
                    InputImage.fromBitmap(ref.element as Bitmap, imageInfo.d())
                } else {
                    controller.g(image, imageInfo.d()) as InputImage
                }
            } catch (e: Exception) {
                // A conversion failure releases the frame and reports the localized message, or
                // toString() when there is none.
                a5.v_2.a(released, ref, imageProxy)
                reportError(e.localizedMessage ?: e.toString())
                return
            }
            val barcodeScanner = controller.l
            if (barcodeScanner == null) {
                // With no scanner configured the frame is only released.
                a5.v_2.a(released, ref, imageProxy)
            } else {
                try {
                    val task = barcodeScanner.process(inputImage)
                    val successHandler = a5.n_2(
                        controller,
                        imageProxy,
                        inputImage,
                        released,
                        ref)
                    // A task settles one way, so only the matching listener finishes the frame;
                    // success goes through a kind 2 Dispatcher whose onSuccess invokes a5.n_2.
                    task.addOnSuccessListener(Dispatcher(successHandler, 2))
                        .addOnFailureListener(a5.o_2(controller, released, ref, imageProxy))
                        .addOnCanceledListener(a5.p_2(
                            released,
                            ref,
                            imageProxy,
                            0))
                } catch (e: Exception) {
                    // process or listener registration can also throw synchronously, which is
                    // handled like a conversion failure.
                    a5.v_2.a(released, ref, imageProxy)
                    reportError(e.localizedMessage ?: e.toString())
                }
            }
        }
    }

    /**
     * The returned string tags the future for debugging. Kind 0 links a job to the completer, kind
     * 8 shuts down camera state, and other kinds store the completer in the repository's e.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = when (kind) {
        0 -> {
            val job = target as a7.o1_2
            job.w(a0.f0_2(completer, 5))
            "Job.asListenableFuture"
        }
        8 -> {
            val cameraX = target as d0.z_2
            cameraX.n.f()
            // o's value is touched only if the lazy was already initialized, so shutdown never
            // creates it.
            if (cameraX.o.isInitialized()) {
                val value = cameraX.o.value as t1
                synchronized(value.a) {
                    value.b.disable()
                    value.c.clear()
                    value.d = -1
                }
            }
            val cameraRepository = cameraX.a_3
            val future: ListenableFuture<Any?> = synchronized(cameraRepository.a) {
                // With no cameras, the pending deinit future is returned, or o0.h.Z if there is
                // none.
                if (cameraRepository.b.isEmpty()) {
                    cameraRepository.d ?: o0.h.Z
                } else {
                    var deinitFuture = cameraRepository.d
                    // The deinit future is created once, through a kind 16 Dispatcher whose
                    // fallback branch stores its completer in e, and later calls reuse it.
                    if (deinitFuture == null) {
                        deinitFuture = CallbackToFutureAdapter.getFuture(Dispatcher(cameraRepository, 16))
                        cameraRepository.d = deinitFuture
                    }
                    // Cameras are copied into c before release is requested. Each release
                    // completion runs a5.d_2(17, ...) on z.g_2.l(), and b is cleared afterwards.
                    cameraRepository.c.addAll(cameraRepository.b.values)
                    for (camera in cameraRepository.b.values) {
                        camera.release().addListener(a5.d_2(17, cameraRepository, camera), z.g_2.l())
                    }
                    cameraRepository.b.clear()
                    deinitFuture
                }
            }
            // The completer is handled by a5.d_2 on executor cameraX.d once the chosen future
            // completes.
            future.addListener(a5.d_2(8, cameraX, completer), cameraX.d)
            "CameraX shutdownInternal"
        }
        else -> {
            val cameraRepository = target as n0_2
            synchronized(cameraRepository.a) {
                cameraRepository.e = completer
            }
            "CameraRepository-deinit"
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Kind 5 closes the scanner whenever the task finishes, whatever its outcome.
        if (kind == 5) {
            (target as BarcodeScanner).close()
            return
        }
        val resultHandler = (target as a5.b0_2).a
        // A failed task and a null response both report locationServicesDisabled through h.
        if (!task.isSuccessful) {
            val error = h3.b_2.locationServicesDisabled
            resultHandler.h(
                error.toString(),
                error.a(),
                null)
            return
        }
        val locationSettingsResponse = task.result as LocationSettingsResponse?
        if (locationSettingsResponse != null) {
            val locationSettingsStates = locationSettingsResponse.locationSettingsStates
            // Either provider being usable counts as enabled; missing states count as unusable for
            // both.
            val gpsUsable = locationSettingsStates != null && locationSettingsStates.isGpsUsable
            val networkUsable = locationSettingsStates != null && locationSettingsStates.isNetworkLocationUsable
            resultHandler.f(gpsUsable || networkUsable)
            return
        }
        val error = h3.b_2.locationServicesDisabled
        resultHandler.h(
            error.toString(),
            error.a(),
            null)
    }

    override fun onFailure(e: Exception) {
        val listener = target as g3.f_2
        Log.e("Geolocator", "Error trying to get last the last known GPS location")
        // The exception itself is neither logged nor passed on; the listener only receives
        // errorWhileAcquiringPosition.
        listener.b(
            h3.b_2.errorWhileAcquiringPosition)
    }

    override fun onSuccess(result: Any?) {
        // Kinds 2 and 4 forward the result. Kind 12 ignores it and calls h with client.f. Any
        // other kind treats it as a possibly null Location.
        when (kind) {
            2 -> (target as a5.n_2).invoke(result)
            4 -> (target as a5.m).invoke(result)
            12 -> {
                val client = target as i3.e_2
                client.h(
                    client.f)
            }
            else -> {
                val locationResult = result as Location?
                (target as g3.f_2).a(
                    locationResult)
            }
        }
    }

    override fun setZoom(newZoomRatio: Float): Boolean {
        val handler = target as a5.c0_2
        return try {
            val controller = handler.h0
            // A missing camera is signalled by throwing a5.j0_2, which turns into false. A camera
            // without a control still returns true without zooming.
            val camera = controller.i ?: throw a5.j0_2()
            val cameraControl = camera.q()
            if (cameraControl != null) {
                (cameraControl as j0.b_2).g(newZoomRatio)
            }
            true
        } catch (e: a5.j0_2) {
            false
        }
    }

    override fun apply(t: Any): Void? {
        return (target as y_2).invoke(t) as Void?
    }

    /**
     * handled stays false for a null reply or a JSON error; the outcome is passed to the wrapped
     * Dispatcher's target.
     */
    override fun x(reply: Any?) {
        val outer = target as Dispatcher
        var handled = false

        try {
            if (reply != null) {
                handled = (reply as JSONObject).getBoolean("handled")
            }
        } catch (e: JSONException) {
            Log.e(
                "KeyEventChannel",
                "Unable to unpack JSON message: $e"
            )
        }

        (outer.target as a5.d0_2).c(handled)
    }

    /**
     * POSTs the encoded request gzip-compressed and returns a status, an optional redirect URL and
     * a wait time. Failures while opening or writing the body become synthetic 500 or 400 results
     * instead of exceptions.
     */
    @Throws(IOException::class)
    fun sendRequest(request: c0.i_2): j0.k0 {
        val backend = target as p3.b_2
        val url = request.Y as URL
        val tag = m0.e_2.p("CctTransportBackend")
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // Connect timeout is fixed at 30 seconds and read timeout comes from backend.g. Redirects
        // are not followed, so 3xx codes reach the status mapping below.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty(
            "User-Agent",
            String.format("datatransport/%s android/",
                "3.1.9"),
        )
        connection.setRequestProperty(
            "Content-Encoding",
            "gzip")
        connection.setRequestProperty(
            "Content-Type",
            "application/json")
        connection.setRequestProperty(
            "Accept-Encoding",
            "gzip")
        // The API key header is added only when one is present.
        val apiKey = request.a0_3 as String?
        if (apiKey != null) {
            connection.setRequestProperty(
                "X-Goog-Api-Key",
                apiKey)
        }
        try {
            val outputStream = connection.outputStream
            outputStream.use {
                // Both streams are closed by use, so the gzip trailer is written before the
                // connection's output stream closes.
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    backend.a.encode(request
                        .Z as q3.j_2,
                        BufferedWriter(OutputStreamWriter(gZIPOutputStream)),
                    )
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException extend IOException and must be caught
            // before it. Unreachable hosts map to 500; other write errors map to 400.
            m0.e_2.i("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return j0.k0(500,
                null, 0)
        } catch (e2: UnknownHostException) {
            m0.e_2.i("CctTransportBackend", "Couldn't open connection, returning with 500", e2)
            return j0.k0(500,
                null, 0)
        } catch (e3: EncodingException) {
            m0.e_2.i("CctTransportBackend", "Couldn't encode request, returning with 400", e3)
            return j0.k0(400,
                null,
                0,
            )
        } catch (e4: IOException) {
            m0.e_2.i("CctTransportBackend", "Couldn't encode request, returning with 400", e4)
            return j0.k0(400,
                null,
                0,
            )
        }
        val status = connection.responseCode
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Status Code: %d", status))
        }
        m0.e_2.h("CctTransportBackend", "Content-Type: %s",
            connection.getHeaderField("Content-Type"),
        )
        m0.e_2.h(
            "CctTransportBackend", "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding"),
        )
        // 301, 302 and 307 return the Location header as the next URL; for example, a 302 yields
        // k0(302, URL(Location), 0).
        return if (status == 302 || status == 301 || status == 307) {
            val header = connection.getHeaderField("Location")
            j0.k0(status,
                URL(header), 0)
        } else if (status != 200) {
            // Any other non-200 status returns with no URL and a wait time of 0.
            j0.k0(status, null, 0)
        } else {
            val inputStream = connection.inputStream
            inputStream.use {
                // The body is gunzipped only when the response declares gzip encoding. The parsed
                // nextRequestWaitMillis becomes the third value.
                val body = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                body.use { stream ->
                    val responseValue = LogResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                    j0.k0(status,
                        null, responseValue)
                }
            }
        }
    }
}
