/*
 * A no-argument callback that PrivacyPolicyDialog runs when its start button is pressed.
 */
package com.ixvoro.filemaster.ui.dialog;

public interface ConfirmListener {

  public void onClick();
}
