package q3

class j_2(val a: List<Any?>)
