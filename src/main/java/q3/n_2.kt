package q3

import org.json.JSONObject
import java.io.Reader

class n_2(val a: Long) {
    companion object {
        /** Reads {"nextRequestWaitMillis": N}, N a string or a number. */
        fun a(reader: Reader) = n_2(JSONObject(reader.readText()).getLong("nextRequestWaitMillis"))
    }
}
