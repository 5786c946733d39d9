/*
 * Shows a privacy notice whose text joins a description with three rights strings. The second and
 * fourth of these are clickable links that open the privacy and terms descriptions through
 * PrivacyManager. onCreate inflates the layout, then initViews wires both buttons, builds the
 * linked text and shrinks it for the "de" and "nl" language codes. The window is then widened to
 * full width, dimmed and centred. The start button runs the optional ConfirmListener before
 * dismissing; the close button and a tap outside only dismiss.
 */
package com.ixvoro.filemaster.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.pririvo.mvp.ui.dialog.BaseDialog;
import com.root.clean.boost.explorer.filemanager.R;

public class PrivacyPolicyDialog extends BaseDialog implements View.OnClickListener {


  /**
   * Optional; stays null unless setCallback is called, and onClick checks for that.
   */
  private ConfirmListener callback;

  private TextView description;
  private String language;
  /**
   * Passed to PrivacyManager when either link is tapped.
   */
  private Activity activity;



  public PrivacyPolicyDialog(@NonNull Context context, Activity activity, String language) {
    super(context);
    this.activity = activity;
    this.language = language;
  }

  public void setCallback(ConfirmListener callback) {
    this.callback = callback;
  }


  /**
   * Must run after initViews assigns description; setTextSize(12) is in scaled pixels.
   */
  private void adjustTextSize() {
    if (TextUtils.equals(language, "de") || TextUtils.equals(language, "nl")) {
      description.setTextSize(12);
    }
  }

  private SpannableStringBuilder buildDescription() {
    String strDes = getContext().getString(R.string.privacy_des);
    String strRights2 = getContext().getString(R.string.about_rights_2);
    String strRights3 = getContext().getString(R.string.about_rights_3);
    String strRights4 = getContext().getString(R.string.about_rights_4);
    // Joins the parts with single spaces and a final period; for parts "A", "B", "C" and "D" the
    // result is "A B C D.".
    String content = strDes + " " + strRights2 + " " + strRights3 + " " + strRights4 + ".";

    SpannableStringBuilder builder = new SpannableStringBuilder(content);
    // indexOf finds the first match, so if a rights string also occurs earlier in the description,
    // its link lands on that earlier text. In "A B C D.", "B" is at index 2, so its span covers 2
    // to 3.
    int index2 = content.indexOf(strRights2);
    int index4 = content.indexOf(strRights4);

    ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
      @Override
      public void onClick(View widget) {

        PrivacyManager.getInstance().showDescOfPrivacyDialog(activity, null);
        // Clears the highlight that LinkMovementMethod draws, so a tapped link is not left tinted.
        if (widget instanceof TextView) {
          ((TextView) widget).setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        }
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Gives the link a blue, underlined look instead of the default link styling.
        ds.setColor(getContext().getResources().getColor(R.color.about_text_color_blue));
        ds.setUnderlineText(true);
      }
    };
    builder.setSpan(clickableSpanPrivacy, index2, index2 + strRights2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ClickableSpan clickableSpanTerms = new ClickableSpan() {
      @Override
      public void onClick(View widget) {

        PrivacyManager.getInstance().showDescOfTermsDialog(activity, null);
        if (widget instanceof TextView) {
          ((TextView) widget).setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        }
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(getContext().getResources().getColor(R.color.about_text_color_blue));
        ds.setUnderlineText(true);
      }
    };
    builder.setSpan(clickableSpanTerms, index4, index4 + strRights4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return builder;
  }


  @SuppressLint("SetTextI18n")
  private void initViews() {
    findViewById(R.id.privacy_startbtn).setOnClickListener(this);
    findViewById(R.id.privace_dialog_closed).setOnClickListener(this);
    description = findViewById(R.id.privacy_des);
    description.setText(buildDescription());
    // Without LinkMovementMethod, taps would never reach the ClickableSpan onClick handlers.
    description.setMovementMethod(LinkMovementMethod.getInstance());
    adjustTextSize();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.privacy_startbtn) {
      if (null != callback) {
        callback.onClick();
      }
      // Dismisses whether or not a callback was set.
      dismiss();
    } else if (id == R.id.privace_dialog_closed) {
      dismiss();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.privacy_policy_dialog);

    initViews();

    WindowManager.LayoutParams attributes = getWindow().getAttributes();
    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;

    getWindow().setDimAmount(0.8f);
    getWindow().setGravity(Gravity.CENTER);
    // The MATCH_PARENT width set on the copied attributes only takes effect once they are applied
    // here.
    getWindow().setAttributes(attributes);
    setCanceledOnTouchOutside(true);
  }


}
