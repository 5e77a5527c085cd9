package j4

interface q_2 {
    fun d(): Any?
}
