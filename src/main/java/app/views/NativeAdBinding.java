package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout layout_native_ad: a native ad (the root is the ad view)
 */
public final class NativeAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View adView;

  @NonNull
  public final AppCompatTextView headlineView;

  @NonNull
  public final AppCompatTextView bodyView;

  @NonNull
  public final ImageFilterView iconView;

  @NonNull
  public final AppCompatTextView callToActionView;

  public NativeAdBinding(@NonNull View rootView, @NonNull AppCompatTextView headlineView, @NonNull AppCompatTextView bodyView, @NonNull ImageFilterView iconView, @NonNull AppCompatTextView callToActionView) {
    this.rootView = rootView;
    this.adView = rootView;
    this.headlineView = headlineView;
    this.bodyView = bodyView;
    this.iconView = iconView;
    this.callToActionView = callToActionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_headline;
      AppCompatTextView headlineView = f_2.h(id, rootView);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.ad_body;
      AppCompatTextView bodyView = f_2.h(id, rootView);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageFilterView iconView = f_2.h(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatTextView callToActionView = f_2.h(id, rootView);
      if (callToActionView == null) {
        break missingId;
      }

      return new NativeAdBinding((View) rootView, headlineView, bodyView, iconView, callToActionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
