/*
 * Gives typed references to the views of the download sheet layout, so callers use fields instead
 * of repeated lookups. A caller either inflates the layout through one of the inflate overloads or
 * passes an already inflated root to bind. Both paths end in bind, which looks up every required
 * child by id and only then calls the constructor. If any child is absent, bind throws before a
 * binding exists, so every field of a binding returned by bind is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;
import dv.ixvevan.strong.ads.nativetemplates.TemplateView;

/**
 * Binding of layout dialog_download_sheet: the sheet that lists the videos found on a page
 */
public final class DialogDownloadSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox selectAllCheckbox;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TemplateView nativeTemplate;

  @NonNull
  public final TextView downloadButton;

  public DialogDownloadSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull CheckBox selectAllCheckbox, @NonNull TextView selectText, @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView, @NonNull TemplateView nativeTemplate, @NonNull TextView downloadButton) {
    this.rootView = rootView;
    this.title = title;
    this.selectAllCheckbox = selectAllCheckbox;
    this.selectText = selectText;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.nativeTemplate = nativeTemplate;
    this.downloadButton = downloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, even when attaching is wanted, so the root is built with
    // the parent's layout params and then added by hand below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_download_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the identifier being sought; for example, a null result for sheet_list leaves id equal
    // to R.id.sheet_list.
    missingId: {
      id = R.id.sheet_title;
      TextView title = f_2.h(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.sheet_select_all;
      CheckBox selectAllCheckbox = f_2.h(id, rootView);
      if (selectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.sheet_select_text;
      TextView selectText = f_2.h(id, rootView);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.sheet_close;
      ImageView closeButton = f_2.h(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.sheet_list;
      RecyclerView recyclerView = f_2.h(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ry;
      TemplateView nativeTemplate = f_2.h(id, rootView);
      if (nativeTemplate == null) {
        break missingId;
      }

      id = R.id.sheet_download;
      TextView downloadButton = f_2.h(id, rootView);
      if (downloadButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogDownloadSheetBinding((LinearLayout) rootView, title, selectAllCheckbox, selectText, closeButton, recyclerView, nativeTemplate, downloadButton);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
