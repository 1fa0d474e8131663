/*
 * Binds one row of the language list. inflate builds the row and hands its root to bind, which
 * looks up the title and subtitle text views by id. The row root itself serves as the container,
 * so those two text views are the only views that can be missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout d5: one row of the language list
 *
 * The last constructor argument is the variant number that callers pass; the binding does not use it.
 */
public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final View container;

  public LanguageItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull View container, int kind) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so that bind receives the row's own root; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.d5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error message names whichever of the two text views
    // was absent.
    int id;
    missingId: {
      id = R.id.ru;
      AppCompatTextView title = f_2.h(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.rv;
      AppCompatTextView subtitle = f_2.h(id, rootView);
      if (subtitle == null) {
        break missingId;
      }

      // The row itself is the container whose selected state marks the chosen language.
      View container = rootView;

      // The cast requires the row's root to be a ConstraintLayout; container is the same object as
      // rootView.
      return new LanguageItemBinding((ConstraintLayout) rootView, title, subtitle, container, 0);
    }
    // This is reached only when title or subtitle was not found; the failing id's resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
