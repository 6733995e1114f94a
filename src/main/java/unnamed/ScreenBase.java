package unnamed;

/**
 * A screen the bridge's view shows and paints.
 */
public abstract class ScreenBase {

  public abstract int getWidth();

  public abstract int getHeight();

  public abstract boolean isShown();

  protected abstract void onSizeChanged( int width, int height );

  public abstract void paint( GameGraphics g );
}
