package app.database

import android.content.Context
import com.google.android.gms.internal.ads.q1_2
import d2.a_2
import d2.b_2
import e2.i_2
import k4.l_2
import k4.p_2
import k4.q_2
import k4.v_2

class DatabaseFactory(val context: Context) : q_2, a_2 {
    override fun a(request: c4.b_2): b_2 {
        val name = request.d as String?
        val callback = request.e as q1_2?
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }
        val configuration = c4.b_2(context, name, callback, true)
        return i_2(
            configuration.c as Context,
            configuration.d as String,
            configuration.e as q1_2,
            configuration.b
        )
    }

    override fun f(request: v_2): p_2 = l_2(context, 2)

}
