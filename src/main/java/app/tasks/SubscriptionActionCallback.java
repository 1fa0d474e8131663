/*
 * Supplies the actions and values a SubscriptionActivity uses through one Function0 whose kind
 * picks the work. Kind 0 closes the screen, first reporting success when the activity's lazyHelper
 * yields true; kind 2 inflates the subscription layout and returns an ActivitySubscriptionBinding;
 * kind 3 reads whether the screen was opened from the bootstrap subscription dialog; kind 4 and
 * other values open a WebActivity on the terms or privacy page. Results are Unit except the
 * binding and the Boolean, so the type of the returned Object depends on kind.
 */
package app.tasks;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dv.ixvevan.strong.extra.view.activity.WebActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

import databinding.ActivitySubscriptionBinding;
import dv.ixvevan.strong.main.SubscriptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionActionCallback implements Function0 {
    /**
     * Selected at construction; any value other than 0 to 4 opens the privacy page.
     */
    public final int kind;
    public final SubscriptionActivity activity;

    /**
     * Keeps only the activity; every kind reads the activity's state when invoke runs, not when
     * the callback is built.
     */
    public SubscriptionActionCallback(SubscriptionActivity subscriptionActivity, int i) {
        this.kind = i;
        this.activity = subscriptionActivity;
    }

    @Override
    public final Object invoke() {
        // Every case returns, and kind 2 either returns or throws, so no case falls through into
        // the next.
        switch (this.kind) {
            case 0:
                int i = SubscriptionActivity.defaultIndex;
                // lazyHelper must yield a Boolean or the cast throws; -1 is Activity.RESULT_OK,
                // set before finish so the caller receives a success result.
                if (((Boolean) this.activity.lazyHelper.getValue()).booleanValue()) {
                    this.activity.setResult(-1);
                }
                // finish runs whether or not a result was set, so a false value closes the screen
                // with the default result.
                this.activity.finish();
                return Unit.INSTANCE;
            case 1:
                // Kind 1 only reads the activity's tag and has no other effect.
                String str = this.activity.tag;
                return Unit.INSTANCE;
            case 2:
                // Inflates the subscription layout and binds its views.
                int i2 = SubscriptionActivity.defaultIndex;
                // Inflated with no parent and not attached, so placing the root on screen is left
                // to whoever uses the returned binding.
                View inflate = this.activity.getLayoutInflater().inflate(R.layout.ae, null, false);
                // i3 always holds the id currently being looked up, so when a lookup yields null
                // the exception at the end can name the missing view.
                int i3 = R.id.f2;
                // Each result of f_2.h on the inflated view is null-checked before the next
                // lookup; the first null skips every later lookup and drops to the throw.
                AppCompatTextView appCompatTextView = (AppCompatTextView) f_2.h(R.id.f2, inflate);
                if (appCompatTextView != null) {
                    i3 = R.id.gi;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) f_2.h(R.id.gi, inflate);
                    if (appCompatImageView != null) {
                        i3 = R.id.md;
                        ConstraintLayout constraintLayout = (ConstraintLayout) f_2.h(R.id.md, inflate);
                        if (constraintLayout != null) {
                            i3 = R.id.mh;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) f_2.h(R.id.mh, inflate);
                            if (constraintLayout2 != null) {
                                i3 = R.id.mk;
                                ConstraintLayout constraintLayout3 = (ConstraintLayout) f_2.h(R.id.mk, inflate);
                                if (constraintLayout3 != null) {
                                    i3 = R.id.mm;
                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) f_2.h(R.id.mm, inflate);
                                    if (constraintLayout4 != null) {
                                        i3 = R.id.ox;
                                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) f_2.h(R.id.ox, inflate);
                                        if (appCompatImageView2 != null) {
                                            i3 = R.id.pp;
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) f_2.h(R.id.pp, inflate);
                                            if (lottieAnimationView != null) {
                                                // The root is cast to ConstraintLayout before the
                                                // remaining lookups; a root of another type throws
                                                // ClassCastException here.
                                                ConstraintLayout constraintLayout5 = (ConstraintLayout) inflate;
                                                // From here the id under lookup is tracked in i4
                                                // instead of i3.
                                                int i4 = com.appsflyer.R.id.title;
                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) f_2.h(com.appsflyer.R.id.title, inflate);
                                                if (appCompatTextView2 != null) {
                                                    // The later ids follow the same rule: each must be
                                                    // present or the throw names it.
                                                    i4 = R.id.a0w;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) f_2.h(R.id.a0w, inflate);
                                                    if (appCompatTextView3 != null) {
                                                        i4 = R.id.a0z;
                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) f_2.h(R.id.a0z, inflate);
                                                        if (appCompatTextView4 != null) {
                                                            i4 = R.id.a10;
                                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) f_2.h(R.id.a10, inflate);
                                                            if (appCompatTextView5 != null) {
                                                                i4 = R.id.a16;
                                                                AppCompatTextView appCompatTextView6 = (AppCompatTextView) f_2.h(R.id.a16, inflate);
                                                                if (appCompatTextView6 != null) {
                                                                    i4 = R.id.a1d;
                                                                    AppCompatTextView appCompatTextView7 = (AppCompatTextView) f_2.h(R.id.a1d, inflate);
                                                                    if (appCompatTextView7 != null) {
                                                                        i4 = R.id.a1f;
                                                                        AppCompatTextView appCompatTextView8 = (AppCompatTextView) f_2.h(R.id.a1f, inflate);
                                                                        if (appCompatTextView8 != null) {
                                                                            i4 = R.id.a1g;
                                                                            AppCompatTextView appCompatTextView9 = (AppCompatTextView) f_2.h(R.id.a1g, inflate);
                                                                            if (appCompatTextView9 != null) {
                                                                                i4 = R.id.a1i;
                                                                                AppCompatTextView appCompatTextView10 = (AppCompatTextView) f_2.h(R.id.a1i, inflate);
                                                                                if (appCompatTextView10 != null) {
                                                                                    i4 = R.id.a1n;
                                                                                    AppCompatTextView appCompatTextView11 = (AppCompatTextView) f_2.h(R.id.a1n, inflate);
                                                                                    if (appCompatTextView11 != null) {
                                                                                        i4 = R.id.a1o;
                                                                                        AppCompatTextView appCompatTextView12 = (AppCompatTextView) f_2.h(R.id.a1o, inflate);
                                                                                        if (appCompatTextView12 != null) {
                                                                                            i4 = R.id.a1p;
                                                                                            AppCompatTextView appCompatTextView13 = (AppCompatTextView) f_2.h(R.id.a1p, inflate);
                                                                                            if (appCompatTextView13 != null) {
                                                                                                // Only reached when every lookup from R.id.f2
                                                                                                // through R.id.a1p is non-null; the root is passed
                                                                                                // to the binding first.
                                                                                                return new ActivitySubscriptionBinding(constraintLayout5, appCompatTextView, appCompatImageView, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, appCompatTextView4, appCompatTextView5, appCompatTextView8, appCompatTextView11, appCompatTextView12, appCompatTextView13);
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
                                                // Copies the failing later id back into i3 so the
                                                // single throw below covers both stages. For
                                                // example, if the lookup for R.id.a16 yields null,
                                                // i4 holds R.id.a16, i3 becomes it, and the message
                                                // names that resource.
                                                i3 = i4;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its resource name for the message, and
                // the NullPointerException ends this invoke. If the lookup for R.id.gi yields
                // null, i3 still equals R.id.gi and that name is reported.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
            case 3:
                int i5 = SubscriptionActivity.defaultIndex;
                // A missing extra defaults to false, so a launch without it reads false.
                return Boolean.valueOf(this.activity.getIntent().getBooleanExtra("isFromBootstrapSubscriptionDialog", false));
            case 4:
                int i6 = SubscriptionActivity.defaultIndex;
                SubscriptionActivity subscriptionActivity = this.activity;
                // The title comes from a string resource and the address is fixed; the activity is
                // both the starting context and the source of the title.
                WebActivity.start(this.activity, subscriptionActivity.getString(R.string.tt), "https://site.example/terms");
                return Unit.INSTANCE;
            // Any kind other than 0 to 4 opens the privacy page the same way.
            default:
                int i7 = SubscriptionActivity.defaultIndex;
                SubscriptionActivity subscriptionActivity2 = this.activity;
                WebActivity.start(this.activity, subscriptionActivity2.getString(R.string.b9), "https://site.example/privacy");
                return Unit.INSTANCE;
        }
    }
}
