/*
 * STAND-IN, not the hCaptcha SDK. hCaptcha is an outside captcha service that can't be had here
 * (its SDK is not served by the registries this build uses). This folder holds only the members
 * the app calls (LaunchActivity, LoginActivity) so that the app's code runs; see HCaptcha.java for
 * what verification answers.
 */
package com.hcaptcha.sdk;

/** The settings of a captcha client: the site key and the language of the challenge. */
public final class HCaptchaConfig {
  private final String siteKey;
  private final String locale;

  private HCaptchaConfig(String siteKey, String locale) {
    this.siteKey = siteKey;
    this.locale = locale;
  }

  public String getSiteKey() {
    return siteKey;
  }

  public String getLocale() {
    return locale;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String siteKey;
    private String locale;

    public Builder siteKey(String siteKey) {
      this.siteKey = siteKey;
      return this;
    }

    /**
     * A locale that is never set stays null here, where the SDK defaults to the device's language.
     */
    public Builder locale(String locale) {
      this.locale = locale;
      return this;
    }

    public HCaptchaConfig build() {
      return new HCaptchaConfig(siteKey, locale);
    }
  }
}
