/*
 * Holds the integer ids under which layout variables and bindable properties are referred to.
 * ChatActivity, EditRecentMediaActivity, FacebookRequiredFieldsActivity and MediaSliderActivity
 * pass 34 to FragmentConfig as a bare number, relying on viewModel keeping that value.
 */
package com.selvevan.grizzly;

/**
 * Ids of the layout variables and bindable properties, written as the data-binding compiler would. The
 * numbers that the code passes literally stay fixed: fragment 11, item 14, url 32, viewModel 34.
 */
public class BR {
  /**
   * The id 0 is reserved for _all and not for a single property.
   */
  public static final int _all = 0;

  public static final int avatarSize = 1;

  public static final int birthday = 2;

  public static final int clickListener = 3;

  public static final int content = 4;

  public static final int data = 5;

  public static final int encounterUser = 6;

  public static final int feeling = 7;

  public static final int filter = 8;

  public static final int instagram = 9;

  public static final int items = 10;

  public static final int fragment = 11;

  public static final int location = 12;

  public static final int mapViewModel = 13;

  public static final int item = 14;

  public static final int market = 15;

  public static final int model = 16;

  public static final int photo = 17;

  public static final int presenter = 18;

  public static final int relationship = 19;

  public static final int remote = 20;

  public static final int selected = 21;

  public static final int selectionState = 22;

  public static final int shoutout = 23;

  public static final int text = 24;

  public static final int title = 25;

  public static final int vm = 26;

  /**
   * The ids jump from 26 to 32 and then 34. A new id must be checked against url and viewModel
   * rather than simply taking the next number.
   */
  public static final int url = 32;

  public static final int viewModel = 34;
}
