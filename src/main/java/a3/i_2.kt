package a3

import android.view.Surface

class i_2(val a: Any?, val b: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) = (a as Surface).release()
}
