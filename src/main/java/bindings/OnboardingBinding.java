/*
 * Holds the animation view and the next button of one onboarding page, and builds itself by
 * inflation or from an existing tree. Each of the three inflate overloads ends in bind. bind
 * checks the two ids in order, throws a NullPointerException naming the first one that yields
 * null, and casts the root to ConstraintLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout fragment_onboarding_page: one onboarding page (animation and next button)
 */
public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView nextButton;

  public OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lottie, @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // Uses the parent only for layout params and never attaches the page to it.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_onboarding_page, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    int id;
    // A null result for either id breaks to the exception, with id still holding that id.
    missingId: {
      id = R.id.onboarding_lottie;
      LottieAnimationView lottie = f_2.h(id, rootView);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.onboarding_next;
      TextView nextButton = f_2.h(id, rootView);
      if (nextButton == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new OnboardingBinding((ConstraintLayout) rootView, lottie, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
