package unnamed;

/**
 * An animated copy of a sprite that draws with the flip mode setFlags gives it.
 */
public class AnimatedSprite extends Sprite {

  private int flipMode;

  AnimatedSprite( Sprite source ) {
    source.copyTo( this );
    source.copyRegionTo( this );
    source.copyImageTo( this );
  }

  @Override
  public boolean isAnimated() {
    return true;
  }

  @Override
  public void setFlags( int flipMode ) {
    this.flipMode = flipMode;
  }

  @Override
  public void draw( GameGraphics g, int offsetX, int offsetY, int transform ) {
    super.draw( g, offsetX, offsetY, transform ^ flipMode );
  }
}
