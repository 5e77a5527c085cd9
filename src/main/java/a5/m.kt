package a5

import com.google.mlkit.vision.barcode.common.Barcode

/** Passes the raw values of a still image's barcodes to the controller. */
class m(val a: v_2) : (Any?) -> Unit {
    override fun invoke(p: Any?) = a.c((p as List<*>).mapNotNull { (it as Barcode).rawValue })
}
