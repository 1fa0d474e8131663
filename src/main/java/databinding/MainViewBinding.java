/*
 * Binds the activity_main screen: a ConstraintLayout root holding a DrawerLayout, search and home
 * views, a ViewPager2, an ad FrameLayout with a TemplateView, two drawer frames and three nested
 * bindings. bind looks up each required id in a fixed order and builds MainToolbarBinding,
 * MainContentFrameBinding and MainBottomBarBinding from their root views as it reaches them. It
 * throws with the name of the first id whose lookup returns null. arrowView is set only after
 * construction and is not required to exist.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;
import databinding.MainBottomBarBinding;
import databinding.MainContentFrameBinding;
import databinding.MainToolbarBinding;
import dv.ixvevan.strong.ads.nativetemplates.TemplateView;

/**
 * Binding of layout activity_main: the main browser screen
 */
public final class MainViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout uiLayout;

  /**
   * A nested binding rather than a view. Its own bind has already checked the main_toolbar child
   * before this field is set.
   */
  @NonNull
  public final MainToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final LinearLayout homeSearchBar;

  @NonNull
  public final LinearLayout engineAnchor;

  /** The arrow of the search engine chooser (it turns while the chooser is open). */
  public ImageView arrowView;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final ImageView searchEngineIcon;

  @NonNull
  public final TextView searchEngineName;

  @NonNull
  public final ViewPager2 vp2Home;

  @NonNull
  public final MainContentFrameBinding contentFrame;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TemplateView nativeTemplate;

  /**
   * A nested binding. Building it checked the six tab-bar ids, so a missing tab throws from
   * MainBottomBarBinding.bind with that tab's id name.
   */
  @NonNull
  public final MainBottomBarBinding bottomBar;

  @NonNull
  public final FrameLayout tabDrawer;

  @NonNull
  public final FrameLayout bookmarkDrawer;

  /**
   * Takes every required view after it has passed its null check. arrowView is not a parameter and
   * stays null until bind assigns it.
   */
  public MainViewBinding(@NonNull ConstraintLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout uiLayout, @NonNull MainToolbarBinding toolbarLayout, @NonNull LinearLayout searchContainer, @NonNull LinearLayout homeSearchBar, @NonNull LinearLayout engineAnchor, @NonNull ImageView homeLogo, @NonNull ImageView searchEngineIcon, @NonNull TextView searchEngineName, @NonNull ViewPager2 vp2Home, @NonNull MainContentFrameBinding contentFrame, @NonNull FrameLayout adContainer, @NonNull TemplateView nativeTemplate, @NonNull MainBottomBarBinding bottomBar, @NonNull FrameLayout tabDrawer, @NonNull FrameLayout bookmarkDrawer) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.drawerLayout = drawerLayout;
    this.uiLayout = uiLayout;
    this.toolbarLayout = toolbarLayout;
    this.searchContainer = searchContainer;
    this.homeSearchBar = homeSearchBar;
    this.engineAnchor = engineAnchor;
    this.homeLogo = homeLogo;
    this.searchEngineIcon = searchEngineIcon;
    this.searchEngineName = searchEngineName;
    this.vp2Home = vp2Home;
    this.contentFrame = contentFrame;
    this.adContainer = adContainer;
    this.nativeTemplate = nativeTemplate;
    this.bottomBar = bottomBar;
    this.tabDrawer = tabDrawer;
    this.bookmarkDrawer = bookmarkDrawer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a null result breaks out it still names the view that
    // was missing.
    int id;
    // Each required id is passed with rootView to f_2.h in layout order. The first null result
    // breaks out, and ids after it are never checked.
    missingId: {
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = f_2.h(id, rootView);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.ui_layout;
      LinearLayout uiLayout = f_2.h(id, rootView);
      if (uiLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayoutView = f_2.h(id, rootView);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // This nested bind can throw on its own, before any later id here is checked. It throws a
      // NullPointerException naming main_toolbar, or a ClassCastException if the toolbar_layout
      // view is not a ConstraintLayout.
      MainToolbarBinding toolbarLayout = MainToolbarBinding.bind(toolbarLayoutView);

      id = R.id.search_container;
      LinearLayout searchContainer = f_2.h(id, rootView);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.home_search_bar;
      LinearLayout homeSearchBar = f_2.h(id, rootView);
      if (homeSearchBar == null) {
        break missingId;
      }

      id = R.id.engine_anchor;
      LinearLayout engineAnchor = f_2.h(id, rootView);
      if (engineAnchor == null) {
        break missingId;
      }

      id = R.id.home_logo;
      ImageView homeLogo = f_2.h(id, rootView);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.search_engine_icon;
      ImageView searchEngineIcon = f_2.h(id, rootView);
      if (searchEngineIcon == null) {
        break missingId;
      }

      id = R.id.search_engine_name;
      TextView searchEngineName = f_2.h(id, rootView);
      if (searchEngineName == null) {
        break missingId;
      }

      id = R.id.vp2_home;
      ViewPager2 vp2Home = f_2.h(id, rootView);
      if (vp2Home == null) {
        break missingId;
      }

      id = R.id.content_frame;
      View contentFrameView = f_2.h(id, rootView);
      if (contentFrameView == null) {
        break missingId;
      }
      // Throws ClassCastException if the content_frame view is not a FrameLayout. No child ids are
      // checked inside it.
      MainContentFrameBinding contentFrame = MainContentFrameBinding.bind(contentFrameView);

      id = R.id.ad_container;
      FrameLayout adContainer = f_2.h(id, rootView);
      if (adContainer == null) {
        break missingId;
      }

      // The TemplateView is looked up under the id ry and stored as nativeTemplate.
      id = R.id.ry;
      TemplateView nativeTemplate = f_2.h(id, rootView);
      if (nativeTemplate == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBarView = f_2.h(id, rootView);
      if (bottomBarView == null) {
        break missingId;
      }
      // The bottom-bar children are checked here, before tab_drawer and bookmark_drawer. A missing
      // tab throws from MainBottomBarBinding.bind with that tab's id name.
      MainBottomBarBinding bottomBar = MainBottomBarBinding.bind(bottomBarView);

      id = R.id.tab_drawer;
      FrameLayout tabDrawer = f_2.h(id, rootView);
      if (tabDrawer == null) {
        break missingId;
      }

      id = R.id.bookmark_drawer;
      FrameLayout bookmarkDrawer = f_2.h(id, rootView);
      if (bookmarkDrawer == null) {
        break missingId;
      }

      MainViewBinding binding = new MainViewBinding((ConstraintLayout) rootView, drawerLayout, uiLayout, toolbarLayout, searchContainer, homeSearchBar, engineAnchor, homeLogo, searchEngineIcon, searchEngineName, vp2Home, contentFrame, adContainer, nativeTemplate, bottomBar, tabDrawer, bookmarkDrawer);
      // Looked up after construction with no null check, so a layout without engine_arrow still
      // binds and arrowView stays null. Because the field is not final, it can also be reassigned
      // later.
      binding.arrowView = f_2.h(R.id.engine_arrow, rootView);
      return binding;
    }
    // Only reached by a break. The message carries the resource name of the last id assigned, for
    // example bookmark_drawer when every earlier lookup succeeded and that one returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
