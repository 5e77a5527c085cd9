package camera

class v0_2(val c: c0.i_2)
