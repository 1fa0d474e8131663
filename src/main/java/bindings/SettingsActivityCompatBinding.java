/*
 * Holds the views of the settings screen and builds itself by inflation or from an existing tree.
 * bind checks thirteen ids in order and throws a NullPointerException naming the first one that
 * yields null. The constructor then looks up four further settings rows itself with findViewById
 * on the root. Those four are never checked, so they hold whatever findViewById returns, which is
 * null for an id absent from the layout. The root is cast to FrameLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;
import dv.ixvevan.strong.extra.view.SettingItem;

/**
 * Binding of layout ar: the settings screen
 */
public final class SettingsActivityCompatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SettingItem itemClearBookmarks;

  @NonNull
  public final SettingItem itemClearCache;

  @NonNull
  public final SettingItem itemClearHistory;

  @NonNull
  public final SettingItem itemDownloadLocation;

  @NonNull
  public final SettingItem itemFeedback;

  @NonNull
  public final SettingItem itemLanguage;

  /**
   * The only checked child that is not a SettingItem or the toolbar. It is typed as a generic
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final SettingItem itemPrivacy;

  @NonNull
  public final SettingItem itemRate;

  @NonNull
  public final SettingItem itemSearchEngine;

  @NonNull
  public final SettingItem itemShare;

  @NonNull
  public final SettingItem itemTerms;

  @NonNull
  public final Toolbar toolbar;

  /** The rows that open the general, display, privacy and advanced settings pages. */
  @NonNull
  public final SettingItem itemGeneralSettings;

  @NonNull
  public final SettingItem itemDisplaySettings;

  @NonNull
  public final SettingItem itemPrivacySettings;

  @NonNull
  public final SettingItem itemAdvancedSettings;

  /**
   * Parameter order must match bind's argument order. Eleven parameters are SettingItem, so
   * swapping two of them would still compile.
   */
  public SettingsActivityCompatBinding(@NonNull FrameLayout rootView, @NonNull SettingItem itemClearBookmarks, @NonNull SettingItem itemClearCache, @NonNull SettingItem itemClearHistory, @NonNull SettingItem itemDownloadLocation, @NonNull SettingItem itemFeedback, @NonNull SettingItem itemLanguage, @NonNull FrameLayout nativeAdView, @NonNull SettingItem itemPrivacy, @NonNull SettingItem itemRate, @NonNull SettingItem itemSearchEngine, @NonNull SettingItem itemShare, @NonNull SettingItem itemTerms, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.itemClearBookmarks = itemClearBookmarks;
    this.itemClearCache = itemClearCache;
    this.itemClearHistory = itemClearHistory;
    this.itemDownloadLocation = itemDownloadLocation;
    this.itemFeedback = itemFeedback;
    this.itemLanguage = itemLanguage;
    this.nativeAdView = nativeAdView;
    this.itemPrivacy = itemPrivacy;
    this.itemRate = itemRate;
    this.itemSearchEngine = itemSearchEngine;
    this.itemShare = itemShare;
    this.itemTerms = itemTerms;
    this.toolbar = toolbar;
    // These four lookups run on every construction, whether it comes through bind or a direct
    // call. Unlike the thirteen views checked in bind, a missing row does not throw here.
    this.itemGeneralSettings = rootView.findViewById(R.id.settings_general);
    this.itemDisplaySettings = rootView.findViewById(R.id.settings_display);
    this.itemPrivacySettings = rootView.findViewById(R.id.settings_privacy);
    this.itemAdvancedSettings = rootView.findViewById(R.id.settings_advanced);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityCompatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityCompatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. The parent, if any, only lends layout params.
    View root = inflater.inflate(R.layout.ar, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityCompatBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it names the failing view after a break.
    int id;
    // The thirteen checks run in the order shown, and the first null result decides which id the
    // exception reports. For example, if both R.id.gc and R.id.w0 are absent, only R.id.gc is
    // named.
    missingId: {
      id = R.id.cn;
      SettingItem itemClearBookmarks = f_2.h(id, rootView);
      if (itemClearBookmarks == null) {
        break missingId;
      }

      id = R.id.gb;
      SettingItem itemClearCache = f_2.h(id, rootView);
      if (itemClearCache == null) {
        break missingId;
      }

      id = R.id.gc;
      SettingItem itemClearHistory = f_2.h(id, rootView);
      if (itemClearHistory == null) {
        break missingId;
      }

      id = R.id.gd;
      SettingItem itemDownloadLocation = f_2.h(id, rootView);
      if (itemDownloadLocation == null) {
        break missingId;
      }

      id = R.id.gs;
      SettingItem itemFeedback = f_2.h(id, rootView);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.iu;
      SettingItem itemLanguage = f_2.h(id, rootView);
      if (itemLanguage == null) {
        break missingId;
      }

      // The ad container is required, so the screen cannot be bound without it.
      id = R.id.p2;
      FrameLayout nativeAdView = f_2.h(id, rootView);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.tm;
      SettingItem itemPrivacy = f_2.h(id, rootView);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.tp;
      SettingItem itemRate = f_2.h(id, rootView);
      if (itemRate == null) {
        break missingId;
      }

      id = R.id.vg;
      SettingItem itemSearchEngine = f_2.h(id, rootView);
      if (itemSearchEngine == null) {
        break missingId;
      }

      id = R.id.w0;
      SettingItem itemShare = f_2.h(id, rootView);
      if (itemShare == null) {
        break missingId;
      }

      id = R.id.w6;
      SettingItem itemTerms = f_2.h(id, rootView);
      if (itemTerms == null) {
        break missingId;
      }

      id = R.id.a05;
      Toolbar toolbar = f_2.h(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout causes a ClassCastException here.
      return new SettingsActivityCompatBinding((FrameLayout) rootView, itemClearBookmarks, itemClearCache, itemClearHistory, itemDownloadLocation, itemFeedback, itemLanguage, nativeAdView, itemPrivacy, itemRate, itemSearchEngine, itemShare, itemTerms, toolbar);
    }
    // The exception carries the resource name of the missing id, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
