/*
 * Holds the four child views of the first-run dialog layout and builds itself by inflation or from
 * an existing tree. inflate always passes through bind. bind checks the ids in order, throws a
 * NullPointerException naming the first id that yields null, and otherwise casts the root to
 * ConstraintLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout bj: the first-run dialog
 */
public final class BootstrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final LinearLayout optionOne;

  @NonNull
  public final LinearLayout optionTwo;

  @NonNull
  public final AppCompatTextView title;

  public BootstrapBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView actionText, @NonNull LinearLayout optionOne, @NonNull LinearLayout optionTwo, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BootstrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BootstrapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout params. bind then receives the
    // layout's root.
    View root = inflater.inflate(R.layout.bj, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BootstrapBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that the code after the block can name it.
    int id;
    // A break leaves the block before the return, so a missing title, the last id checked, is
    // still reported by name.
    missingId: {
      id = R.id.in;
      AppCompatTextView actionText = f_2.h(id, rootView);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.mg;
      LinearLayout optionOne = f_2.h(id, rootView);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.mj;
      LinearLayout optionTwo = f_2.h(id, rootView);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = f_2.h(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is some other layout type.
      return new BootstrapBinding((ConstraintLayout) rootView, actionText, optionOne, optionTwo, title);
    }
    // The message carries the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
