/*
 * Holds the five text views of one inflated layout alongside its LinearLayout root. Callers either
 * use inflate, which inflates the layout and then calls bind, or pass an already inflated view
 * straight to bind. bind checks each required id in turn and builds the holder only when all five
 * resolve. Otherwise it throws, naming the first id that did not resolve, so a layout edit that
 * drops or renames one of these ids fails at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.f_2;
import com.vid_dl.lite.R;

/**
 * Binding of layout c4: the long-press link action sheet
 */
public final class ActionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionCopyUrl;

  @NonNull
  public final TextView actionSendLinkNewTab;

  @NonNull
  public final TextView actionOpenInBackground;

  @NonNull
  public final TextView shareLink;

  @NonNull
  public final TextView actionShareUrl;

  public ActionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView actionCopyUrl, @NonNull TextView actionSendLinkNewTab, @NonNull TextView actionOpenInBackground, @NonNull TextView shareLink, @NonNull TextView actionShareUrl) {
    this.rootView = rootView;
    this.actionCopyUrl = actionCopyUrl;
    this.actionSendLinkNewTab = actionSendLinkNewTab;
    this.actionOpenInBackground = actionOpenInBackground;
    this.shareLink = shareLink;
    this.actionShareUrl = actionShareUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent's layout parameters
    // apply to the root without adding it. The addView below is the only place the root gets
    // attached.
    View root = inflater.inflate(R.layout.c4, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument inflate passes null
    // with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup came back null. For example, if action_copy_url resolves but action_new_tab does not,
    // the message names action_new_tab.
    int id;
    missingId: {
      id = R.id.action_copy_url;
      TextView actionCopyUrl = f_2.h(id, rootView);
      if (actionCopyUrl == null) {
        break missingId;
      }

      id = R.id.action_new_tab;
      TextView actionSendLinkNewTab = f_2.h(id, rootView);
      if (actionSendLinkNewTab == null) {
        break missingId;
      }

      id = R.id.action_open_in_background;
      TextView actionOpenInBackground = f_2.h(id, rootView);
      if (actionOpenInBackground == null) {
        break missingId;
      }

      id = R.id.share_link;
      TextView shareLink = f_2.h(id, rootView);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.action_share_url;
      TextView actionShareUrl = f_2.h(id, rootView);
      if (actionShareUrl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException when given a view of
      // another type, even if all five ids resolve.
      return new ActionDialogBinding((LinearLayout) rootView, actionCopyUrl, actionSendLinkNewTab, actionOpenInBackground, shareLink, actionShareUrl);
    }
    // The resource name of the unresolved id is read from the root's own resources to build the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
