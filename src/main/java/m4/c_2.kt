package m4

import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.Constructor

class c_2 {
    companion object {
        val a = c_2()

        fun b(constructor: Constructor<*>): String = ReflectionHelper.constructorToString(constructor)
    }
}
