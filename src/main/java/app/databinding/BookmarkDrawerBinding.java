/*
 * Holds the back button, title text, star button and RecyclerView of one inflated layout, together
 * with its LinearLayout root. Only the three-argument inflate exists here, so callers supply the
 * parent and the attach choice. bind checks the four ids in constructor order and returns the
 * holder only when all of them yield views; otherwise it throws with the name of the failing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout bookmark_drawer: the bookmark drawer (back button, title, star button, list)
 */
public final class BookmarkDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView starButton;

  @NonNull
  public final RecyclerView listView;

  public BookmarkDrawerBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull ImageView starButton, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.starButton = starButton;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkDrawerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout parameters apply. Attach is always false here, and
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.bookmark_drawer, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkDrawerBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so the id of a failed check survives the break. For
    // instance, a missing bookmark_star_button leaves id at that value after the back button and
    // title checks have passed.
    int id;
    missingId: {
      id = R.id.bookmark_back_button;
      ImageView backButton = f_2.h(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bookmark_title_text;
      TextView titleText = f_2.h(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bookmark_star_button;
      ImageView starButton = f_2.h(id, rootView);
      if (starButton == null) {
        break missingId;
      }

      id = R.id.bookmark_list_view;
      RecyclerView listView = f_2.h(id, rootView);
      if (listView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all four checks pass.
      return new BookmarkDrawerBinding((LinearLayout) rootView, backButton, titleText, starButton, listView);
    }
    // The message uses the resource name, not the number, of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
