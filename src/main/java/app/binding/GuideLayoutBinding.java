/*
 * Collects the views of the download-guide layout into typed fields. The inflate overloads build
 * the layout's view tree and pass its root to bind. bind looks up each required child by id in a
 * fixed order, wraps the ad child in its own NativeAdBinding, and builds the binding only after
 * every lookup succeeds. Each binding holds final references to one inflated tree, and getRoot
 * returns that tree's ConstraintLayout root.
 */
package app.binding;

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
 * Binding of layout cl: the download-guide fragment
 *
 * The last constructor argument is the variant number that callers pass; the binding does not use it.
 */
public final class GuideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final CardView tipCard;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View layoutMask;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final NativeAdBinding nativeAd;

  @NonNull
  public final LinearLayout llTip1;

  @NonNull
  public final LinearLayout llTip2;

  @NonNull
  public final TextView tipOneText;

  @NonNull
  public final TextView tipSkipText;

  @NonNull
  public final BaseVideoView videoView;

  public GuideLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleView, @NonNull CardView tipCard, @NonNull FrameLayout frameLayout, @NonNull View layoutMask, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull NativeAdBinding nativeAd, @NonNull LinearLayout llTip1, @NonNull LinearLayout llTip2, @NonNull TextView tipOneText, @NonNull TextView tipSkipText, @NonNull BaseVideoView videoView, int kind) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.tipCard = tipCard;
    this.frameLayout = frameLayout;
    this.layoutMask = layoutMask;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.nativeAd = nativeAd;
    this.llTip1 = llTip1;
    this.llTip2 = llTip2;
    this.tipOneText = tipOneText;
    this.tipSkipText = tipSkipText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the parent is never used and the
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs; the root is then added by hand. A null parent with attachToParent true
    // would make addView throw.
    View root = inflater.inflate(R.layout.cl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried. When a break leaves the labelled block,
    // the error below can name the exact view that was not found.
    int id;
    missingId: {
      id = R.id.e5;
      AppCompatTextView titleView = f_2.h(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.l4;
      CardView tipCard = f_2.h(id, rootView);
      if (tipCard == null) {
        break missingId;
      }

      id = R.id.lu;
      FrameLayout frameLayout = f_2.h(id, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.m5;
      View layoutMask = f_2.h(id, rootView);
      if (layoutMask == null) {
        break missingId;
      }

      id = R.id.oq;
      ImageView imageOne = f_2.h(id, rootView);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.ot;
      ImageView imageTwo = f_2.h(id, rootView);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.p5;
      // The ad child is first found as a plain View and then checked for null, so a missing ad
      // container ends in the same error path as any other missing view.
      View nativeAdView = f_2.h(id, rootView);
      if (nativeAdView == null) {
        break missingId;
      }
      // This is reached only once the ad container exists; its inner views are bound by
      // NativeAdBinding rather than here.
      NativeAdBinding nativeAd = NativeAdBinding.bind(nativeAdView);

      id = R.id.pj;
      LinearLayout llTip1 = f_2.h(id, rootView);
      if (llTip1 == null) {
        break missingId;
      }

      id = R.id.pk;
      LinearLayout llTip2 = f_2.h(id, rootView);
      if (llTip2 == null) {
        break missingId;
      }

      id = R.id.a1b;
      TextView tipOneText = f_2.h(id, rootView);
      if (tipOneText == null) {
        break missingId;
      }

      id = R.id.a1l;
      TextView tipSkipText = f_2.h(id, rootView);
      if (tipSkipText == null) {
        break missingId;
      }

      id = R.id.a4h;
      BaseVideoView videoView = f_2.h(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast means a layout whose root is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view error.
      return new GuideLayoutBinding((ConstraintLayout) rootView, titleView, tipCard, frameLayout, layoutMask, imageOne, imageTwo, nativeAd, llTip1, llTip2, tipOneText, tipSkipText, videoView, 0);
    }
    // This is reached only through a break. For example, if the video view is absent, id is still
    // R.id.a4h, and getResourceName turns it into the resource name shown in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
