package a5

import com.google.mlkit.vision.barcode.common.Barcode

class m(val a: v_2) : (Any?) -> Unit {
    override fun invoke(p: Any?) = a.c((p as List<*>).mapNotNull { (it as Barcode).rawValue })
}
