/*
 * Binds popup_fullscreen: an image and a message TextView under a LinearLayout root. inflate hands
 * the new tree to bind, which resolves both views or throws.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysania.shotl.R;

/**
 * Binding for popup_fullscreen.
 */
public final class PopupFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held; nothing in this class sets its drawable.
   */
  @NonNull
  public final ImageView imgFullscreen;

  @NonNull
  public final TextView txtMsgFullscreen;

  private PopupFullscreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFullscreen, @NonNull TextView txtMsgFullscreen) {
    this.rootView = rootView;
    this.imgFullscreen = imgFullscreen;
    this.txtMsgFullscreen = txtMsgFullscreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because nothing is attached here, the root returned and bound is the popup's own
    // LinearLayout, whatever parent is passed.
    View root = inflater.inflate(R.layout.popup_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // img_fullscreen is checked first. If it is missing, txt_msg_fullscreen is never looked up and
    // the message names img_fullscreen.
    missingId: {
      id = R.id.img_fullscreen;
      ImageView imgFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (imgFullscreen == null) {
        break missingId;
      }
      id = R.id.txt_msg_fullscreen;
      TextView txtMsgFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgFullscreen == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which is what the @NonNull fields rely
      // on.
      return new PopupFullscreenBinding((LinearLayout) rootView, imgFullscreen, txtMsgFullscreen);
    }
    // The failing id's name, for example the one for txt_msg_fullscreen, is appended to a fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
