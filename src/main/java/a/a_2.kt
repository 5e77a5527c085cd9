package a

import android.graphics.Bitmap
import d0.y1_2

object a_2 {
    /** Converts the YUV_420_888 image of [proxy] to an ARGB_8888 bitmap. */
    fun m(proxy: y1_2): Bitmap {
        val image = proxy.Y.k()!!
        val (y, u, v) = image.planes
        val w = image.width
        val h = image.height
        val pixels = IntArray(w * h)
        val (yb, ub, vb) = listOf(y.buffer, u.buffer, v.buffer)
        for (row in 0 until h) for (col in 0 until w) {
            val lum = yb.get(row * y.rowStride + col * y.pixelStride).toInt() and 0xFF
            val cb = (ub.get(row / 2 * u.rowStride + col / 2 * u.pixelStride).toInt() and 0xFF) - 128
            val cr = (vb.get(row / 2 * v.rowStride + col / 2 * v.pixelStride).toInt() and 0xFF) - 128
            val red = (lum + 1.402f * cr).toInt().coerceIn(0, 255)
            val green = (lum - 0.344f * cb - 0.714f * cr).toInt().coerceIn(0, 255)
            val blue = (lum + 1.772f * cb).toInt().coerceIn(0, 255)
            pixels[row * w + col] = (0xFF shl 24) or (red shl 16) or (green shl 8) or blue
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }
}
