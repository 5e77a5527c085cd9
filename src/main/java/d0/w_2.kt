package d0

class w_2(val Y: Any?, val Z: Any?)
