package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout layout_guide_blur: the blurred block of the how-to-download screens
 */
public final class ViewBindingLayout implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blurLayer;

  public ViewBindingLayout(@NonNull FrameLayout rootView, @NonNull View blurLayer) {
    this.rootView = rootView;
    this.blurLayer = blurLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBindingLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBindingLayout inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBindingLayout bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blur_layer;
      View blurLayer = f_2.h(id, rootView);
      if (blurLayer == null) {
        break missingId;
      }

      return new ViewBindingLayout((FrameLayout) rootView, blurLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
