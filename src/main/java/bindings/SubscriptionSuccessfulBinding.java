/*
 * Holds the button and title of the subscription-success layout and builds itself by inflation or
 * from an existing tree. bind checks the two ids in order, throws a NullPointerException naming
 * the first that yields null, and casts the root to ConstraintLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout af: the subscription-success screen, its button and title only
 */
public final class SubscriptionSuccessfulBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final AppCompatTextView title;

  public SubscriptionSuccessfulBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView button, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionSuccessfulBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout params.
    View root = inflater.inflate(R.layout.af, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionSuccessfulBinding bind(@NonNull View rootView) {
    int id;
    // If R.id.f2 yields null, the title is never looked up, and the message names R.id.f2.
    missingId: {
      id = R.id.f2;
      AppCompatTextView button = f_2.h(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = f_2.h(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root of another type.
      return new SubscriptionSuccessfulBinding((ConstraintLayout) rootView, button, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
