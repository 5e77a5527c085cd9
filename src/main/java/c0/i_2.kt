package c0

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import java.util.ArrayDeque

/** Frame buffer (Y deque, Z lock, a0_3 set to close evicted frames), upload request, or job scheduler. */
class i_2(val Y: Any?, val Z: Any, val a0_3: Any?) {
    fun l(): Any? = (Y as ArrayDeque<*>).removeLast()

    fun C(context: r3.j_2, attempt: Int, force: Boolean) {
        val scheduler = (Y as Context).getSystemService(JobScheduler::class.java)!!
        val id = context.hashCode()
        if (!force && scheduler.getPendingJob(id) != null) return
        val extras = PersistableBundle()
        extras.putString("backendName", context.a)
        extras.putInt("priority", context.b)
        extras.putInt("attemptNumber", attempt)
        scheduler.schedule(JobInfo.Builder(id, Z as ComponentName).setExtras(extras).build())
    }
}
