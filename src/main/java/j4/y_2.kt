package j4

import com.google.gson.internal.UnsafeAllocator

class y_2 {
    @Suppress("UNCHECKED_CAST")
    fun a(c: Class<*>): Any? = UnsafeAllocator.INSTANCE.newInstance(c as Class<Any>)

    companion object {
        val a = y_2()
    }
}
