package unnamed;

/**
 * Where a menu row is drawn; -1, -1 while the row is empty.
 */
public class RowAnchor {
  public int x;
  public int y;

  public void set( int x, int y ) {
    this.x = x;
    this.y = y;
  }
}
