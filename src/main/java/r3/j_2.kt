package r3

/** A transport context: backend name and priority. */
data class j_2(val a: String, val b: Int)
