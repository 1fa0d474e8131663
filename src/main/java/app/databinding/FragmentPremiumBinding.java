/*
 * Gives typed access to the views of the VIP promotion layout, including a blur view paired with
 * its blur target and an ad container with a shimmer placeholder. The inflate overloads inflate
 * layout ci and hand the root to bind. bind looks up eight children in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Only a fully resolved set reaches the
 * constructor, so every field of a binding returned by bind is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.vid_dl.lite.R;
import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding of layout ci: the VIP promotion page
 *
 * The last constructor argument is the variant number that callers pass; the binding does not use it. Layout cj has the same views.
 */
public final class FragmentPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageFilterView image;

  @NonNull
  public final AppCompatTextView bgTitle;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final BlurTarget target;

  @NonNull
  public final AppCompatTextView buttonStart;

  /** The panel whose background gives the blurred card its outline (the frame). */
  @NonNull
  public final FrameLayout panel;

  public FragmentPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame, @NonNull ImageFilterView image, @NonNull AppCompatTextView bgTitle, @NonNull BlurView blurView, @NonNull RelativeLayout adContainer, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull BlurTarget target, @NonNull AppCompatTextView buttonStart, int kind) {
    this.rootView = rootView;
    this.frame = frame;
    // panel is the same object as frame, so changes made through either field affect one view.
    this.panel = frame;
    this.image = image;
    this.bgTitle = bgTitle;
    this.blurView = blurView;
    this.adContainer = adContainer;
    this.shimmerLayout = shimmerLayout;
    this.target = target;
    this.buttonStart = buttonStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // This binding inflates only layout ci; the root is created unattached and then added to
    // parent if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before testing the result, so breaking out of this block leaves id
    // naming the missing view; for example, a null from the R.id.ds lookup reports that id's name.
    missingId: {
      id = R.id.cc;
      FrameLayout frame = f_2.h(id, rootView);
      if (frame == null) {
        break missingId;
      }

      id = R.id.db;
      ImageFilterView image = f_2.h(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.dn;
      AppCompatTextView bgTitle = f_2.h(id, rootView);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.ds;
      BlurView blurView = f_2.h(id, rootView);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.um;
      RelativeLayout adContainer = f_2.h(id, rootView);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.wg;
      ShimmerFrameLayout shimmerLayout = f_2.h(id, rootView);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.yp;
      BlurTarget target = f_2.h(id, rootView);
      if (target == null) {
        break missingId;
      }

      id = R.id.a13;
      AppCompatTextView buttonStart = f_2.h(id, rootView);
      if (buttonStart == null) {
        break missingId;
      }

      // Passes 0 as the variant number and casts the root to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentPremiumBinding((ConstraintLayout) rootView, frame, image, bgTitle, blurView, adContainer, shimmerLayout, target, buttonStart, 0);
    }
    // Resolves the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
