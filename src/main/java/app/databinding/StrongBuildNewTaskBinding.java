/*
 * Gives typed access to the views of layout by: a shimmer wrapper and two text buttons. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves the three children
 * in order and builds the binding only if all exist; otherwise it throws a NullPointerException
 * with the missing id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;
import dv.ixvevan.strong.extra.view.ShimmerLayout;

/**
 * Binding of layout by: the set-as-default-browser dialog
 */
public final class StrongBuildNewTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerLayout slGetstart;

  @NonNull
  public final TextView moreDetailBtn;

  @NonNull
  public final TextView setDefault;

  public StrongBuildNewTaskBinding(@NonNull LinearLayout rootView, @NonNull ShimmerLayout slGetstart, @NonNull TextView moreDetailBtn, @NonNull TextView setDefault) {
    this.rootView = rootView;
    this.slGetstart = slGetstart;
    this.moreDetailBtn = moreDetailBtn;
    this.setDefault = setDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrongBuildNewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrongBuildNewTaskBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply, then adds the root by hand when
    // asked; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrongBuildNewTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is sl_getstart, more_detail_btn, set_default; the first null stops the
      // search, so only that id is reported.
      id = R.id.sl_getstart;
      ShimmerLayout slGetstart = f_2.h(id, rootView);
      if (slGetstart == null) {
        break missingId;
      }

      id = R.id.more_detail_btn;
      TextView moreDetailBtn = f_2.h(id, rootView);
      if (moreDetailBtn == null) {
        break missingId;
      }

      id = R.id.set_default;
      TextView setDefault = f_2.h(id, rootView);
      if (setDefault == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StrongBuildNewTaskBinding((LinearLayout) rootView, slGetstart, moreDetailBtn, setDefault);
    }
    // Converts the recorded id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
