package camera

import android.app.job.JobScheduler
import android.content.ComponentName
import android.database.DatabaseUtils
import com.google.android.datatransport.runtime.time.WallTimeClock
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = y3.g_2(app, WallTimeClock())

    @Test
    fun droppedEventCleanup() {
        val db = store.a()
        db.execSQL("INSERT INTO log_event_dropped VALUES ('source', 1, 3)")
        db.execSQL("UPDATE global_log_event_state SET last_metrics_upload_ms = 0")
        val before = System.currentTimeMillis()
        Dispatcher(x3.j_2(store), 23).execute()
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "log_event_dropped"))
        val stamped = DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state", null)
        assertTrue(stamped in before..System.currentTimeMillis())
    }

    @Test
    fun contextScheduling() {
        store.a().execSQL("INSERT INTO transport_contexts VALUES ('cct', 0), ('cct', 1)")
        val schedule = Dispatcher(d0.w_2(store, c0.i_2(app, ComponentName(app, "Upload"), null)), 0)
        schedule.execute()
        schedule.execute()
        val jobs = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs
        assertEquals(listOf(0, 1), jobs.map { it.extras.getInt("priority") }.sorted())
        assertTrue(jobs.all { it.extras.getInt("attemptNumber") == 1 && it.extras.getString("backendName") == "cct" })
    }

    @Test
    fun logUpload() {
        var reply = { e: HttpExchange -> e.sendResponseHeaders(500, -1) }
        var got = listOf<String?>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") {
            val headers = listOf("Content-Encoding", "Content-Type", "X-Goog-Api-Key").map { h -> it.requestHeaders.getFirst(h) }
            got = headers + GZIPInputStream(it.requestBody).reader().readText()
            reply(it)
            it.close()
        }
        server.start()
        fun send(key: String?, port: Int = server.address.port) =
            Dispatcher(p3.b_2(), 0).sendRequest(c0.i_2(URL("http://127.0.0.1:$port/"), q3.j_2(listOf("event")), key))
        try {
            assertEquals(500, send(null).a)
            assertEquals(listOf("gzip", "application/json", null, "{\"logRequest\":[\"event\"]}"), got)
            reply = {
                val body = ByteArrayOutputStream().also { GZIPOutputStream(it).use { z -> z.write("{\"nextRequestWaitMillis\":\"1234\"}".toByteArray()) } }
                it.responseHeaders.add("Content-Encoding", "gzip")
                it.sendResponseHeaders(200, body.size().toLong())
                it.responseBody.write(body.toByteArray())
            }
            assertEquals(listOf(200L, 1234L), send("key").let { listOf(it.a.toLong(), it.c) })
            assertEquals("key", got[2])
            reply = {
                it.responseHeaders.add("Location", "http://localhost/next")
                it.sendResponseHeaders(302, -1)
            }
            assertEquals(URL("http://localhost/next"), send(null).takeIf { it.a == 302 }?.b)
        } finally {
            server.stop(0)
        }
        assertEquals(500, send(null, ServerSocket(0).use { it.localPort }).a)
    }
}
