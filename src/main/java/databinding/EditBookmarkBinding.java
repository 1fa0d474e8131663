/*
 * Holds layout a4's address, title, folder, close and save views under a ConstraintLayout root.
 * inflate inflates without attaching, attaches on request and passes the root to bind. bind checks
 * the five ids in constructor order through f_2.h. At the first null it throws a
 * NullPointerException naming that id's resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout a4: the edit-bookmark screen
 */
public final class EditBookmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * address is an AutoCompleteTextView, so it can take a suggestion adapter, while title and
   * folder are plain EditTexts.
   */
  @NonNull
  public final AutoCompleteTextView address;

  @NonNull
  public final EditText title;

  @NonNull
  public final EditText folder;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView save;

  public EditBookmarkBinding(@NonNull ConstraintLayout rootView, @NonNull AutoCompleteTextView address, @NonNull EditText title, @NonNull EditText folder, @NonNull ImageView close, @NonNull TextView save) {
    this.rootView = rootView;
    this.address = address;
    this.title = title;
    this.folder = folder;
    this.close = close;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBookmarkBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed check jump straight to the error path with id already
    // set.
    missingId: {
      id = R.id.dw;
      AutoCompleteTextView address = f_2.h(id, rootView);
      if (address == null) {
        break missingId;
      }

      id = R.id.dy;
      EditText title = f_2.h(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.e0;
      EditText folder = f_2.h(id, rootView);
      if (folder == null) {
        break missingId;
      }

      id = R.id.om;
      ImageView close = f_2.h(id, rootView);
      if (close == null) {
        break missingId;
      }

      id = R.id.sv;
      TextView save = f_2.h(id, rootView);
      if (save == null) {
        break missingId;
      }

      // title and folder share the EditText type, so swapping them here would compile and bind
      // each field to the other's view.
      return new EditBookmarkBinding((ConstraintLayout) rootView, address, title, folder, close, save);
    }
    // The message carries the resource name rather than the number, so the absent view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
