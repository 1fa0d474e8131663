/*
 * Holds the ten child views of a player-control layout together with its RelativeLayout root,
 * which is exposed both as rootView through getRoot and as the public field root. Callers inflate
 * through either inflate overload, and both end in bind. bind checks ten ids, h3 through hb, in
 * the order the constructor takes them and builds the holder only when every one yields a view. A
 * null at any step throws instead, naming that id, so renaming one of these ids in the layout
 * breaks binding at run time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout df: the player controls (top bar, bottom control bar, mini progress)
 */
public final class ControllerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /** The root under the name the controller view reads. */
  public final RelativeLayout root;

  @NonNull
  public final SeekBar miniProgress;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView modeButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout controlBar;

  public ControllerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar miniProgress, @NonNull LinearLayout bottomBar, @NonNull ImageView backButton, @NonNull ImageView playButton, @NonNull ImageView modeButton, @NonNull SeekBar seekBar, @NonNull TextView positionText, @NonNull TextView durationText, @NonNull TextView titleText, @NonNull LinearLayout controlBar) {
    this.rootView = rootView;
    // root and rootView hold the same object, so code reading the public field and code calling
    // getRoot see one view. root has no @NonNull mark, but it is always assigned the same non-null
    // root.
    this.root = rootView;
    this.miniProgress = miniProgress;
    this.bottomBar = bottomBar;
    this.backButton = backButton;
    this.playButton = playButton;
    this.modeButton = modeButton;
    this.seekBar = seekBar;
    this.positionText = positionText;
    this.durationText = durationText;
    this.titleText = titleText;
    this.controlBar = controlBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only lends its layout parameters; attaching is left to the step
    // below.
    View root = inflater.inflate(R.layout.df, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView. The
    // one-argument inflate always passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerLayoutBinding bind(@NonNull View rootView) {
    // id is set before each check and left unchanged by the break. So if h3 through h7 resolve but
    // h8 does not, id still equals R.id.h8 when the exception is built.
    int id;
    missingId: {
      // The checks run in constructor parameter order, so the first failing id in this sequence is
      // the one reported, even when several are absent.
      id = R.id.h3;
      SeekBar miniProgress = f_2.h(id, rootView);
      if (miniProgress == null) {
        break missingId;
      }

      id = R.id.h4;
      LinearLayout bottomBar = f_2.h(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.h5;
      ImageView backButton = f_2.h(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.h6;
      ImageView playButton = f_2.h(id, rootView);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.h7;
      ImageView modeButton = f_2.h(id, rootView);
      if (modeButton == null) {
        break missingId;
      }

      id = R.id.h8;
      SeekBar seekBar = f_2.h(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.h9;
      TextView positionText = f_2.h(id, rootView);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.h_;
      TextView durationText = f_2.h(id, rootView);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.ha;
      TextView titleText = f_2.h(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hb;
      LinearLayout controlBar = f_2.h(id, rootView);
      if (controlBar == null) {
        break missingId;
      }

      // Built only after all ten checks return views. The root is cast to RelativeLayout, so a
      // root of another type throws ClassCastException here.
      return new ControllerLayoutBinding((RelativeLayout) rootView, miniProgress, bottomBar, backButton, playButton, modeButton, seekBar, positionText, durationText, titleText, controlBar);
    }
    // Resolves the failing id's resource name from the root's resources for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
