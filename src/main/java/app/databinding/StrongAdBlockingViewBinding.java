/*
 * Gives typed access to the close image and the confirm text of layout bs. bind resolves both
 * children and constructs the binding only when both are present; otherwise it throws, naming the
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout bs: the tip shown before video detection
 */
public final class StrongAdBlockingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView btnConfirm;

  public StrongAdBlockingViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrongAdBlockingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrongAdBlockingViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is built unattached so the parent's layout params apply, then added only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrongAdBlockingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close_btn is checked before btn_confirm, so if both are missing only close_btn is
      // reported.
      id = R.id.close_btn;
      ImageView closeBtn = f_2.h(id, rootView);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = f_2.h(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new StrongAdBlockingViewBinding((LinearLayout) rootView, closeBtn, btnConfirm);
    }
    // Converts the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
