package unnamed;

/**
 * One item of a ListMenu: the string it shows and the value it gives.
 */
public class MenuItem {
  public int x;
  public int y;
  public int textId;
  public int value;
  public Object customContent;

  MenuItem( ListMenu menu ) {
    reset();
  }

  public void reset() {
    textId = -1;
    value = -1;
  }
}
