/*
 * Assigns an int id to each data-binding variable name, from 0 for _all up to 47. Binding classes
 * pass these ids to setVariable and notifyPropertyChanged to say which variable changed. Each id
 * must stay unique within this class.
 */
package sk.evlenex.sellevia.rate;

public class BR {
  /**
   * Id 0 is kept for _all, a notification that stands for every property at once.
   */
  public static final int _all = 0;

  /**
   * RateDialogBindingImpl compares setVariable's argument against this id and fires it when its
   * actions change.
   */
  public static final int actions = 1;

  public static final int adapter = 2;

  public static final int aslPhotoUrl = 3;

  public static final int aslSex = 4;

  public static final int aslSubtitle = 5;

  public static final int aslTitle = 6;

  public static final int bannerViewModel = 7;

  public static final int baseViewModel = 8;

  public static final int cancelAction = 9;

  public static final int choiceListener = 10;

  public static final int choicesList = 11;

  public static final int clickHandler = 12;

  public static final int currentUser = 13;

  public static final int description = 14;

  public static final int emailViewModel = 15;

  public static final int friendsViewModel = 16;

  public static final int hpViewModel = 17;

  public static final int itemInfoMessage = 18;

  public static final int itemMessage = 19;

  public static final int itemTitle = 20;

  public static final int lastVotedUserId = 21;

  public static final int magazine = 22;

  public static final int magazinesAdapter = 23;

  public static final int magazinesViewModel = 24;

  public static final int meetingViewModel = 25;

  public static final int selleviaGroupViewmodel = 26;

  public static final int retryAction = 27;

  public static final int room = 28;

  public static final int roomViewModel = 29;

  public static final int roomsAdapter = 30;

  public static final int roomsViewModel = 31;

  public static final int shimmerAdapter = 32;

  public static final int subtitleText = 33;

  public static final int titleText = 34;

  public static final int tryAgainAction = 35;

  public static final int user = 36;

  public static final int userData = 37;

  public static final int userItem = 38;

  public static final int usersAdapter = 39;

  public static final int usersViewModel = 40;

  /**
   * Differs from viewmodel only in case; the two are separate ids, and a layout variable uses
   * whichever spelling it declares.
   */
  public static final int viewModel = 41;

  /**
   * RateMessageBinding's mViewmodel variable uses this lower-case spelling.
   */
  public static final int viewmodel = 42;

  public static final int visitorsAdapter = 43;

  public static final int visitorsViewModel = 44;

  public static final int voteCountExceeded = 45;

  public static final int webClient = 46;

  public static final int welcomeViewModel = 47;
}
