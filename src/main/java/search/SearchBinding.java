/*
 * Holds the search input dialog's ConstraintLayout root and its four child views. inflate builds
 * the layout and passes it to bind. bind looks up each required id in turn and, on the first null
 * result, throws naming that id, so a layout lacking one of the views fails when bound rather than
 * on first use.
 */
package search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout bu: the search input dialog
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final EditText input;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatTextView title;

  public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView cancelButton, @NonNull EditText input, @NonNull AppCompatTextView confirmButton, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.input = input;
    this.confirmButton = confirmButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the parent's layout params are
    // applied and the view is then added by hand; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it is the id whose view was not found.
    int id;
    missingId: {
      id = R.id.fj;
      AppCompatTextView cancelButton = f_2.h(id, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.jd;
      EditText input = f_2.h(id, rootView);
      if (input == null) {
        break missingId;
      }

      id = R.id.sv;
      AppCompatTextView confirmButton = f_2.h(id, rootView);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = f_2.h(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new SearchBinding((ConstraintLayout) rootView, cancelButton, input, confirmButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
