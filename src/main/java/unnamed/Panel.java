package unnamed;

/**
 * A plain filled area of the screen.
 */
public class Panel {

  static final int COLOUR = 0x1E3A78;

  short left;
  short top;
  short right;
  short bottom;

  public void setArea( short left, short top, short right, short bottom ) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  /**
   * Fills the area from y down and leaves the clip on it. The flag is taken for the callers; the
   * panel has one look.
   */
  public void draw( GameGraphics g, int y, boolean flag ) {
    g.setClip( left, top, right - left, bottom - top );
    g.setColor( COLOUR );
    g.fillRect( left, y, right - left, bottom - y );
  }
}
