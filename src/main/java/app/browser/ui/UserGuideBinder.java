/*
 * Function0 with two jobs chosen by type. Type 0 builds the user guide's view binding: it inflates
 * the layout, finds twelve child views by id and returns a MainLayoutBinding over them. If any id
 * is not found, it throws NullPointerException naming the first missing one. Any other type ends
 * the guide: it hides the shimmer view, stores a true flag under Bootstrap.tag, calls e_2.A with
 * MainActivity.class, finishes the activity and returns Unit.
 */
package app.browser.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.e_2;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

import app.databinding.MainLayoutBinding;
import app.files.AppUtils;
import app.files.Bootstrap;
import dv.ixvevan.strong.browser.activity.UserGuideActivity;
import dv.ixvevan.strong.extra.view.ShimmerLayout;
import dv.ixvevan.strong.main.MainActivity;
import dv.ixvevan.strong.utils.ProgressButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserGuideBinder implements Function0 {
    public final int type;
    public final UserGuideActivity activity;

    public UserGuideBinder(UserGuideActivity userGuideActivity, int i) {
        this.type = i;
        this.activity = userGuideActivity;
    }

    public final Object invoke() {
        MainLayoutBinding mainLayoutBinding;
        switch (this.type) {
            case 0:
                int i = UserGuideActivity.defaultIndex;
                // Inflated with no parent and without attaching, so the root comes back detached
                // and must be a ConstraintLayout for the binding cast to succeed.
                View inflate = this.activity.getLayoutInflater().inflate(R.layout.ah, null, false);
                // i2 tracks the view currently looked up, so a missing one can be reported by name
                int i2 = R.id.gi;
                // Lookups run in a fixed order and stop at the first null result. For example, if
                // gi and io are found but ip is not, no further id is looked up and the exception
                // message carries the resource name of ip.
                ImageView imageView = (ImageView) f_2.h(R.id.gi, inflate);
                if (imageView != null) {
                    i2 = R.id.io;
                    ImageView imageView2 = (ImageView) f_2.h(R.id.io, inflate);
                    if (imageView2 != null) {
                        i2 = R.id.ip;
                        ImageView imageView3 = (ImageView) f_2.h(R.id.ip, inflate);
                        if (imageView3 != null) {
                            i2 = R.id.iq;
                            ImageView imageView4 = (ImageView) f_2.h(R.id.iq, inflate);
                            if (imageView4 != null) {
                                i2 = R.id.ir;
                                ImageView imageView5 = (ImageView) f_2.h(R.id.ir, inflate);
                                if (imageView5 != null) {
                                    i2 = R.id.is;
                                    ImageView imageView6 = (ImageView) f_2.h(R.id.is, inflate);
                                    if (imageView6 != null) {
                                        i2 = R.id.pi;
                                        LinearLayout linearLayout = (LinearLayout) f_2.h(R.id.pi, inflate);
                                        if (linearLayout != null) {
                                            i2 = R.id.th;
                                            ProgressBar progressBar = (ProgressBar) f_2.h(R.id.th, inflate);
                                            if (progressBar != null) {
                                                i2 = R.id.u1;
                                                ProgressButton progressButton = (ProgressButton) f_2.h(R.id.u1, inflate);
                                                if (progressButton != null) {
                                                    i2 = R.id.wh;
                                                    ShimmerLayout shimmerLayout = (ShimmerLayout) f_2.h(R.id.wh, inflate);
                                                    if (shimmerLayout != null) {
                                                        i2 = R.id.z2;
                                                        TextView textView = (TextView) f_2.h(R.id.z2, inflate);
                                                        if (textView != null) {
                                                            i2 = R.id.a46;
                                                            ViewPager viewPager = (ViewPager) f_2.h(R.id.a46, inflate);
                                                            if (viewPager != null) {
                                                                // Reached only when all twelve results are non-null;
                                                                // break leaves the switch, so the method returns
                                                                // this binding rather than Unit.
                                                                mainLayoutBinding = new MainLayoutBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, linearLayout, progressBar, progressButton, shimmerLayout, textView, viewPager);
                                                                break;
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
                // Reached from any failed null check; getResourceName gives the package:type/name
                // form of the id, so the message names the view rather than a bare number.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            default:
                int i3 = UserGuideActivity.defaultIndex;
                // Turning off clicking before hiding means the shimmer view takes no further taps
                // while the activity closes.
                this.activity.getBinding().shimmerLayout.setClickable(false);
                this.activity.getBinding().shimmerLayout.setVisibility(4);
                String str = Bootstrap.tag;
                // apply writes the flag to the in-memory preferences at once and to disk in the
                // background, so a read of the same preferences right after sees true.
                AppUtils.getPrefs().edit().putBoolean(str, true).apply();
                e_2.A(MainActivity.class);
                this.activity.finish();
                return Unit.INSTANCE;
        }
        // Only type 0 arrives here; the other branch has already returned.
        return mainLayoutBinding;
    }
}
