/*
 * Implements several unrelated callback interfaces in one class, and the constructor's integer
 * kind decides what d returns. The other callbacks ignore kind: invoke(o) always throws, invoke(o,
 * e) throws for any non-null value, and the reward callback reads the reward without using it.
 */
package app.core.callback

import a1.a_2
import androidx.constraintlayout.motion.widget.k0_2
import app.tasks.LazyFactory
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import ua.c_2
import va.j
import java.util.concurrent.ScheduledExecutorService

class MultiCallback(private val kind: Int) : ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>, c_2<Any>, OnUserEarnedRewardListener {
    /**
     * The reward is read but not used.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val amount = rewardItem.amount
        val type: String = rewardItem.type
    }

    /**
     * Every call ends in a throw, because whatever a_2.d(o) returns is thrown.
     */
    override fun invoke(o: Any) {
        throw a_2.d(o)
    }

    /**
     * A null o returns normally, and any non-null o gets a ClassCastException.
     */
    override fun invoke(o: Any, e: FlagSet) {
        if (o != null) {
            throw ClassCastException()
        }
    }

    /**
     * A null o fails here with a NullPointerException from the !! operator.
     */
    fun unwrap(o: Any?) {
        // R8's null check of a field b of an ExoPlayer source type (r7.m0_2, not identified); kept as the null check of o
        o!!.javaClass
    }


    /**
     * For example, kind 13 builds through AbtRegistrar, kinds 17, 19 and 18 fetch executors a, b
     * and c in that order, and any other kind, such as 15, returns j.INSTANCE.
     */
    override fun d(container: k0_2): Any = when (kind) {
        13 -> AbtRegistrar.a(container)
        17 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
        18 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
        19 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
        else -> j.INSTANCE
    }

    /**
     * The source argument is dropped, and kind 15 makes d take its else branch.
     */
    constructor(source: LazyFactory) : this(15)
}
