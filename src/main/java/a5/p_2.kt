package a5

import com.google.android.gms.tasks.OnCanceledListener
import d0.y1_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class p_2(val a: AtomicBoolean, val b: Ref.ObjectRef<Any?>, val c: y1_2, val d: Int) : OnCanceledListener {
    override fun onCanceled() = v_2.a(a, b, c)
}
