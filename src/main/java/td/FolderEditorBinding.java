package td;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout layout_folder_editor: the folder chooser of the bookmark editor
 */
public final class FolderEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editFoldersGroup;

  public FolderEditorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout editFoldersGroup) {
    this.rootView = rootView;
    this.editFoldersGroup = editFoldersGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderEditorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_folder_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_folders_group;
      LinearLayout editFoldersGroup = f_2.h(id, rootView);
      if (editFoldersGroup == null) {
        break missingId;
      }

      return new FolderEditorBinding((LinearLayout) rootView, editFoldersGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
