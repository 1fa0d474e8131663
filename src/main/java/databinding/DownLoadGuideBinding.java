/*
 * Holds layout a3's close image and ViewPager2 under a ConstraintLayout root, with the pager
 * exposed under two field names. inflate inflates without attaching, adds the root to parent on
 * request and calls bind. bind requires R.id.gi and then R.id.a46, and it throws a
 * NullPointerException naming the first one for which f_2.h returns null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout a3: the download-guide pages screen
 */
public final class DownLoadGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ViewPager2 pager;

  /** The pager under the name the guide's click router uses. */
  public final ViewPager2 viewPager;

  public DownLoadGuideBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView close, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.close = close;
    this.pager = pager;
    // viewPager is the same object as pager, not a copy, so changes through either field reach the
    // one ViewPager2.
    this.viewPager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownLoadGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownLoadGuideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownLoadGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.gi is the id that ActivitySubscriptionBinding binds as checklund.
      id = R.id.gi;
      AppCompatImageView close = f_2.h(id, rootView);
      if (close == null) {
        break missingId;
      }

      // R.id.a46 is the id that GuideBinding also binds as its pager.
      id = R.id.a46;
      ViewPager2 pager = f_2.h(id, rootView);
      if (pager == null) {
        break missingId;
      }

      // Each view is passed once; the constructor fills viewPager from pager.
      return new DownLoadGuideBinding((ConstraintLayout) rootView, close, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
