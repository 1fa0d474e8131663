/*
 * Holds the two edit fields, the folder row and the two text buttons of one inflated layout,
 * together with its LinearLayout root. inflate inflates the layout and passes the result to bind.
 * bind checks the five ids in the order the constructor takes them and builds the holder only if
 * every check yields a view. A null at any step ends the checks and raises an exception that names
 * that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout be: the add/edit bookmark dialog
 */
public final class BookmarkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText titleField;

  @NonNull
  public final LinearLayout folderRow;

  @NonNull
  public final EditText folderField;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView saveButton;

  public BookmarkDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText titleField, @NonNull LinearLayout folderRow, @NonNull EditText folderField, @NonNull TextView cancelButton, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.titleField = titleField;
    this.folderRow = folderRow;
    this.folderField = folderField;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout parameters, while
    // attaching is left to the explicit addView step below.
    View root = inflater.inflate(R.layout.be, parent, false);
    // attachToParent true with a null parent throws NullPointerException, so only the one-argument
    // inflate, which passes false, is safe to call without a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkDialogBinding bind(@NonNull View rootView) {
    // id keeps the last id tried. When bookmark_folder fails after bookmark_title and
    // bookmark_folder_row pass, the break leaves it at R.id.bookmark_folder for the message.
    int id;
    missingId: {
      id = R.id.bookmark_title;
      EditText titleField = f_2.h(id, rootView);
      if (titleField == null) {
        break missingId;
      }

      id = R.id.bookmark_folder_row;
      LinearLayout folderRow = f_2.h(id, rootView);
      if (folderRow == null) {
        break missingId;
      }

      id = R.id.bookmark_folder;
      EditText folderField = f_2.h(id, rootView);
      if (folderField == null) {
        break missingId;
      }

      id = R.id.bookmark_cancel;
      TextView cancelButton = f_2.h(id, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.bookmark_save;
      TextView saveButton = f_2.h(id, rootView);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all five checks returned views. The cast requires the root passed to
      // bind to be a LinearLayout.
      return new BookmarkDialogBinding((LinearLayout) rootView, titleField, folderRow, folderField, cancelButton, saveButton);
    }
    // Turns the failing numeric id into its resource name so the NullPointerException message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
