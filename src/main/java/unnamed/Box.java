/*
 * A mutable screen rectangle; reset zeroes both position and size through setBounds.
 */
package unnamed;

/**
 * A rectangle on the screen.
 */
public class Box {
  public int x;
  public int y;
  public int width;
  public int height;

  public void setBounds( int x, int y, int width, int height ) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public void reset() {
    setBounds( 0, 0, 0, 0 );
  }
}
