package a5

import android.graphics.Bitmap
import android.media.Image
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import d0.y1_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/** Scanner controller: [c] gets found raw values, [d] errors; [t] ms between scans at NORMAL speed; [r] inverts colours first. */
class v_2(
    val c: (List<String>) -> Unit,
    val d: (String) -> Unit,
    val s: b5.c_2,
    val t: Long,
    val r: Boolean,
    val l: BarcodeScanner?,
    val i: j0.e0_2?,
    val g: (Image, Int) -> Any? = { image, rotation -> InputImage.fromMediaImage(image, rotation) },
) {
    var n = false

    companion object {
        /** Releases a frame once: recycles the bitmap in [ref], if any, and closes [proxy]. */
        fun a(done: AtomicBoolean, ref: Ref.ObjectRef<Any?>, proxy: y1_2) {
            if (!done.compareAndSet(false, true)) return
            (ref.element as Bitmap?)?.recycle()
            proxy.close()
        }
    }
}
