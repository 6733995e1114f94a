package unnamed;

public class Config {
  /** 0 draws a menu item that fits on one line without wrapping. */
  public static int highlightMode = 0;
}
