/*
 * Gives typed access to the exit dialog's two text buttons and its native ad template. Both
 * inflate overloads funnel into bind, which resolves the three children in order. The binding is
 * constructed only after all three are found; otherwise bind throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;
import dv.ixvevan.strong.ads.nativetemplates.TemplateView;

/**
 * Binding of layout bg: the exit dialog with a native ad
 */
public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exitButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TemplateView nativeTemplate;

  public DialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exitButton, @NonNull TextView cancelButton, @NonNull TemplateView nativeTemplate) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.cancelButton = cancelButton;
    this.nativeTemplate = nativeTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the root afterwards keeps the parent's layout
    // params while leaving attachment to the flag; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup updates id first, so on a null result the error path reports exactly this
      // identifier.
      id = R.id.eq;
      TextView exitButton = f_2.h(id, rootView);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.fj;
      TextView cancelButton = f_2.h(id, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ry;
      TemplateView nativeTemplate = f_2.h(id, rootView);
      if (nativeTemplate == null) {
        break missingId;
      }

      // Requires the root of the layout to be a ConstraintLayout, otherwise the cast throws.
      return new DialogExitBinding((ConstraintLayout) rootView, exitButton, cancelButton, nativeTemplate);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
