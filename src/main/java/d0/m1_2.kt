package d0

import android.os.Handler

class m1_2(val a: Handler) {
    fun f() = a.removeCallbacksAndMessages(null)
}
