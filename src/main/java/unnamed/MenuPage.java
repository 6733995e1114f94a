package unnamed;

/**
 * The state of one page (slot) of a ListMenu. String ids and indices are -1 when unset.
 */
public class MenuPage {
  public int scrollOffset;
  public byte selected;
  public byte count;
  public byte currentIndex;
  public int hintId;
  public int subMenuId;
  public int captionId;
  public int offsetX;
  public int offsetY;

  MenuPage( ListMenu menu ) {
    reset();
  }

  public void reset() {
    scrollOffset = 0;
    selected = 0;
    count = 0;
    currentIndex = -1;
    hintId = -1;
    subMenuId = -1;
    captionId = -1;
    offsetX = -1;
    offsetY = -1;
  }
}
