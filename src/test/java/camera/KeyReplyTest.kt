package camera

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyReplyTest {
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
}
