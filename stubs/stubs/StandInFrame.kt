// Stand-in for a camera frame: a YUV_420_888 Image (luminance y, grey chroma) that is also an image proxy.
package stubs

import android.graphics.ImageFormat
import android.media.Image
import java.nio.ByteBuffer

class StandInFrame(private val w: Int, private val h: Int, y: ByteArray, private val info: p0.b_2?) : Image(), d0.g1_2 {
    var closed = 0
    private val chroma = ByteArray(w / 2 * (h / 2)) { -128 }
    private val planes = arrayOf<Plane>(plane(y, w), plane(chroma, w / 2), plane(chroma, w / 2))

    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getWidth() = w
    override fun getHeight() = h
    override fun getTimestamp() = 0L
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes(): Array<Plane> = planes

    /**
     * Only counts calls, whereas Android's Image.close frees the planes, and using them after that
     * throws IllegalStateException.
     */
    override fun close() {
        closed++
    }

    override fun e(): Any? = info
    override fun k(): Image = this
}

private fun plane(data: ByteArray, rowStride: Int) = object : Image.Plane() {
    override fun getRowStride() = rowStride
    override fun getPixelStride() = 1
    override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(data)
}
