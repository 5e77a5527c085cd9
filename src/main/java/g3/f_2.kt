package g3

import android.location.Location

interface f_2 {
    fun a(location: Location?)
    fun b(error: h3.b_2)
}
