/*
 * Inflates the guide list layout and binds its title, third-tip row and list by id. It fails with
 * the missing view's resource name when one is absent. guideContainer is the root itself.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout layout_guide_list: the guide list block of the how-to-download screens (root = guideContainer)
 */
public final class NativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final LinearLayout tip3Layout;

  @NonNull
  public final RecyclerView recyclerView;

  public final ConstraintLayout guideContainer;

  public NativeAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView guideTitle, @NonNull LinearLayout tip3Layout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.guideTitle = guideTitle;
    this.tip3Layout = tip3Layout;
    this.recyclerView = recyclerView;
    // The container field is the same object as the root.
    this.guideContainer = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added afterwards, so the returned view is the
    // layout root rather than the parent. attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.guide_title;
      TextView guideTitle = f_2.h(id, rootView);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.guide_tip3;
      LinearLayout tip3Layout = f_2.h(id, rootView);
      if (tip3Layout == null) {
        break missingId;
      }

      id = R.id.guide_list;
      RecyclerView recyclerView = f_2.h(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new NativeAdBinding((ConstraintLayout) rootView, guideTitle, tip3Layout, recyclerView);
    }
    // getResourceName gives the package, type and entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
