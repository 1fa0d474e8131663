/*
 * View binding for layout ck, holding its root and three required views for ids big_title, wh and
 * xp. bind takes each from f_2.h with the root and throws on any null result. Both inflate
 * overloads end in bind, so the check applies whichever one is used.
 */
package ge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout ck: the onboarding page with the big title
 *
 * The last constructor argument is the variant number that callers pass; the binding does not use it.
 */
public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bigTitle;

  @NonNull
  public final View shimmer;

  @NonNull
  public final View skipButton;

  /**
   * bind always passes 0 for kind.
   */
  public OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull View bigTitle, @NonNull View shimmer, @NonNull View skipButton, int kind) {
    this.rootView = rootView;
    this.bigTitle = bigTitle;
    this.shimmer = shimmer;
    this.skipButton = skipButton;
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
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent. bind needs
    // that root, and the view is added to the parent by hand only when asked.
    View root = inflater.inflate(R.layout.ck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id that
    // failed. If only the skip button is absent, the message carries the resource name of xp.
    missingId: {
      id = R.id.big_title;
      View bigTitle = f_2.h(id, rootView);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.wh;
      View shimmer = f_2.h(id, rootView);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.xp;
      View skipButton = f_2.h(id, rootView);
      if (skipButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new OnboardingBinding((ConstraintLayout) rootView, bigTitle, shimmer, skipButton, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
