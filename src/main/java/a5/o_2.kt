package a5

import com.google.android.gms.tasks.OnFailureListener
import d0.y1_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class o_2(val a: v_2, val b: AtomicBoolean, val c: Ref.ObjectRef<Any?>, val d: y1_2) : OnFailureListener {
    override fun onFailure(e: Exception) {
        v_2.a(b, c, d)
        a.d(e.localizedMessage ?: e.toString())
    }
}
