/*
 * Wraps the main_content_frame layout, whose root is a FrameLayout, and exposes that root both
 * through getRoot and as frame. No child views are looked up, so bind cannot fail on a missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout main_content_frame: the web content frame of the main screen
 */
public final class MainContentFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  public MainContentFrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.frame = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentFrameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. addView attaches it afterwards, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.main_content_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentFrameBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a FrameLayout. MainViewBinding.bind passes its
    // content_frame view here.
    return new MainContentFrameBinding((FrameLayout) rootView);
  }
}
