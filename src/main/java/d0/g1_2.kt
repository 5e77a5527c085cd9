package d0

import android.media.Image

/** An image proxy. */
interface g1_2 {
    fun close()
    fun e(): Any?
    fun k(): Image?
}
