package app.core.callback

import a1.a_2
import androidx.constraintlayout.motion.widget.k0_2
import app.tasks.c0_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import m8.e_2
import m8.g_2
import m8.h_2
import r7.m0_2
import ua.c_2
import va.j
import java.util.concurrent.ScheduledExecutorService

class MultiCallback(private val kind: Int) : g_2<Any, Any>, h_2, c_2<Any>, OnUserEarnedRewardListener {
    /**
     * The reward is read but not used.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val amount = rewardItem.amount
        val type: String = rewardItem.type
    }

    override fun invoke(o: Any?) {
        throw a_2.d(o)
    }

    override fun a(o: Any?, e: e_2?) {
        if (o != null) {
            throw ClassCastException()
        }
    }

    fun unwrap(o: Any?) {
        (o as m0_2).b.javaClass
    }


    override fun d(container: k0_2): Any = when (kind) {
        13 -> AbtRegistrar.a(container)
        17 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
        18 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
        19 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
        else -> j.INSTANCE
    }

    constructor(source: c0_2) : this(15)
}
