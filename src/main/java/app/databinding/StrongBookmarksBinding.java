/*
 * Gives typed access to the remove and cancel text buttons of layout ba. Both inflate overloads
 * end in bind, which finds the two children and constructs the binding only when neither lookup
 * returns null.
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

/**
 * Binding of layout ba: the clear-history confirmation
 */
public final class StrongBookmarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyRemoveBtn;

  @NonNull
  public final TextView cancelBtn;

  public StrongBookmarksBinding(@NonNull LinearLayout rootView, @NonNull TextView historyRemoveBtn, @NonNull TextView cancelBtn) {
    this.rootView = rootView;
    this.historyRemoveBtn = historyRemoveBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrongBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrongBookmarksBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params are used, then adds the root only
    // if asked; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrongBookmarksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // history_remove_btn is looked up first, so when both children are missing the exception
      // names history_remove_btn.
      id = R.id.history_remove_btn;
      TextView historyRemoveBtn = f_2.h(id, rootView);
      if (historyRemoveBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = f_2.h(id, rootView);
      if (cancelBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StrongBookmarksBinding((LinearLayout) rootView, historyRemoveBtn, cancelBtn);
    }
    // Converts the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
