/*
 * Holds the views of the task-list layout and builds itself either by inflating that layout or
 * from an existing view tree. Both inflate overloads end in bind. bind fetches seven child views
 * by id in a fixed order, stops at the first one that comes back null, and reports that id's
 * resource name in a NullPointerException. The root must be a ConstraintLayout, because bind casts
 * it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout layout_task_list: a header with a task list
 */
public final class TaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View header;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ImageFilterView imageView;

  /**
   * Takes each view as given and checks nothing. Going through bind is what ensures that none of
   * them is null.
   */
  public TaskBinding(@NonNull ConstraintLayout rootView, @NonNull View header, @NonNull AppCompatTextView titleView, @NonNull RecyclerView listView, @NonNull Space space, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull ImageFilterView imageView) {
    this.rootView = rootView;
    this.header = header;
    this.titleView = titleView;
    this.listView = listView;
    this.space = space;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent, when there is one, only supplies
    // layout params. Attaching is done below, which keeps the layout's own root, not the parent,
    // as the view passed to bind.
    View root = inflater.inflate(R.layout.layout_task_list, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose view
    // was missing.
    int id;
    // Any break skips the return and falls through to the exception. For example, a null result
    // for R.id.mz discards the two views already found, and the message names R.id.mz.
    missingId: {
      id = R.id.e2;
      View header = f_2.h(id, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.f6;
      AppCompatTextView titleView = f_2.h(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.mz;
      RecyclerView listView = f_2.h(id, rootView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.wt;
      Space space = f_2.h(id, rootView);
      if (space == null) {
        break missingId;
      }

      id = R.id.a3x;
      TextView firstTextView = f_2.h(id, rootView);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.a3y;
      TextView secondTextView = f_2.h(id, rootView);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.a41;
      ImageFilterView imageView = f_2.h(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout causes a ClassCastException here, after all seven
      // checks have passed.
      return new TaskBinding((ConstraintLayout) rootView, header, titleView, listView, space, firstTextView, secondTextView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
