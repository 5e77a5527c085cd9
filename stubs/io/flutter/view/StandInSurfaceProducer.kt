// Stand-in for the Flutter engine's SurfaceProducer: a SurfaceTexture and its Surface.
package io.flutter.view

import android.graphics.SurfaceTexture
import android.view.Surface

class StandInSurfaceProducer : TextureRegistry.SurfaceProducer {
    private var callback: TextureRegistry.SurfaceProducer.Callback? = null
    private val texture = SurfaceTexture(0)
    /**
     * Never replaced, even after release; Flutter's producer may return a new Surface after
     * cleanup.
     */
    override val surface = Surface(texture)
    var width = 0
    var height = 0

    override fun setCallback(callback: TextureRegistry.SurfaceProducer.Callback?) {
        this.callback = callback
    }

    override fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        texture.setDefaultBufferSize(width, height)
    }

    /** The engine cleans the surface up, as it does when the app is paused. */
    fun release() {
        callback?.onSurfaceCleanup()
    }
}
