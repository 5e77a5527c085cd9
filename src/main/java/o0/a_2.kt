package o0

import com.google.common.util.concurrent.ListenableFuture

interface a_2 {
    fun apply(input: Any?): ListenableFuture<Any?>
}
