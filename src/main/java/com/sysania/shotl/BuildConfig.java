package com.sysania.shotl;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.shotl.clickbus";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "clickbus";
  public static final int VERSION_CODE = 200;
  public static final String VERSION_NAME = "1.4.0";
  public static final String H_CAPTCHA_SITE_KEY = "YOUR_HCAPTCHA_SITE_KEY";
  public static final String IS_SUBSCRIPTION_PASS_HINT_ENABLED = "false";
  public static final String SMARTBUS_PAYMENT_CALLBACK = "https://payments.smartbus.example/tap/callback";
  public static final String onesignal_app_id = "YOUR_ONESIGNAL_APP_ID";
}
