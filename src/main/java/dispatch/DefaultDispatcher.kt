package dispatch

import android.os.Handler
import android.os.Looper

/** Posts work to the main thread; pending work can be taken back through [handler]. */
open class DefaultDispatcher {
  val handler: Handler = Handler(Looper.getMainLooper())
}
