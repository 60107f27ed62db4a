/*
 * Binds popup_question, a yes/no popup with a title and two subtitle lines, to its two buttons and
 * three text views. Every inflate overload ends in bind. bind finds the five views by ID in a
 * fixed order and returns a holder of all of them, or fails on the first that is absent.
 */
package com.sysania.shotl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysania.shotl.R;

/**
 * Binding for popup_question.
 */
public final class PopupQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtSubtitle2;

  @NonNull
  public final TextView txtTitle;

  private PopupQuestionBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo, @NonNull Button btnYes, @NonNull TextView txtSubtitle, @NonNull TextView txtSubtitle2, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.txtSubtitle = txtSubtitle;
    this.txtSubtitle2 = txtSubtitle2;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here. Adding to it is a separate step,
    // so the tree is never attached twice.
    View root = inflater.inflate(R.layout.popup_question, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent in that case makes addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupQuestionBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is no, yes, subtitle, subtitle2, title. For example, a layout lacking both
    // txt_subtitle2 and txt_title is reported as missing txt_subtitle2 only, since that check
    // breaks first.
    missingId: {
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }
      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }
      id = R.id.txt_subtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }
      id = R.id.txt_subtitle2;
      TextView txtSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle2 == null) {
        break missingId;
      }
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new PopupQuestionBinding((LinearLayout) rootView, btnNo, btnYes, txtSubtitle, txtSubtitle2, txtTitle);
    }
    // id still holds the ID that failed, so the resource name in the message points at the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
