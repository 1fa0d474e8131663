/*
 * Holds the main_bottom_bar views under a ConstraintLayout root: three AppCompatTextView tabs, an
 * indicator View and two further TextViews. The inflate overloads create the root and pass it to
 * bind. bind checks each required id in turn, then either builds the binding or throws a
 * NullPointerException naming the first id whose lookup returned null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout main_bottom_bar: the bottom tab bar of the main screen
 */
public final class MainBottomBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView browserTab;

  @NonNull
  public final AppCompatTextView downloadingTab;

  @NonNull
  public final AppCompatTextView downloadedTab;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView progressCount;

  @NonNull
  public final TextView finishedBadge;

  public MainBottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView browserTab, @NonNull AppCompatTextView downloadingTab, @NonNull AppCompatTextView downloadedTab, @NonNull View indicator, @NonNull TextView progressCount, @NonNull TextView finishedBadge) {
    this.rootView = rootView;
    // container is the same object as the root, not a child looked up by id.
    this.container = rootView;
    this.browserTab = browserTab;
    this.downloadingTab = downloadingTab;
    this.downloadedTab = downloadedTab;
    this.indicator = indicator;
    this.progressCount = progressCount;
    this.finishedBadge = finishedBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout params. addView attaches it
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomBarBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after any break it still holds the id whose lookup
    // returned null.
    int id;
    // Each id is passed with rootView to f_2.h, and a null result leaves the block. So only the
    // first missing view is reported and later ids are not checked. For example, if
    // tab_downloading is absent, id holds R.id.tab_downloading at the break.
    missingId: {
      id = R.id.tab_browser;
      AppCompatTextView browserTab = f_2.h(id, rootView);
      if (browserTab == null) {
        break missingId;
      }

      id = R.id.tab_downloading;
      AppCompatTextView downloadingTab = f_2.h(id, rootView);
      if (downloadingTab == null) {
        break missingId;
      }

      id = R.id.tab_downloaded;
      AppCompatTextView downloadedTab = f_2.h(id, rootView);
      if (downloadedTab == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      View indicator = f_2.h(id, rootView);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tab_progress_count;
      TextView progressCount = f_2.h(id, rootView);
      if (progressCount == null) {
        break missingId;
      }

      id = R.id.tab_finished_badge;
      TextView finishedBadge = f_2.h(id, rootView);
      if (finishedBadge == null) {
        break missingId;
      }

      return new MainBottomBarBinding((ConstraintLayout) rootView, browserTab, downloadingTab, downloadedTab, indicator, progressCount, finishedBadge);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and it throws Resources.NotFoundException for an id
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
