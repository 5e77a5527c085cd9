// Stand-in for a camera device: a camera with a zoom control, and a reader that hands out queued frames.
package stubs

import com.google.common.util.concurrent.ListenableFuture
import java.util.ArrayDeque

class StandInCamera(hasControl: Boolean = true) : j0.e0_2, j0.b_2, j0.g1_2 {
    private val control = if (hasControl) this else null
    var zoom: Float? = null
    val frames = ArrayDeque<d0.g1_2>()

    override fun release(): ListenableFuture<Any?> = o0.h.Z
    override fun q(): Any? = control

    override fun g(ratio: Float) {
        zoom = ratio
    }

    /**
     * Gives the oldest queued frame, whereas ImageReader's acquireLatestImage drops older frames
     * for the newest.
     */
    override fun acquireLatestImage(): d0.g1_2? = frames.poll()
}
