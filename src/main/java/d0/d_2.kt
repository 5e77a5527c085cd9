package d0

import androidx.concurrent.futures.CallbackToFutureAdapter

object d_2 {
    fun k(resolver: CallbackToFutureAdapter.Resolver<Any?>): e4.a_2 = CallbackToFutureAdapter.getFuture(resolver)
}
