/*
 * Produces one object per invoke, chosen by the id fixed at construction. These are ad slots or
 * native ad holders keyed by a fragment class's simple name, a namespace-aware XML pull parser, a
 * SyncJob or a custom dialog. Ids 11 to 17, 20 and any unlisted id return Unit.
 */
package app.tasks

import app.files.NotificationUtils as AdSlots
import androidx.fragment.app.Fragment
import com.kongzue.dialogx.dialogs.CustomDialog
import com.vid_dl.lite.R
import app.tasks2.OnboardingPageOneFragment
import app.tasks2.OnboardingPageTwoFragment
import app.tasks2.PremiumFragment
import app.tasks2.VipPromoFragment
import app.core2.DialogMaskBinder
import org.xmlpull.v1.XmlPullParserFactory
import syncjobs.SyncJob

class LazyFactory(private val id: Int) : Function0<Any?> {

    /**
     * owner is accepted but not kept; only factoryId reaches the instance.
     */
    constructor(owner: Fragment, factoryId: Int) : this(factoryId)

    override fun invoke(): Any? {

        return when (id) {
            // Ids 4 to 7 repeat the requests of 0 and 1 in turn, and 8 and 9 repeat 2 and 3, so
            // several ids yield the object for the same simple name.
            0 -> {
                AdSlots.getOrCreateAdSlot(OnboardingPageOneFragment::class.java.getSimpleName())
            }

            1 -> {
                AdSlots.getOrCreateAdSlot(OnboardingPageTwoFragment::class.java.getSimpleName())
            }

            2 -> {
                AdSlots.getOrCreateNativeAdHolder(PremiumFragment::class.java.getSimpleName())
            }

            3 -> {
                AdSlots.getOrCreateNativeAdHolder(VipPromoFragment::class.java.getSimpleName())
            }

            4 -> {
                AdSlots.getOrCreateAdSlot(OnboardingPageOneFragment::class.java.getSimpleName())
            }

            5 -> {
                AdSlots.getOrCreateAdSlot(OnboardingPageTwoFragment::class.java.getSimpleName())
            }

            6 -> {
                AdSlots.getOrCreateAdSlot(OnboardingPageOneFragment::class.java.getSimpleName())
            }

            7 -> {
                AdSlots.getOrCreateAdSlot(OnboardingPageTwoFragment::class.java.getSimpleName())
            }

            8 -> {
                AdSlots.getOrCreateNativeAdHolder(PremiumFragment::class.java.getSimpleName())
            }

            9 -> {
                AdSlots.getOrCreateNativeAdHolder(VipPromoFragment::class.java.getSimpleName())
            }

            // Each call builds a new factory and a new parser, so no parser is shared between
            // invocations.
            10 -> XmlPullParserFactory.newInstance().apply {
                isNamespaceAware = true
            }.newPullParser()
            11 -> Unit

            12 -> Unit

            13 -> Unit

            14 -> Unit

            15 -> Unit

            16 -> Unit

            17 -> Unit

            18 -> SyncJob()

            19 -> CustomDialog.build(DialogMaskBinder(R.layout.bn))

            20 -> Unit

            else -> Unit
        }
    }
}
