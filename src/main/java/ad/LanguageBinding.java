package ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of the language screen (layout activity_set_language) and, under the same class, of its native-ad
 * block (layout layout_language_native_ad): callers use one type for both.
 * <ul>
 * <li>Screen: root, clToolbar, tvNext, llBottom, vipContainer, rvLanguages, lottieVip; mainView is the loading
 * animation shown until an ad is ready; adLayout is the binding of the ad block. The ad fields are null.</li>
 * <li>Ad block: mainView is the ad view (the block's root); headline, body, icon, callToAction and starRating are
 * its asset views. The screen fields are null.</li>
 * </ul>
 */
public final class LanguageBinding implements ViewBinding {
  private final View rootView;

  public final ConstraintLayout clToolbar;
  public final TextView tvNext;
  public final LinearLayout llBottom;
  public final View vipContainer;
  public final RecyclerView rvLanguages;
  public final LottieAnimationView lottieVip;
  /** Screen: the small progress shown in place of the next button while the screen settles. */
  public final View load;

  /** Screen: the loading animation. Ad block: the ad view. */
  public final View mainView;
  /** Screen: the ad block's binding (a LanguageBinding). */
  public final Object adLayout;

  public final View headline;
  public final TextView body;
  public final ImageView icon;
  public final View callToAction;
  public final View starRating;

  private LanguageBinding(View rootView, ConstraintLayout clToolbar, TextView tvNext, LinearLayout llBottom,
                          View vipContainer, RecyclerView rvLanguages, LottieAnimationView lottieVip, View load, View mainView,
                          Object adLayout, View headline, TextView body, ImageView icon, View callToAction,
                          View starRating) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.tvNext = tvNext;
    this.llBottom = llBottom;
    this.vipContainer = vipContainer;
    this.rvLanguages = rvLanguages;
    this.lottieVip = lottieVip;
    this.load = load;
    this.mainView = mainView;
    this.adLayout = adLayout;
    this.headline = headline;
    this.body = body;
    this.icon = icon;
    this.callToAction = callToAction;
    this.starRating = starRating;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the language screen. */
  @NonNull
  public static LanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = f_2.h(id, rootView);
      if (clToolbar == null) {
        break missingId;
      }
      id = R.id.tv_next;
      TextView tvNext = f_2.h(id, rootView);
      if (tvNext == null) {
        break missingId;
      }
      id = R.id.ll_bottom;
      LinearLayout llBottom = f_2.h(id, rootView);
      if (llBottom == null) {
        break missingId;
      }
      id = R.id.vip_container;
      View vipContainer = f_2.h(id, rootView);
      if (vipContainer == null) {
        break missingId;
      }
      id = R.id.rv_languages;
      RecyclerView rvLanguages = f_2.h(id, rootView);
      if (rvLanguages == null) {
        break missingId;
      }
      id = R.id.lottie_vip;
      LottieAnimationView lottieVip = f_2.h(id, rootView);
      if (lottieVip == null) {
        break missingId;
      }
      id = R.id.load;
      View load = f_2.h(id, rootView);
      if (load == null) {
        break missingId;
      }
      id = R.id.ad_loading;
      View loading = f_2.h(id, rootView);
      if (loading == null) {
        break missingId;
      }
      id = R.id.ad_layout;
      View adView = f_2.h(id, rootView);
      if (adView == null) {
        break missingId;
      }
      LanguageBinding ad = bindAd(adView);
      return new LanguageBinding(rootView, clToolbar, tvNext, llBottom, vipContainer, rvLanguages, lottieVip, load, loading,
          ad, null, null, null, null, null);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Binds the native-ad block, whose root is the ad view. */
  @NonNull
  public static LanguageBinding bindAd(@NonNull View adView) {
    int id;
    missingId: {
      id = R.id.ad_headline;
      View headline = f_2.h(id, adView);
      if (headline == null) {
        break missingId;
      }
      id = R.id.ad_body;
      TextView body = f_2.h(id, adView);
      if (body == null) {
        break missingId;
      }
      id = R.id.ad_icon;
      ImageView icon = f_2.h(id, adView);
      if (icon == null) {
        break missingId;
      }
      id = R.id.ad_call_to_action;
      View callToAction = f_2.h(id, adView);
      if (callToAction == null) {
        break missingId;
      }
      id = R.id.ad_stars;
      View starRating = f_2.h(id, adView);
      if (starRating == null) {
        break missingId;
      }
      return new LanguageBinding(adView, null, null, null, null, null, null, null, adView, null, headline, body, icon,
          callToAction, starRating);
    }
    String missingId = adView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
