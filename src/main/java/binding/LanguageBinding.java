/*
 * Wraps an inflated e0 layout so callers can reach its eight child views as typed fields. inflate
 * builds the view tree from R.layout.e0 and passes it to bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find. The
 * constructor only stores references, so it can also be given views found elsewhere.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout e0: the player gesture overlay (brightness, seek, volume panels)
 */
public final class LanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout brightnessPanel;

  @NonNull
  public final TextView brightnessText;

  @NonNull
  public final LinearLayout seekPanel;

  @NonNull
  public final TextView seekDeltaText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout volumePanel;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final TextView volumeText;

  public LanguageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout brightnessPanel, @NonNull TextView brightnessText, @NonNull LinearLayout seekPanel, @NonNull TextView seekDeltaText, @NonNull TextView timeText, @NonNull LinearLayout volumePanel, @NonNull ImageView volumeIcon, @NonNull TextView volumeText) {
    this.rootView = rootView;
    this.brightnessPanel = brightnessPanel;
    this.brightnessText = brightnessText;
    this.seekPanel = seekPanel;
    this.seekDeltaText = seekDeltaText;
    this.timeText = timeText;
    this.volumePanel = volumePanel;
    this.volumeIcon = volumeIcon;
    this.volumeText = volumeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout here (false), so the returned root is the layout's
    // own root and not the parent. Attaching happens separately below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.e0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the missing id in it for
    // the message below. The checks run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.hc;
      LinearLayout brightnessPanel = f_2.h(id, rootView);
      if (brightnessPanel == null) {
        break missingId;
      }

      id = R.id.he;
      TextView brightnessText = f_2.h(id, rootView);
      if (brightnessText == null) {
        break missingId;
      }

      id = R.id.hf;
      LinearLayout seekPanel = f_2.h(id, rootView);
      if (seekPanel == null) {
        break missingId;
      }

      id = R.id.hg;
      TextView seekDeltaText = f_2.h(id, rootView);
      if (seekDeltaText == null) {
        break missingId;
      }

      id = R.id.hh;
      TextView timeText = f_2.h(id, rootView);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.hi;
      LinearLayout volumePanel = f_2.h(id, rootView);
      if (volumePanel == null) {
        break missingId;
      }

      id = R.id.hj;
      ImageView volumeIcon = f_2.h(id, rootView);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.hk;
      TextView volumeText = f_2.h(id, rootView);
      if (volumeText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      return new LanguageBinding((RelativeLayout) rootView, brightnessPanel, brightnessText, seekPanel, seekDeltaText, timeText, volumePanel, volumeIcon, volumeText);
    }
    // This is reached only by a break. getResourceName turns the id into its resource name for the
    // message; for example, a root without hk gives a name ending in id/hk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
