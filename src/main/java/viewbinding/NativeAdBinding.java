/*
 * Wraps the root ConstraintLayout of layout a7 and four of its children in a ViewBinding. inflate
 * always inflates without attaching, then adds the root to the parent itself when asked. bind
 * resolves each required id in turn and either builds the binding or throws, naming the first id
 * it could not find.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout a7: the history screen
 *
 * The last constructor argument is the variant number that callers pass; the binding does not use it.
 */
public final class NativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout toolbar;

  public NativeAdBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView clearButton, @NonNull RecyclerView list, @NonNull ConstraintLayout toolbar, int kind) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.list = list;
    this.toolbar = toolbar;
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
    // Passing false keeps attachment under this method's control, so the view returned is always
    // the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.a7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break the message names the view that could
    // not be found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means all four views were found.
    missingId: {
      id = R.id.d_;
      AppCompatImageView backButton = f_2.h(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.gd;
      AppCompatImageView clearButton = f_2.h(id, rootView);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.u_;
      RecyclerView list = f_2.h(id, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.a05;
      ConstraintLayout toolbar = f_2.h(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new NativeAdBinding((ConstraintLayout) rootView, backButton, clearButton, list, toolbar, 0);
    }
    // getResourceName gives the full package:type/name form, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
