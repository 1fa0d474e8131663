/*
 * View binding for layout d8. inflate builds the layout's views, and bind looks up its four
 * children by id, failing at once if any is absent. The binding keeps the root and the four child
 * views in final fields, so callers reach the title, description, name and arrow views without
 * further lookups.
 */
package td;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout d8: the children of a SettingItem (the layout is a merge into the item)
 */
public final class SettingItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView arrowImage;

  public SettingItemBinding(@NonNull View rootView, @NonNull TextView titleText, @NonNull TextView descText, @NonNull TextView nameText, @NonNull ImageView arrowImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descText = descText;
    this.nameText = nameText;
    this.arrowImage = arrowImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and the root is added by hand, so the view that is bound
    // is always the inflated root. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.d8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. That lets the code after the labeled block
    // name whichever view was missing.
    int id;
    missingId: {
      id = R.id.setting_title;
      TextView titleText = f_2.h(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.setting_desc;
      TextView descText = f_2.h(id, rootView);
      if (descText == null) {
        break missingId;
      }

      id = R.id.setting_name;
      TextView nameText = f_2.h(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.setting_arrow;
      ImageView arrowImage = f_2.h(id, rootView);
      if (arrowImage == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded. The lookup order decides which
      // missing id is reported when several are absent.
      return new SettingItemBinding((View) rootView, titleText, descText, nameText, arrowImage);
    }
    // getResourceName gives the full package:type/name form of the id, which makes the message
    // readable. The lookup throws if the id itself is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
