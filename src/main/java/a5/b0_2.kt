package a5

class b0_2(val a: p5.c_2)
