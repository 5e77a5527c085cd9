// Stand-in for ML Kit's barcode scanner, whose detector runs only on a device: it decodes with ZXing.
package stubs

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import java.lang.reflect.Proxy

class StandInBarcodeScanner(context: Context) : BarcodeScanner by proxy(BarcodeScanner::class.java, { null }) {
    var closed = false

    init {
        // What ML Kit's manifest provider does on a device; InputImage needs it.
        MlKitContext.initializeIfNeeded(context.applicationContext, listOf(CommonComponentRegistrar(), VisionCommonRegistrar()))
    }

    override fun process(image: InputImage): Task<List<Barcode>> {
        val bitmap = image.bitmapInternal
        val source = if (bitmap != null) {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        } else {
            val plane = image.mediaImage!!.planes[0]
            val data = ByteArray(plane.buffer.remaining()).also { plane.buffer.get(it) }
            PlanarYUVLuminanceSource(data, plane.rowStride, image.height, 0, 0, image.width, image.height, false)
        }
        val barcodes = try {
            // Only one barcode is ever returned per image, and rotationDegrees is not read; ML Kit
            // reports every barcode it finds and applies the rotation.
            listOf(barcode(MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)))))
        } catch (e: ReaderException) {
            emptyList()
        }
        return Tasks.forResult(barcodes)
    }

    override fun close() {
        closed = true
    }
}

private fun barcode(result: Result): Barcode {
    val name = "FORMAT_" + result.barcodeFormat.name.replace("_417", "417")
    val format = runCatching { Barcode::class.java.getField(name).getInt(null) }.getOrDefault(Barcode.FORMAT_UNKNOWN)
    // Every result gets TYPE_TEXT and no bounding box or corner points, where ML Kit parses value
    // types such as URL and gives positions.
    return Barcode(proxy(BarcodeSource::class.java) {
        when (it) {
            "getFormat" -> format
            "getValueType" -> Barcode.TYPE_TEXT
            "getRawValue", "getDisplayValue" -> result.text
            else -> null
        }
    })
}

@Suppress("UNCHECKED_CAST")
private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
    Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) } as T
