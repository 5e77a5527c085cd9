package a5

import com.google.mlkit.vision.common.InputImage
import d0.y1_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class n_2(val a: v_2, val b: y1_2, val c: InputImage, val d: AtomicBoolean, val e: Ref.ObjectRef<Any?>) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        m(a)(p)
        v_2.a(d, e, b)
    }
}
