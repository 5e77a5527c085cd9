package camera

class y_2(val a: (Any?) -> Unit) : (Any?) -> Any? {
    override fun invoke(t: Any?): Any? {
        a(t)
        return null
    }
}
