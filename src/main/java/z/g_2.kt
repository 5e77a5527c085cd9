package z

import android.util.Log
import java.util.concurrent.Executor

object g_2 {
    fun l(): Executor = Executor { it.run() }
    fun B(): Boolean = Log.isLoggable("CXCP", Log.ERROR)
}
