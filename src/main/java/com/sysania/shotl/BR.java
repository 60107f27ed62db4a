/*
 * Constant ids that data binding uses for layout variables; _all, 0, refers to every variable at
 * once, as in notifyPropertyChanged.
 */
package com.sysania.shotl;

/**
 * Ids of the data binding variables of the app's layouts; DataBinderMapperImpl maps them back to
 * their names.
 */
public class BR {
  public static final int _all = 0;

  public static final int baseViewModel = 1;

  public static final int myNotification = 2;

  public static final int passenger = 3;

  public static final int ride = 4;

  public static final int type = 5;

  public static final int viewModel = 6;
}
