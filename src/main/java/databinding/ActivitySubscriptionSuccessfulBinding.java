/*
 * Holds four required views of layout af under a ConstraintLayout root. inflate inflates without
 * attaching, adds the root to parent when attachToParent is true, and delegates to bind. bind
 * reads each id through f_2.h in order and throws a NullPointerException naming the first id that
 * comes back null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout af: the subscription-success screen
 */
public final class ActivitySubscriptionSuccessfulBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  /**
   * spaceNav is a Space, which draws nothing, yet it is required like the other views and fails
   * the bind if absent.
   */
  @NonNull
  public final Space spaceNav;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView flCenterBt;

  public ActivitySubscriptionSuccessfulBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTop, @NonNull Space spaceNav, @NonNull LinearLayout container, @NonNull AppCompatTextView flCenterBt) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.spaceNav = spaceNav;
    this.container = container;
    this.flCenterBt = flCenterBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionSuccessfulBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.af, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionSuccessfulBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_top;
      FrameLayout flTop = f_2.h(id, rootView);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.space_nav;
      Space spaceNav = f_2.h(id, rootView);
      if (spaceNav == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = f_2.h(id, rootView);
      if (container == null) {
        break missingId;
      }

      // The button uses R.id.f2, the id that ActivitySubscriptionBinding binds as btnContinue; the
      // id is shared although the field names differ.
      id = R.id.f2;
      AppCompatTextView flCenterBt = f_2.h(id, rootView);
      if (flCenterBt == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new ActivitySubscriptionSuccessfulBinding((ConstraintLayout) rootView, flTop, spaceNav, container, flCenterBt);
    }
    // Reached only through a break, with id holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
