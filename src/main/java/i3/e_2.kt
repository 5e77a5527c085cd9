package i3

import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

class e_2(val a: LocationManager, val f: g3.f_2) {
    fun h(listener: g3.f_2) {
        a.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, LocationListener { listener.a(it) }, Looper.getMainLooper())
    }
}
