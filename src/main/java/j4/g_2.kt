package j4

object g_2 {
    fun k(message: String, cause: Throwable?): Nothing = throw RuntimeException(message, cause)
}
