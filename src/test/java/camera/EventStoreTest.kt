package camera

import android.app.job.JobScheduler
import android.content.ComponentName
import android.database.DatabaseUtils
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = y3.g_2(app, y3.a_2())

    @Test
    fun droppedEventCleanup() {
        val db = store.a()
        db.execSQL("INSERT INTO log_event_dropped VALUES ('source', 1, 3)")
        db.execSQL("UPDATE global_log_event_state SET last_metrics_upload_ms = 0")
        val before = System.currentTimeMillis()
        Dispatcher(x3.j_2(store), 23).a()
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "log_event_dropped"))
        val stamped = DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state", null)
        assertTrue(stamped in before..System.currentTimeMillis())
    }

    @Test
    fun contextScheduling() {
        store.a().execSQL("INSERT INTO transport_contexts VALUES ('cct', 0), ('cct', 1)")
        val schedule = Dispatcher(d0.w_2(store, c0.i_2(app, ComponentName(app, "Upload"), null)), 0)
        schedule.a()
        schedule.a()
        val jobs = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs
        assertEquals(listOf(0, 1), jobs.map { it.extras.getInt("priority") }.sorted())
        assertTrue(jobs.all { it.extras.getInt("attemptNumber") == 1 && it.extras.getString("backendName") == "cct" })
    }

    @Test
    fun logUpload() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var reply: (HttpExchange) -> Unit = {}
        var body = ""
        var headers = mapOf<String, String?>()
        server.createContext("/") {
            body = GZIPInputStream(it.requestBody).reader().readText()
            headers = listOf("Content-Encoding", "Content-Type", "X-Goog-Api-Key").associateWith { h -> it.requestHeaders.getFirst(h) }
            reply(it)
            it.close()
        }
        server.start()
        val url = URL("http://127.0.0.1:${server.address.port}/log")
        fun send(key: String?) = Dispatcher(p3.b_2(), 0).sendRequest(c0.i_2(url, q3.j_2(listOf("event")), key))
        try {
            reply = {
                val gzipped = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { z -> z.write("{\"nextRequestWaitMillis\":\"1234\"}".toByteArray()) } }
                it.responseHeaders.add("Content-Encoding", "gzip")
                it.sendResponseHeaders(200, gzipped.size().toLong())
                it.responseBody.write(gzipped.toByteArray())
            }
            val ok = send("key")
            assertEquals(listOf(200L, 1234L), listOf(ok.a.toLong(), ok.c))
            assertEquals("{\"logRequest\":[\"event\"]}", body)
            assertEquals(mapOf("Content-Encoding" to "gzip", "Content-Type" to "application/json", "X-Goog-Api-Key" to "key"), headers)
            reply = {
                it.responseHeaders.add("Location", "http://localhost/next")
                it.sendResponseHeaders(302, -1)
            }
            val moved = send(null)
            assertEquals(302, moved.a)
            assertEquals(URL("http://localhost/next"), moved.b)
            assertNull(headers["X-Goog-Api-Key"])
            reply = { it.sendResponseHeaders(500, -1) }
            assertEquals(500, send(null).a)
        } finally {
            server.stop(0)
        }
        val closed = ServerSocket(0).use { it.localPort }
        assertEquals(500, Dispatcher(p3.b_2(), 0).sendRequest(c0.i_2(URL("http://127.0.0.1:$closed/"), q3.j_2(listOf()), null)).a)
    }
}
