package unnamed;

/**
 * The state of one page (slot) of a ListMenu. String ids and indices are -1 when unset.
 */
public class MenuPage {
  public int scrollOffset;
  public byte selected;
  public byte count;
  public byte value;
  public int titleId;
  public int subMenuId;
  public int actionId;
  public int leftSoftKey;
  public int rightSoftKey;

  MenuPage( ListMenu menu ) {
    reset();
  }

  public void reset() {
    scrollOffset = 0;
    selected = 0;
    count = 0;
    value = -1;
    titleId = -1;
    subMenuId = -1;
    actionId = -1;
    leftSoftKey = -1;
    rightSoftKey = -1;
  }
}
