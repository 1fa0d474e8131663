/*
 * Gives typed access to the five action entries of the task menu layout, all of them
 * AppCompatTextView. Both inflate overloads inflate layout bc and pass the root to bind. bind
 * looks up the entries in a fixed order and constructs the binding only after every one is found.
 * A missing entry ends the search with a NullPointerException naming it, so a binding returned by
 * bind has no null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout bc: the menu sheet of one download task
 */
public final class TaskMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView pathButton;

  @NonNull
  public final AppCompatTextView shareButton;

  @NonNull
  public final AppCompatTextView removeButton;

  @NonNull
  public final AppCompatTextView openSiteButton;

  @NonNull
  public final AppCompatTextView renameButton;

  public TaskMenuBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView pathButton, @NonNull AppCompatTextView shareButton, @NonNull AppCompatTextView removeButton, @NonNull AppCompatTextView openSiteButton, @NonNull AppCompatTextView renameButton) {
    this.rootView = rootView;
    this.pathButton = pathButton;
    this.shareButton = shareButton;
    this.removeButton = removeButton;
    this.openSiteButton = openSiteButton;
    this.renameButton = renameButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params are used, then adds the root by
    // hand when asked; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskMenuBinding bind(@NonNull View rootView) {
    int id;
    // The order (path, share, remove, open site, rename) decides which id is reported: with both
    // menu_share and menu_rename absent, the message names menu_share.
    missingId: {
      id = R.id.menu_path;
      AppCompatTextView pathButton = f_2.h(id, rootView);
      if (pathButton == null) {
        break missingId;
      }

      id = R.id.menu_share;
      AppCompatTextView shareButton = f_2.h(id, rootView);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.menu_remove;
      AppCompatTextView removeButton = f_2.h(id, rootView);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.menu_open_site;
      AppCompatTextView openSiteButton = f_2.h(id, rootView);
      if (openSiteButton == null) {
        break missingId;
      }

      id = R.id.menu_rename;
      AppCompatTextView renameButton = f_2.h(id, rootView);
      if (renameButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TaskMenuBinding((LinearLayout) rootView, pathButton, shareButton, removeButton, openSiteButton, renameButton);
    }
    // Converts the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
