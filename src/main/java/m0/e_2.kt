package m0

import android.util.Log

object e_2 {
    fun p(tag: String) = "TRuntime.$tag"

    fun i(tag: String, message: String, e: Throwable) {
        Log.e(p(tag), message, e)
    }

    fun h(tag: String, format: String, arg: Any?) {
        val t = p(tag)
        if (Log.isLoggable(t, Log.INFO)) Log.i(t, String.format(format, arg))
    }
}
