/*
 * Fixed integer ids for view model names and bindable property names. _all is 0, and the other
 * names are numbered 1 to 36 in ASCII order of their spelling, with capitalised names before
 * lowercase ones.
 */
package com.alvivik.multiplayer.translate;

public class BR {
  /**
   * Zero is reserved for _all rather than given to any single name.
   */
  public static final int _all = 0;

  public static final int AboutViewModel = 1;

  public static final int AccountViewModel = 2;

  public static final int BannerViewModel = 3;

  public static final int BuyVipFromCodeViewModel = 4;

  public static final int ChangeNameViewModel = 5;

  public static final int ChangePasswordViewModel = 6;

  public static final int ChatViewModel = 7;

  public static final int CheckAppVersionDialogViewModel = 8;

  public static final int GameListItemViewModel = 9;

  public static final int GameListViewModel = 10;

  public static final int GameViewModel = 11;

  public static final int HallChatViewModel = 12;

  public static final int LoginViewModel = 13;

  public static final int MainViewModel = 14;

  public static final int MoreViewModel = 15;

  public static final int MyServerListItemViewModel = 16;

  public static final int MyServerListViewModel = 17;

  public static final int PreGameViewModel = 18;

  public static final int RegisterViewModel = 19;

  public static final int SearchServerViewModel = 20;

  public static final int ServerChatViewModel = 21;

  public static final int ServerListItemViewModel = 22;

  public static final int ServerListViewModel = 23;

  public static final int SettingViewModel = 24;

  public static final int ShopViewModel = 25;

  public static final int StartViewModel = 26;

  public static final int UpdateAccountInfoViewModel = 27;

  public static final int UpdateUserInfoViewModel = 28;

  /**
   * This sorts between UpdateUserInfoViewModel and VipInfoViewModel because 'e' comes before 'p'.
   */
  public static final int ViewModel = 29;

  public static final int VipInfoViewModel = 30;

  /**
   * The lowercase names come after every capitalised one, so they take the highest numbers.
   * Inserting a new name anywhere would shift every id after it.
   */
  public static final int emptyText = 31;

  public static final int loadingMore = 32;

  public static final int priceItem = 33;

  public static final int privilItem = 34;

  public static final int refreshing = 35;

  public static final int showEmptyView = 36;
}
