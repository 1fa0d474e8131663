/*
 * Wraps an inflated bq layout so the dialog code can reach its close icon, submit text, star bar
 * and two texts as typed fields. inflate builds the tree from R.layout.bq and passes it to bind.
 * bind resolves each view by id and either builds the binding or throws, naming the first id it
 * could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;
import dv.ixvevan.strong.browser.MyRatingStar;

/**
 * Binding of layout bq: the rating dialog
 */
public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final MyRatingStar ratingBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvMessage;

  public OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvSubmit, @NonNull MyRatingStar ratingBar, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvSubmit = tvSubmit;
    this.ratingBar = ratingBar;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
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
    // The inflater never attaches the layout itself. With attachToParent true it is added to
    // parent afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.bq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that lookup. The lookups run in a fixed
    // order (gi, sv, u5, zq, title), so the error names the first missing one.
    missingId: {
      id = R.id.gi;
      AppCompatImageView ivClose = f_2.h(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sv;
      AppCompatTextView tvSubmit = f_2.h(id, rootView);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.u5;
      MyRatingStar ratingBar = f_2.h(id, rootView);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.zq;
      AppCompatTextView tvTitle = f_2.h(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView tvMessage = f_2.h(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a ConstraintLayout root or it throws
      // ClassCastException.
      return new OnboardingBinding((ConstraintLayout) rootView, ivClose, tvSubmit, ratingBar, tvTitle, tvMessage);
    }
    // This is reached only by a break. The id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
