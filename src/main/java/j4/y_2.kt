package j4

import com.google.gson.internal.UnsafeAllocator

class y_2 {
    /** Gson's AssertionError for an interface or abstract class becomes an Exception, which callers catch. */
    @Suppress("UNCHECKED_CAST")
    fun a(c: Class<*>): Any? = try {
        UnsafeAllocator.INSTANCE.newInstance(c as Class<Any>)
    } catch (e: AssertionError) {
        throw UnsupportedOperationException(e.message, e)
    }

    companion object {
        val a = y_2()
    }
}
