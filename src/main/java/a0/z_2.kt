package a0

import io.flutter.view.TextureRegistry.SurfaceProducer

class z_2(val a: Any?, val b: Int) : SurfaceProducer.Callback {
    override fun onSurfaceCleanup() = (a as d0.e2_2).c()
}
