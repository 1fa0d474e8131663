/*
 * Holds the single ViewPager2 of layout a6 under a ConstraintLayout root. inflate inflates without
 * attaching, adds the root to parent when attachToParent is true and calls bind. bind throws a
 * NullPointerException naming R.id.a46 if f_2.h answers null for it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout a6: the onboarding guide pages screen
 */
public final class GuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  public GuideBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // DownLoadGuideBinding binds the same R.id.a46 as its pager, so both layouts carry a
      // ViewPager2 under this id.
      id = R.id.a46;
      ViewPager2 pager = f_2.h(id, rootView);
      if (pager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast before any binding exists.
      return new GuideBinding((ConstraintLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
