/*
 * STAND-IN, not the hCaptcha SDK. hCaptcha is an outside captcha service that can't be had here,
 * so no challenge is shown and no token is checked by anybody: the app only asks for a captcha
 * (when the backend's app settings set register_captcha) and, on success, goes on to signup or to
 * the forgot-password screen; it never sends the token anywhere. So that those flows can run,
 * verifyWithHCaptcha answers success once the client has been set up with a config that has a
 * site key, and failure otherwise.
 */
package com.hcaptcha.sdk;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

/** A captcha client of one activity: setup, then verifyWithHCaptcha reports to the listeners. */
public final class HCaptcha {

  public interface OnSuccessListener<T> {
    void onSuccess(T result);
  }

  public interface OnFailureListener {
    void onFailure(HCaptchaException exception);
  }

  /** The answer of a passed verification. */
  public static final class HCaptchaTokenResponse {
    private final String tokenResult;

    HCaptchaTokenResponse(String tokenResult) {
      this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
      return tokenResult;
    }
  }

  /** The answer of a failed verification. */
  public static final class HCaptchaException extends Exception {
    HCaptchaException(String message) {
      super(message);
    }
  }

  private final Activity activity;
  private HCaptchaConfig config;
  private final List<OnSuccessListener<HCaptchaTokenResponse>> successListeners = new ArrayList<>();
  private final List<OnFailureListener> failureListeners = new ArrayList<>();

  private HCaptcha(Activity activity) {
    this.activity = activity;
  }

  public static HCaptcha getClient(Activity activity) {
    return new HCaptcha(activity);
  }

  public HCaptcha setup(HCaptchaConfig config) {
    this.config = config;
    return this;
  }

  public HCaptcha addOnSuccessListener(OnSuccessListener<HCaptchaTokenResponse> listener) {
    successListeners.add(listener);
    return this;
  }

  public HCaptcha addOnFailureListener(OnFailureListener listener) {
    failureListeners.add(listener);
    return this;
  }

  /**
   * Listeners run at once, inside this call; the SDK reports to them only after the user has
   * finished the challenge in its dialog.
   */
  public HCaptcha verifyWithHCaptcha() {
    if (config == null || config.getSiteKey() == null || config.getSiteKey().isEmpty()) {
      HCaptchaException exception = new HCaptchaException("hCaptcha is not set up");
      for (OnFailureListener listener : failureListeners) {
        listener.onFailure(exception);
      }
    } else {
      // The token is built from the package name and the clock, not issued by the hCaptcha service
      // as the SDK's is.
      HCaptchaTokenResponse response =
          new HCaptchaTokenResponse(activity.getPackageName() + ":" + System.currentTimeMillis());
      for (OnSuccessListener<HCaptchaTokenResponse> listener : successListeners) {
        listener.onSuccess(response);
      }
    }
    return this;
  }
}
