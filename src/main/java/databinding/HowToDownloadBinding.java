/*
 * Holds twelve required views of layout a8 under a ConstraintLayout root. One of them, guideList,
 * is itself a NativeAdBinding built over an included view. inflate inflates without attaching,
 * attaches on request and passes the root to bind. bind reads each id in constructor order through
 * f_2.h and stops at the first null with a NullPointerException naming that id. It passes 0 as the
 * final constructor argument.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.vid_dl.lite.R;
import layouts.NativeAdBinding;

/**
 * Binding of layout a8: the how-to-download screen
 *
 * The last constructor argument is the variant number that callers pass; the binding does not use it.
 */
public final class HowToDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final CardView downloadButton;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * closeButton is typed as a plain View, so any widget the layout places under R.id.m5 is
   * accepted.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView skipButton;

  /**
   * guideList holds a NativeAdBinding rather than a view; bind builds it from the view found under
   * R.id.p5.
   */
  @NonNull
  public final NativeAdBinding guideList;

  @NonNull
  public final LinearLayout tip1Layout;

  @NonNull
  public final LinearLayout tip2Layout;

  @NonNull
  public final TextView guideButton;

  /**
   * Despite its name, stepsLayout is bound as a TextView, the same type as guideButton.
   */
  @NonNull
  public final TextView stepsLayout;

  /**
   * videoView is a BaseVideoView from the playerbase library, and it is required like the other
   * views.
   */
  @NonNull
  public final BaseVideoView videoView;

  public HowToDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleView, @NonNull CardView downloadButton, @NonNull FrameLayout frameLayout, @NonNull View closeButton, @NonNull ImageView nextButton, @NonNull ImageView skipButton, @NonNull NativeAdBinding guideList, @NonNull LinearLayout tip1Layout, @NonNull LinearLayout tip2Layout, @NonNull TextView guideButton, @NonNull TextView stepsLayout, @NonNull BaseVideoView videoView, int kind) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.downloadButton = downloadButton;
    this.frameLayout = frameLayout;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.guideList = guideList;
    this.tip1Layout = tip1Layout;
    this.tip2Layout = tip2Layout;
    this.guideButton = guideButton;
    this.stepsLayout = stepsLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToDownloadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the layout's own root, not parent, comes back for bind.
    View root = inflater.inflate(R.layout.a8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToDownloadBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break into the error path.
    int id;
    missingId: {
      id = R.id.e5;
      AppCompatTextView titleView = f_2.h(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.l4;
      CardView downloadButton = f_2.h(id, rootView);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.lu;
      FrameLayout frameLayout = f_2.h(id, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.m5;
      View closeButton = f_2.h(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.oq;
      ImageView nextButton = f_2.h(id, rootView);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.ot;
      ImageView skipButton = f_2.h(id, rootView);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.p5;
      View guideListView = f_2.h(id, rootView);
      if (guideListView == null) {
        break missingId;
      }
      // NativeAdBinding.bind runs before the later ids are checked, so any exception it throws
      // leaves this bind ahead of the checks for the tip, button and video views.
      NativeAdBinding guideList = NativeAdBinding.bind(guideListView);

      id = R.id.pj;
      LinearLayout tip1Layout = f_2.h(id, rootView);
      if (tip1Layout == null) {
        break missingId;
      }

      id = R.id.pk;
      LinearLayout tip2Layout = f_2.h(id, rootView);
      if (tip2Layout == null) {
        break missingId;
      }

      id = R.id.a1b;
      TextView guideButton = f_2.h(id, rootView);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.a1l;
      TextView stepsLayout = f_2.h(id, rootView);
      if (stepsLayout == null) {
        break missingId;
      }

      id = R.id.a4h;
      BaseVideoView videoView = f_2.h(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. tip1Layout and tip2Layout, nextButton and
      // skipButton, and guideButton and stepsLayout each share a type, so a swap within a pair
      // would compile and misbind.
      return new HowToDownloadBinding((ConstraintLayout) rootView, titleView, downloadButton, frameLayout, closeButton, nextButton, skipButton, guideList, tip1Layout, tip2Layout, guideButton, stepsLayout, videoView, 0);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
