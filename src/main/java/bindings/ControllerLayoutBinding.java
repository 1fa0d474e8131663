/*
 * Holds the eleven child views of the downloaded-files page, including a RecyclerView and an ad
 * template view, and builds itself by inflation or from an existing tree. inflate goes through
 * bind, which looks up each id in a fixed order. On the first null result, the labeled block is
 * abandoned and a NullPointerException names that id's resource. Otherwise the root is cast to
 * ConstraintLayout and everything is passed to the constructor in the same order as its
 * parameters.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;
import dv.ixvevan.strong.ads.nativetemplates.TemplateView;

/**
 * Binding of layout fragment_task_done: the downloaded-files page
 */
public final class ControllerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget with the done_status_space id satisfies bind.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView storageText;

  @NonNull
  public final ProgressBar storageProgress;

  @NonNull
  public final TextView guideButton;

  @NonNull
  public final LinearLayout selectionLayout;

  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TemplateView nativeTemplate;

  /**
   * Parameter order must match the argument order in bind's return. Several neighbouring
   * parameters share a type, so a swap would still compile.
   */
  public ControllerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View v1, @NonNull ImageView closeButton, @NonNull ImageView menuButton, @NonNull TextView storageText, @NonNull ProgressBar storageProgress, @NonNull TextView guideButton, @NonNull LinearLayout selectionLayout, @NonNull TextView selectedCountText, @NonNull TextView emptyText, @NonNull RecyclerView recyclerView, @NonNull TemplateView nativeTemplate) {
    this.rootView = rootView;
    this.v1 = v1;
    this.closeButton = closeButton;
    this.menuButton = menuButton;
    this.storageText = storageText;
    this.storageProgress = storageProgress;
    this.guideButton = guideButton;
    this.selectionLayout = selectionLayout;
    this.selectedCountText = selectedCountText;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.nativeTemplate = nativeTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. The parent only provides layout params, and attaching happens
    // below.
    View root = inflater.inflate(R.layout.fragment_task_done, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerLayoutBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the error message can use the id that failed.
    int id;
    // Each null check breaks straight to the exception. For example, if done_list is absent, the
    // nine views already found are dropped and the message names done_list.
    missingId: {
      id = R.id.done_status_space;
      View v1 = f_2.h(id, rootView);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.done_close;
      ImageView closeButton = f_2.h(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.done_menu;
      ImageView menuButton = f_2.h(id, rootView);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.done_storage_text;
      TextView storageText = f_2.h(id, rootView);
      if (storageText == null) {
        break missingId;
      }

      id = R.id.done_storage_progress;
      ProgressBar storageProgress = f_2.h(id, rootView);
      if (storageProgress == null) {
        break missingId;
      }

      id = R.id.done_guide;
      TextView guideButton = f_2.h(id, rootView);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.done_selection;
      LinearLayout selectionLayout = f_2.h(id, rootView);
      if (selectionLayout == null) {
        break missingId;
      }

      id = R.id.done_selected_count;
      TextView selectedCountText = f_2.h(id, rootView);
      if (selectedCountText == null) {
        break missingId;
      }

      id = R.id.done_empty;
      TextView emptyText = f_2.h(id, rootView);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.done_list;
      RecyclerView recyclerView = f_2.h(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The template view is required like the others, so a layout without R.id.ry cannot be
      // bound.
      id = R.id.ry;
      TemplateView nativeTemplate = f_2.h(id, rootView);
      if (nativeTemplate == null) {
        break missingId;
      }

      // A ClassCastException comes from here if the root is not a ConstraintLayout.
      return new ControllerLayoutBinding((ConstraintLayout) rootView, v1, closeButton, menuButton, storageText, storageProgress, guideButton, selectionLayout, selectedCountText, emptyText, recyclerView, nativeTemplate);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
