package j0

import java.net.URL

/** An upload response: status, redirect and wait in ms. */
class k0(val a: Int, val b: URL?, val c: Long)
