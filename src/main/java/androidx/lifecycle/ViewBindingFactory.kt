/*
 * Defers one of many unrelated actions, chosen by the integer kind, against a stored target
 * object, so one function type can serve as a lazy initializer or as a callback. The inflating
 * kinds use the target's layoutInflater and pass each required id, with the inflated root, to
 * f_2.h. The first null result stops the branch with a NullPointerException naming that id. The
 * other kinds run side effects and return Unit or null, return the target itself, or return the
 * result of another call. Each branch casts target to the type it needs, so the caller must pair
 * kind and target correctly.
 */
package androidx.lifecycle

import android.app.Activity
import android.content.Context
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.f_2
import com.kongzue.dialogx.dialogs.CustomDialog
import com.vid_dl.lite.R

import dv.ixvevan.strong.ads.nativetemplates.TemplateView
import dv.ixvevan.strong.browser.activity.DownLoadGuideActivity
import dv.ixvevan.strong.browser.activity.EditBookmarkActivity
import dv.ixvevan.strong.browser.activity.GuideActivity
import dv.ixvevan.strong.browser.bookmarks.BookmarksDrawerView
import dv.ixvevan.strong.extra.view.SettingItem
import dv.ixvevan.strong.extra.view.activity.PlayerActivity
import dv.ixvevan.strong.main.SubscriptionSuccessfulActivity
import dv.ixvevan.strong.main.TaskTodoActivity
import dv.ixvevan.strong.main.compat.SettingsActivityCompat
import dv.ixvevan.strong.settings.fragment.BookmarkSettingsFragment

import app.ads.InterstitialManager
import app.files.AppUtils
import bindings.BootstrapBinding
import databinding.DownLoadGuideBinding
import databinding.EditBookmarkBinding
import databinding.GuideBinding
import app.databinding.DialogExitBinding as NativeAdBinding
import bindings.SettingsActivityCompatBinding
import bindings.SubscriptionSuccessfulBinding
import bookmarkdb.BookmarkDatabase
import bookmarkdata.RepositoryAction
import app.support.ResourceUtils as StringCodec
import app.tasks.SubscribeTask as ActionCompletable
import app.tasks.LazyFactory as CompletableTag
import app.config.ResourceStrings
import app.dialogs.BootstrapDialog
import app.dialogs.ExitDialog
import notices.ToastHolder
import app.tasks2.OnboardingFragment
import io.reactivex.Completable
import savedstate.OwnerObserver
import androidx.savedstate.SavedStateRegistryOwner
import search.SearchBinding
import tips.TipsDialog

/**
 * An instance holds nothing but kind and target, and invoke can run more than once. The inflating
 * kinds build a new view tree and a new binding on every call.
 */
public class ViewBindingFactory : () -> Any? {
    /**
     * Selects the branch in invoke. Kinds 0 through 16 have their own branches, and any other
     * value, including a negative one, takes the else branch.
     */
    @JvmField
    val kind: Int
    /**
     * Its runtime type must fit the cast made by the branch that kind selects, or invoke throws
     * ClassCastException. Kind 5 is the exception: it returns the target uncast.
     */
    @JvmField
    val target: Any?

    // The second argument only selects this constructor.
    constructor(activity: Activity?, tag: CompletableTag?) {
        // Kind 15 is fixed here. That branch uses the activity as the Context for the toast text.
        kind = 15
        target = activity
    }

    // Dispatches on [kind]; most branches inflate a layout and bind its required child views.
    override fun invoke(): Any? {
        // No branch falls through: each one either returns a value or throws.
        when (kind) {
            // This is the kind SavedStateHandlesProvider passes for its lazy value, so the target
            // must be a ViewModelStoreOwner.
            0 -> return o0_2.e(target as ViewModelStoreOwner)
            1 -> {
                // Kind 1 adds a new OwnerObserver to the owner's lifecycle on every call, so two
                // calls register two observers.
                val f = target as SavedStateRegistryOwner
                f.lifecycle.addObserver(OwnerObserver(f))
                return Unit
            }
            2 -> {
                val activity = target as SubscriptionSuccessfulActivity
                // Inflating with a null root and attachToRoot false returns the layout's own root
                // view, unattached. That root is later cast to its layout type.
                val inflate = activity.layoutInflater.inflate(R.layout.af, null, false)
                // missingId is set before each lookup, so when the chain stops it holds the id
                // that was not found. For example, if dm is found but f2 is not, the message names
                // the resource for f2.
                var missingId = R.id.dm
                // dm, a0w, a16 and a1d are only checked for presence. The binding keeps just the
                // root, the f2 text and the title text.
                if ((f_2.h(R.id.dm, inflate) as AppCompatImageView?) != null) {
                    missingId = R.id.f2
                    val textView = f_2.h(R.id.f2, inflate) as AppCompatTextView?
                    if (textView != null) {
                        // This cast runs only after dm and f2 are found. It throws
                        // ClassCastException if the layout root is not a ConstraintLayout.
                        val constraintLayout = inflate as ConstraintLayout
                        missingId = com.appsflyer.R.id.title
                        val textView2 = f_2.h(com.appsflyer.R.id.title, inflate) as AppCompatTextView?
                        if (textView2 != null) {
                            missingId = R.id.a0w
                            if ((f_2.h(R.id.a0w, inflate) as AppCompatTextView?) != null) {
                                missingId = R.id.a16
                                if ((f_2.h(R.id.a16, inflate) as AppCompatTextView?) != null) {
                                    missingId = R.id.a1d
                                    if ((f_2.h(R.id.a1d, inflate) as AppCompatTextView?) != null) {
                                        // This line is reached only when all six lookups
                                        // succeeded, so none of the six ids can be missing from a
                                        // returned binding.
                                        return SubscriptionSuccessfulBinding(constraintLayout, textView, textView2)
                                    }
                                }
                            }
                        }
                    }
                }
                // This line is reached only when some lookup returned null. getResourceName turns
                // the numeric id into its full resource name for the message.
                val resourceName = inflate.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            3 -> {
                val activity = target as TaskTodoActivity
                // Kind 3 logs an event, starts an interstitial preload for this activity and
                // reports the task finished. Only then does it request finish, so those calls all
                // run before the activity begins closing.
                AppUtils.logEvent(ResourceStrings.textS)
                InterstitialManager.instance.preload(activity, "")
                TaskTodoActivity.onTaskFinished()
                activity.finish()
                return Unit
            }
            4 -> {
                val activity = target as SettingsActivityCompat
                // Kind 4 requires thirteen children in a fixed order. The root must be a
                // FrameLayout, p2 is kept as a FrameLayout, a05 as a Toolbar, and the other ten as
                // SettingItem.
                val inflate = activity.layoutInflater.inflate(R.layout.ar, null, false)
                var missingId = R.id.cn
                val settingItem = f_2.h(R.id.cn, inflate) as SettingItem?
                if (settingItem != null) {
                    missingId = R.id.gb
                    val settingItem2 = f_2.h(R.id.gb, inflate) as SettingItem?
                    if (settingItem2 != null) {
                        missingId = R.id.gc
                        val settingItem3 = f_2.h(R.id.gc, inflate) as SettingItem?
                        if (settingItem3 != null) {
                            missingId = R.id.gd
                            val settingItem4 = f_2.h(R.id.gd, inflate) as SettingItem?
                            if (settingItem4 != null) {
                                missingId = R.id.gs
                                val settingItem5 = f_2.h(R.id.gs, inflate) as SettingItem?
                                if (settingItem5 != null) {
                                    missingId = R.id.iu
                                    val settingItem6 = f_2.h(R.id.iu, inflate) as SettingItem?
                                    if (settingItem6 != null) {
                                        missingId = R.id.p2
                                        val nativeAdView = f_2.h(R.id.p2, inflate) as FrameLayout?
                                        if (nativeAdView != null) {
                                            missingId = R.id.tm
                                            val settingItem7 = f_2.h(R.id.tm, inflate) as SettingItem?
                                            if (settingItem7 != null) {
                                                missingId = R.id.tp
                                                val settingItem8 = f_2.h(R.id.tp, inflate) as SettingItem?
                                                if (settingItem8 != null) {
                                                    missingId = R.id.vg
                                                    val settingItem9 = f_2.h(R.id.vg, inflate) as SettingItem?
                                                    if (settingItem9 != null) {
                                                        missingId = R.id.w0
                                                        val settingItem10 = f_2.h(R.id.w0, inflate) as SettingItem?
                                                        if (settingItem10 != null) {
                                                            missingId = R.id.w6
                                                            val settingItem11 = f_2.h(R.id.w6, inflate) as SettingItem?
                                                            if (settingItem11 != null) {
                                                                missingId = R.id.a05
                                                                val toolbar = f_2.h(R.id.a05, inflate) as Toolbar?
                                                                if (toolbar != null) {
                                                                    // The arguments follow the lookup order, with the
                                                                    // root first, so adding a child means changing the
                                                                    // lookup chain and this call together.
                                                                    return SettingsActivityCompatBinding(
                                                                        inflate as FrameLayout,
                                                                        settingItem,
                                                                        settingItem2,
                                                                        settingItem3,
                                                                        settingItem4,
                                                                        settingItem5,
                                                                        settingItem6,
                                                                        nativeAdView,
                                                                        settingItem7,
                                                                        settingItem8,
                                                                        settingItem9,
                                                                        settingItem10,
                                                                        settingItem11,
                                                                        toolbar
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The id named is the first one in the order above that was absent. The ids after
                // it were never looked up.
                val resourceName2 = inflate.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName2)
            }
            // Kind 5 returns the target unchanged, which makes the instance a supplier of a fixed
            // value.
            5 -> return target
            6 -> {
                val activity = target as DownLoadGuideActivity
                // Kind 6 requires the gi image and the a46 ViewPager2. The root is cast only after
                // gi is found.
                val inflate = activity.layoutInflater.inflate(R.layout.a3, null, false)
                var missingId = R.id.gi
                val imageView = f_2.h(R.id.gi, inflate) as AppCompatImageView?
                if (imageView != null) {
                    val constraintLayout = inflate as ConstraintLayout
                    missingId = R.id.a46
                    val viewPager2 = f_2.h(R.id.a46, inflate) as ViewPager2?
                    if (viewPager2 != null) {
                        // Both children and the root are stored, so the guide binding exposes
                        // every view this branch checked.
                        return DownLoadGuideBinding(constraintLayout, imageView, viewPager2)
                    }
                }
                val resourceName3 = inflate.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName3)
            }
            7 -> {
                val activity = target as EditBookmarkActivity
                val inflate2 = activity.layoutInflater.inflate(R.layout.a4, null, false)
                // Kind 7 requires nine children. a1h, a2k, a2v and a36 are checked but are not
                // passed to EditBookmarkBinding.
                var missingId = R.id.dw
                val autoCompleteTextView = f_2.h(R.id.dw, inflate2) as AutoCompleteTextView?
                if (autoCompleteTextView != null) {
                    missingId = R.id.dy
                    val editText = f_2.h(R.id.dy, inflate2) as EditText?
                    if (editText != null) {
                        missingId = R.id.e0
                        val editText2 = f_2.h(R.id.e0, inflate2) as EditText?
                        if (editText2 != null) {
                            missingId = R.id.om
                            val imageView2 = f_2.h(R.id.om, inflate2) as ImageView?
                            if (imageView2 != null) {
                                missingId = R.id.sv
                                val textView = f_2.h(R.id.sv, inflate2) as TextView?
                                if (textView != null) {
                                    missingId = R.id.a1h
                                    if ((f_2.h(R.id.a1h, inflate2) as TextView?) != null) {
                                        missingId = R.id.a2k
                                        if ((f_2.h(R.id.a2k, inflate2) as TextView?) != null) {
                                            missingId = R.id.a2v
                                            if ((f_2.h(R.id.a2v, inflate2) as TextView?) != null) {
                                                missingId = R.id.a36
                                                if ((f_2.h(R.id.a36, inflate2) as TextView?) != null) {
                                                    // This line is reached only after all nine lookups
                                                    // succeed. Only then is the root cast to
                                                    // ConstraintLayout.
                                                    return EditBookmarkBinding(
                                                        inflate2 as ConstraintLayout,
                                                        autoCompleteTextView,
                                                        editText,
                                                        editText2,
                                                        imageView2,
                                                        textView
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName4 = inflate2.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName4)
            }
            8 -> {
                val activity = target as GuideActivity
                // Kind 8 casts the root before the lookup, so a root of another type throws
                // ClassCastException even when a46 exists.
                val inflate = activity.layoutInflater.inflate(R.layout.a6, null, false)
                val constraintLayout = inflate as ConstraintLayout
                val viewPager2 = f_2.h(R.id.a46, inflate) as ViewPager2?
                if (viewPager2 == null) {
                    // With a single child there is no missingId walk, so a46 is named directly.
                    val resourceName = inflate.resources.getResourceName(R.id.a46)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                return GuideBinding(constraintLayout, viewPager2)
            }
            // Kinds 9, 10 and 11 hand the target to a static helper of its own class. Kind 9
            // returns the helper's result, while kind 10 returns Unit.
            9 -> return BookmarksDrawerView.inflateBinding(target as BookmarksDrawerView)
            10 -> {
                OnboardingFragment.launchMainActivity(target as OnboardingFragment)
                return Unit
            }
            11 -> {
                // Kind 11 returns null rather than Unit, so a caller that reads the result sees
                // null here.
                PlayerActivity.refreshUi(target as PlayerActivity)
                return null
            }
            12 -> {
                val fragment = target as BookmarkSettingsFragment
                // The fragment's repository must be a BookmarkDatabase. The action and the
                // completable are built before anything is subscribed.
                val repository = fragment.bookmarkRepository as BookmarkDatabase
                val action = RepositoryAction(repository, 0)
                val completable: Completable = ActionCompletable(action, 2)
                // subscribeOn moves the work onto databaseScheduler, so invoke returns Unit
                // without waiting. Because no callbacks are passed, RxJava sends any error to the
                // global RxJavaPlugins handler.
                completable.subscribeOn(fragment.databaseScheduler).subscribe()
                return Unit
            }
            13 -> {
                // Kind 13 accepts any Activity. It requires fj, jd, sv and title, and keeps all
                // four in SearchBinding with the root.
                val inflate3 = (target as Activity).layoutInflater.inflate(R.layout.bu, null, false)
                var missingId = R.id.fj
                val textView = f_2.h(R.id.fj, inflate3) as AppCompatTextView?
                if (textView != null) {
                    missingId = R.id.jd
                    val editText = f_2.h(R.id.jd, inflate3) as EditText?
                    if (editText != null) {
                        missingId = R.id.sv
                        val textView2 = f_2.h(R.id.sv, inflate3) as AppCompatTextView?
                        if (textView2 != null) {
                            missingId = com.appsflyer.R.id.title
                            val title = f_2.h(com.appsflyer.R.id.title, inflate3) as AppCompatTextView?
                            if (title != null) {
                                return SearchBinding(
                                    inflate3 as ConstraintLayout,
                                    textView,
                                    editText,
                                    textView2,
                                    title
                                )
                            }
                        }
                    }
                }
                val resourceName2 = inflate3.resources.getResourceName(missingId)
                // This is the same missing-view exception as in the other branches, except that
                // its message prefix comes from StringCodec.decode.
                throw NullPointerException(StringCodec.decode("", "") + resourceName2)
            }
            14 -> {
                // Duration 0 is Toast.LENGTH_SHORT. The ToastHolder's context both resolves the bi
                // text and owns the toast.
                Toast.makeText((target as ToastHolder).context, R.string.bi, 0).show()
                return Unit
            }
            // Kind 15 first dismisses the dialog held by TipsDialog, whose value must be a
            // CustomDialog, then shows the kd string as a short toast.
            15 -> {
                val context: Context = target as Activity
                (TipsDialog.dialog.get() as CustomDialog).dismiss()
                var string: String? = context.getString(R.string.kd)
                val toastUtils = com.blankj.utilcode.util.ToastUtils.getDefaultMaker()
                // A null text becomes "toast null" and an empty one "toast nothing", so showShort
                // always receives a non-empty message.
                if (string == null) {
                    string = "toast null"
                } else if (string.length == 0) {
                    string = "toast nothing"
                }
                com.blankj.utilcode.util.ToastUtils.showShort(string)
                return Unit
            }
            16 -> {
                // Kind 16 builds the exit dialog's view. eq, fj and ry are kept, while a1h and a2k
                // only have to exist.
                val inflate4 = (target as ExitDialog).layoutInflater.inflate(R.layout.bg, null, false)
                var missingId = R.id.eq
                val button = f_2.h(R.id.eq, inflate4) as TextView?
                if (button != null) {
                    missingId = R.id.fj
                    val closeButton = f_2.h(R.id.fj, inflate4) as TextView?
                    if (closeButton != null) {
                        missingId = R.id.ry
                        val templateView = f_2.h(R.id.ry, inflate4) as TemplateView?
                        if (templateView != null) {
                            missingId = R.id.a1h
                            if ((f_2.h(R.id.a1h, inflate4) as TextView?) != null) {
                                missingId = R.id.a2k
                                if ((f_2.h(R.id.a2k, inflate4) as TextView?) != null) {
                                    // The root is cast to ConstraintLayout only after all five
                                    // lookups succeed, so a wrong root type throws
                                    // ClassCastException at this point.
                                    return NativeAdBinding(
                                        inflate4 as ConstraintLayout,
                                        button,
                                        closeButton,
                                        templateView
                                    )
                                }
                            }
                        }
                    }
                }
                // As elsewhere, the message names the first absent id in the order eq, fj, ry,
                // a1h, a2k.
                val resourceName3 = inflate4.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName3)
            }
            else -> {
                // This branch is reached by any kind not listed above. The target must be a
                // BootstrapDialog, and seven children are required, four of which are kept in the
                // binding.
                val inflate5 = (target as BootstrapDialog).layoutInflater.inflate(R.layout.bj, null, false)
                var missingId = R.id.`in`
                val textView3 = f_2.h(R.id.`in`, inflate5) as AppCompatTextView?
                if (textView3 != null) {
                    missingId = R.id.mg
                    val linearLayout = f_2.h(R.id.mg, inflate5) as LinearLayout?
                    if (linearLayout != null) {
                        missingId = R.id.mj
                        val linearLayout2 = f_2.h(R.id.mj, inflate5) as LinearLayout?
                        if (linearLayout2 != null) {
                            missingId = R.id.zq
                            // zq, zt and zu are checked for presence only. A missing one still
                            // aborts the branch with its own id.
                            if ((f_2.h(R.id.zq, inflate5) as AppCompatTextView?) != null) {
                                missingId = R.id.zt
                                if ((f_2.h(R.id.zt, inflate5) as AppCompatTextView?) != null) {
                                    missingId = R.id.zu
                                    if ((f_2.h(R.id.zu, inflate5) as AppCompatTextView?) != null) {
                                        missingId = com.appsflyer.R.id.title
                                        val appCompatTextView = f_2.h(com.appsflyer.R.id.title, inflate5) as AppCompatTextView?
                                        if (appCompatTextView != null) {
                                            // The root is cast only after all seven lookups
                                            // succeed.
                                            val constraintLayout4 = inflate5 as ConstraintLayout
                                            val o2 = BootstrapBinding(
                                                    constraintLayout4, textView3,
                                                    linearLayout, linearLayout2,
                                                    appCompatTextView)
                                            return o2
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The message names the first absent id in the order in, mg, mj, zq, zt, zu,
                // title.
                val resourceName4 = inflate5.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName4)
            }
        }
    }

    /**
     * The kind is taken as given, with no range check. Any value the when does not list runs the
     * BootstrapDialog branch.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }
}
