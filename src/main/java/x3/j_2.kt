package x3

class j_2(val e: y3.g_2)
