/*
 * Holds twelve child views of one inflated page, including an ad TemplateView and a RecyclerView,
 * together with its ConstraintLayout root. Callers use either inflate overload, which inflates the
 * layout and hands the view to bind, or call bind with a view they already have. bind checks the
 * twelve ids, b5 through a4l, in constructor parameter order and creates the holder only when
 * every check yields a view. The first null stops the sequence and throws an exception naming that
 * id. Later ids are not checked, so only one missing view is reported per failure.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;
import dv.ixvevan.strong.ads.nativetemplates.TemplateView;

/**
 * Binding of layout co: the unfinished-downloads page
 */
public final class DialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView topBar;

  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final ImageView guideText;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final ConstraintLayout emptyText;

  @NonNull
  public final LinearLayout downloadTips;

  @NonNull
  public final TemplateView nativeTemplate;

  @NonNull
  public final RecyclerView taskRecycler;

  @NonNull
  public final TextView endIcon;

  @NonNull
  public final TextView startIcon;

  @NonNull
  public final ConstraintLayout selectionBar;

  @NonNull
  public final LinearLayout bottomAds;

  public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView topBar, @NonNull TextView selectedCountText, @NonNull ImageView guideText, @NonNull AppCompatImageView moreIcon, @NonNull ConstraintLayout emptyText, @NonNull LinearLayout downloadTips, @NonNull TemplateView nativeTemplate, @NonNull RecyclerView taskRecycler, @NonNull TextView endIcon, @NonNull TextView startIcon, @NonNull ConstraintLayout selectionBar, @NonNull LinearLayout bottomAds) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.selectedCountText = selectedCountText;
    this.guideText = guideText;
    this.moreIcon = moreIcon;
    this.emptyText = emptyText;
    this.downloadTips = downloadTips;
    this.nativeTemplate = nativeTemplate;
    this.taskRecycler = taskRecycler;
    this.endIcon = endIcon;
    this.startIcon = startIcon;
    this.selectionBar = selectionBar;
    this.bottomAds = bottomAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attach is always false here, and addView below
    // performs the attach.
    View root = inflater.inflate(R.layout.co, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException. The one-argument inflate always passes null with false and skips this
    // branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // id outlives the labelled block so the break can report which check failed. For example, if
    // b5, f0 and fk resolve but gi does not, id stays at R.id.gi and the message names it.
    int id;
    missingId: {
      // Order matters for reporting: when both f0 and ux are absent, only f0 appears in the
      // exception, because checks stop at the first null.
      id = R.id.b5;
      ImageView topBar = f_2.h(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.f0;
      TextView selectedCountText = f_2.h(id, rootView);
      if (selectedCountText == null) {
        break missingId;
      }

      id = R.id.fk;
      ImageView guideText = f_2.h(id, rootView);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.gi;
      AppCompatImageView moreIcon = f_2.h(id, rootView);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.i1;
      ConstraintLayout emptyText = f_2.h(id, rootView);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.ml;
      LinearLayout downloadTips = f_2.h(id, rootView);
      if (downloadTips == null) {
        break missingId;
      }

      // The view under ry is expected to be the ad library's TemplateView; the local variable's
      // declared type is that class.
      id = R.id.ry;
      TemplateView nativeTemplate = f_2.h(id, rootView);
      if (nativeTemplate == null) {
        break missingId;
      }

      id = R.id.ux;
      RecyclerView taskRecycler = f_2.h(id, rootView);
      if (taskRecycler == null) {
        break missingId;
      }

      id = R.id.w3;
      TextView endIcon = f_2.h(id, rootView);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.a1m;
      TextView startIcon = f_2.h(id, rootView);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.a2_;
      ConstraintLayout selectionBar = f_2.h(id, rootView);
      if (selectionBar == null) {
        break missingId;
      }

      id = R.id.a4l;
      LinearLayout bottomAds = f_2.h(id, rootView);
      if (bottomAds == null) {
        break missingId;
      }

      // Reached only when all twelve checks return views. The root passed to bind must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new DialogBinding((ConstraintLayout) rootView, topBar, selectedCountText, guideText, moreIcon, emptyText, downloadTips, nativeTemplate, taskRecycler, endIcon, startIcon, selectionBar, bottomAds);
    }
    // Looks up the failing id's resource name through the root's resources so the
    // NullPointerException message names the view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
