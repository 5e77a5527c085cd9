package d0

import android.view.OrientationEventListener

class t1(val b: OrientationEventListener) {
    val a = Any()
    val c: MutableCollection<Any?> = mutableListOf()
    var d = -1
}
