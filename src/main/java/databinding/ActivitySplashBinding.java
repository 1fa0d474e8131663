/*
 * inflate always inflates layout ad without attaching, adds the root to parent itself when asked,
 * and passes the root to bind. bind checks R.id.pp and then R.id.th through f_2.h, and it builds
 * the binding only when both results are non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout ad: the splash screen (logo, name, loading animation)
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ProgressBar loadingView;

  public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater derive layout parameters from it, while attaching
    // stays under the attachToParent branch.
    View root = inflater.inflate(R.layout.ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each check, so a break leaves it on the first absent view and the
    // exception names that resource.
    missingId: {
      id = R.id.pp;
      LottieAnimationView animationView = f_2.h(id, rootView);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.th;
      ProgressBar loadingView = f_2.h(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      // The root view itself must be a FrameLayout for this cast to succeed.
      return new ActivitySplashBinding((FrameLayout) rootView, animationView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
