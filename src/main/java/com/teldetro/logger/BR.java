/*
 * Holds constant integer ids for named binding variables, numbered 0 through 17, with each name
 * mapped to one distinct id.
 */
package com.teldetro.logger;

public class BR {
  /**
   * _all takes 0, a value no named variable uses.
   */
  public static final int _all = 0;

  public static final int viewModelList = 1;

  public static final int viewModel = 2;

  public static final int vm = 3;

  public static final int filterItem = 4;

  public static final int item = 5;

  public static final int activity = 6;

  public static final int staticKeys = 7;

  public static final int photoItem = 8;

  public static final int cacheManager = 9;

  public static final int previewViewVm = 10;

  public static final int styleItem = 11;

  public static final int optionItem = 12;

  public static final int context = 13;

  public static final int flashModeItem = 14;

  public static final int introViewModel = 15;

  public static final int albumItem = 16;

  public static final int viewPagerVm = 17;
}
