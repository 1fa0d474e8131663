/*
 * Gives typed access to the user-guide layout: a pager, five indicator images, loading widgets and
 * a start group. bind resolves twelve children by id in a fixed order and throws on the first
 * absent one. The constructor then fills both the plain fields and a second set of alias fields
 * that refer to the same pager, progress button, start group and shimmer view. It also looks up an
 * arrow image inside the start group, which bind does not check, so that field may be null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;
import dv.ixvevan.strong.extra.view.ShimmerLayout;
import dv.ixvevan.strong.utils.ProgressButton;

/**
 * Binding of layout ah: the user-guide screen
 */
public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView indicator1;

  @NonNull
  public final ImageView indicator2;

  @NonNull
  public final ImageView indicator3;

  @NonNull
  public final ImageView indicator4;

  @NonNull
  public final ImageView indicator5;

  @NonNull
  public final LinearLayout startButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Not marked non-null: it comes from a findViewById inside startButton in the constructor, and
   * findViewById returns null when no descendant has R.id.guide_arrow.
   */
  public final ImageView arrowImage;

  /** The same views under the names the guide's coroutines use. */
  public final ViewPager guidePager;
  public final ProgressButton loadingProgress;
  public final LinearLayout loadingGroup;
  public final ShimmerLayout loadingButton;

  /**
   * Any direct caller must pass views of this layout, since the constructor also searches
   * startButton for the arrow.
   */
  public MainLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView indicator1, @NonNull ImageView indicator2, @NonNull ImageView indicator3, @NonNull ImageView indicator4, @NonNull ImageView indicator5, @NonNull LinearLayout startButton, @NonNull ProgressBar progressBar, @NonNull ProgressButton progressButton, @NonNull ShimmerLayout shimmerLayout, @NonNull TextView tipText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicator4 = indicator4;
    this.indicator5 = indicator5;
    this.startButton = startButton;
    this.progressBar = progressBar;
    this.progressButton = progressButton;
    this.shimmerLayout = shimmerLayout;
    this.tipText = tipText;
    this.viewPager = viewPager;
    // Each alias gets the same reference as its plain field, so the two names of a pair always
    // point to one view.
    this.guidePager = viewPager;
    this.loadingProgress = progressButton;
    this.loadingGroup = startButton;
    this.loadingButton = shimmerLayout;
    // Searches only the subtree of startButton, not the whole root; unlike the other children, its
    // absence raises no error.
    this.arrowImage = startButton.findViewById(R.id.guide_arrow);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates layout ah unattached, then adds it to parent by hand when asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before the lookup, so a break leaves id naming the first missing
    // child; for example, if the u1 lookup returns null, the message names R.id.u1.
    missingId: {
      id = R.id.gi;
      ImageView closeButton = f_2.h(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.io;
      ImageView indicator1 = f_2.h(id, rootView);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.ip;
      ImageView indicator2 = f_2.h(id, rootView);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.iq;
      ImageView indicator3 = f_2.h(id, rootView);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.ir;
      ImageView indicator4 = f_2.h(id, rootView);
      if (indicator4 == null) {
        break missingId;
      }

      id = R.id.is;
      ImageView indicator5 = f_2.h(id, rootView);
      if (indicator5 == null) {
        break missingId;
      }

      id = R.id.pi;
      LinearLayout startButton = f_2.h(id, rootView);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.th;
      ProgressBar progressBar = f_2.h(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.u1;
      ProgressButton progressButton = f_2.h(id, rootView);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.wh;
      ShimmerLayout shimmerLayout = f_2.h(id, rootView);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.z2;
      TextView tipText = f_2.h(id, rootView);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.a46;
      ViewPager viewPager = f_2.h(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the constructor runs only here, and it
      // then also performs the arrow lookup.
      return new MainLayoutBinding((ConstraintLayout) rootView, closeButton, indicator1, indicator2, indicator3, indicator4, indicator5, startButton, progressBar, progressButton, shimmerLayout, tipText, viewPager);
    }
    // The message uses the resource name of the recorded id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
