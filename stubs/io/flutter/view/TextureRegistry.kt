// Stand-in for Flutter's TextureRegistry (Flutter is not served here): only the members this library calls.
package io.flutter.view

import android.view.Surface

interface TextureRegistry {
    interface SurfaceProducer {
        fun setCallback(callback: Callback?)
        fun setSize(width: Int, height: Int)
        val surface: Surface

        interface Callback {
            fun onSurfaceCleanup()
        }
    }
}
