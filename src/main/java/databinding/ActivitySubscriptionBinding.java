/*
 * Holds twelve required views of layout ae plus its ConstraintLayout root. inflate inflates
 * without attaching, attaches by hand when attachToParent is true, and hands the root to bind.
 * bind fetches each id through f_2.h in the order of the constructor's parameters and stops at the
 * first null. So one absent view fails the whole binding with a NullPointerException naming its
 * resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout ae: the VIP subscription screen
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnContinue;

  @NonNull
  public final AppCompatImageView checklund;

  /**
   * close is typed as a ConstraintLayout, so callers get a layout container here, not an image or
   * a button.
   */
  @NonNull
  public final ConstraintLayout close;

  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final ConstraintLayout productOption1;

  @NonNull
  public final ConstraintLayout productOption2;

  /**
   * There are three price views but only two title views; price3 has no matching title field.
   */
  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView price2;

  @NonNull
  public final AppCompatTextView price3;

  @NonNull
  public final AppCompatTextView priceTitle;

  @NonNull
  public final AppCompatTextView priceTitle2;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Every view argument is non-null by contract, and bind ensures this by checking each lookup
   * before calling.
   */
  public ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnContinue, @NonNull AppCompatImageView checklund, @NonNull ConstraintLayout close, @NonNull ConstraintLayout group, @NonNull ConstraintLayout productOption1, @NonNull ConstraintLayout productOption2, @NonNull AppCompatTextView price, @NonNull AppCompatTextView price2, @NonNull AppCompatTextView price3, @NonNull AppCompatTextView priceTitle, @NonNull AppCompatTextView priceTitle2, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.checklund = checklund;
    this.close = close;
    this.group = group;
    this.productOption1 = productOption1;
    this.productOption2 = productOption2;
    this.price = price;
    this.price2 = price2;
    this.price3 = price3;
    this.priceTitle = priceTitle;
    this.priceTitle2 = priceTitle2;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root; attaching happens on
    // the next lines.
    View root = inflater.inflate(R.layout.ae, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id is still readable after a break.
    int id;
    missingId: {
      // R.id.f2 is also read as flCenterBt in ActivitySubscriptionSuccessfulBinding, so both
      // layouts must carry a view under this id.
      id = R.id.f2;
      AppCompatTextView btnContinue = f_2.h(id, rootView);
      if (btnContinue == null) {
        break missingId;
      }

      // R.id.gi is checklund here, an AppCompatImageView; DownLoadGuideBinding reads the same id
      // as its close image.
      id = R.id.gi;
      AppCompatImageView checklund = f_2.h(id, rootView);
      if (checklund == null) {
        break missingId;
      }

      id = R.id.md;
      ConstraintLayout close = f_2.h(id, rootView);
      if (close == null) {
        break missingId;
      }

      id = R.id.mh;
      ConstraintLayout group = f_2.h(id, rootView);
      if (group == null) {
        break missingId;
      }

      id = R.id.mk;
      ConstraintLayout productOption1 = f_2.h(id, rootView);
      if (productOption1 == null) {
        break missingId;
      }

      id = R.id.mm;
      ConstraintLayout productOption2 = f_2.h(id, rootView);
      if (productOption2 == null) {
        break missingId;
      }

      id = R.id.a0z;
      AppCompatTextView price = f_2.h(id, rootView);
      if (price == null) {
        break missingId;
      }

      id = R.id.a10;
      AppCompatTextView price2 = f_2.h(id, rootView);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.a1f;
      AppCompatTextView price3 = f_2.h(id, rootView);
      if (price3 == null) {
        break missingId;
      }

      id = R.id.a1n;
      AppCompatTextView priceTitle = f_2.h(id, rootView);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.a1o;
      AppCompatTextView priceTitle2 = f_2.h(id, rootView);
      if (priceTitle2 == null) {
        break missingId;
      }

      id = R.id.a1p;
      AppCompatTextView tvTip = f_2.h(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      // The argument order must match the constructor's. Several neighbours share a type, so a
      // swap would still compile and bind the wrong view.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, btnContinue, checklund, close, group, productOption1, productOption2, price, price2, price3, priceTitle, priceTitle2, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
