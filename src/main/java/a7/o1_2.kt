package a7

import kotlinx.coroutines.Job

class o1_2(val a: Job) {
    fun w(handler: a0.f0_2) {
        a.invokeOnCompletion { handler(it) }
    }
}
