/*
 * Gives typed access to the image and the more button of layout b_. bind resolves both children by
 * id and constructs the binding only when both are found; either inflate overload ends in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout b_: the VIP offer dialog
 */
public final class StrongDownloaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final TextView moreBtn;

  public StrongDownloaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageItem, @NonNull TextView moreBtn) {
    this.rootView = rootView;
    this.imageItem = imageItem;
    this.moreBtn = moreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrongDownloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrongDownloaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply, then adds the root only when asked;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.b_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrongDownloaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image_item is checked before more_btn, so if both are missing only image_item is reported.
      id = R.id.image_item;
      ImageView imageItem = f_2.h(id, rootView);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.more_btn;
      TextView moreBtn = f_2.h(id, rootView);
      if (moreBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StrongDownloaderBinding((LinearLayout) rootView, imageItem, moreBtn);
    }
    // Converts the recorded id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
