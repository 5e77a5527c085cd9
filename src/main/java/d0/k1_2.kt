package d0

class k1_2(init: () -> Any?) {
    private val value = lazy(init)

    fun a() = value.isInitialized()
    fun getValue() = value.value
}
