package j0

import com.google.common.util.concurrent.ListenableFuture

/** A camera. */
interface e0_2 {
    fun release(): ListenableFuture<Any?>
    fun q(): Any?
}
