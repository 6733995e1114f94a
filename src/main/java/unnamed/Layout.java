package unnamed;

/**
 * Where the menu's popup and arrows sit.
 */
public class Layout {
  public static int popupOffsetX;
  public static int popupOffsetY;
  public static int popupWidth;
  public static int popupHeight;
  public static int arrowColumn;
}
