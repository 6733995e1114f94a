/*
 * Holds one image region of a sprite frame with its offset and animation fields, filled from a
 * ten-entry short array by setData. draw, getX and getY negate and shift the offset by the
 * transform bits so a flipped region mirrors around the anchor point. These objects act as
 * templates: resolveAll and createInstance replace them with AnimatedSprite wrappers, and
 * loadSharedImage points a whole set at one image.
 */
package unnamed;

import java.io.DataInputStream;

public class Sprite extends SpriteBase {

  short regionX;
  short regionY;

  public short x;
  public short y;
  public short width;
  public short height;
  public short flipX;
  public short rotation;
  public short frame;
  public short animSpeed;
  public byte flags;

  Sprite() {
    // package local class
  }

  private static int seed = 55524;

  GameImage image;

  /**
   * Draws the sprite's image region at the given point, shifted by the
   * sprite's offset. Transform bit 2 mirrors the horizontal offset and
   * bit 1 the vertical one.
   */
  public void draw( GameGraphics g, int offsetX, int offsetY, int transform ) {
    // With bit 2 set, x 3 and width 10 give -13, so the region spans -13 to -3, the mirror of 3 to
    // 13.
    offsetX = offsetX + ( ( transform & 2 ) == 0 ? x : -( x + width ) );
    offsetY = offsetY + ( ( transform & 1 ) == 0 ? y : -( y + height ) );
    if( width > 0 && height > 0 ) {
      g.drawRegion( image, regionX, regionY, width, height, transform,
                    offsetX, offsetY, 20 );
    }
  }

  void setData( short[] data ) {
    x = data[ 0 ];
    y = data[ 1 ];
    regionX = data[ 2 ];
    regionY = data[ 3 ];
    width = data[ 4 ];
    height = data[ 5 ];
    flipX = data[ 6 ];
    rotation = data[ 7 ];
    // Entry 8 packs the frame in its low 15 bits and a flag in the top bit. The short is
    // sign-extended before the shift, so 0x8005 gives frame 5 and flags -1; a clear top bit gives
    // flags 0.
    frame = (short)( data[ 8 ] & 0x7FFF );
    animSpeed = data[ 9 ];
    flags = (byte)( data[ 8 ] >>> 15 );
  }

  public int getX( int transform ) {
    return ( transform & 2 ) == 0 ? x : -( x + width );
  }

  public int getY( int transform ) {
    return ( transform & 1 ) == 0 ? y : -( y + height );
  }

  public int getWidth( int transform ) {
    return width;
  }

  public int getHeight( int transform ) {
    return height;
  }

  public Sprite cloneWithFlags( int flipMode ) {
    Sprite copy = createInstance();
    copy.setFlags( flipMode );
    return copy;
  }

  public void setFlags( int flipMode ) {
  }

  /**
   * Copies offset and animation fields only; region and image have their own copy methods.
   */
  void copyTo( Sprite dest ) {
    dest.x = x;
    dest.y = y;
    dest.width = width;
    dest.height = height;
    dest.flipX = flipX;
    dest.rotation = rotation;
    dest.frame = frame;
    dest.animSpeed = animSpeed;
    dest.flags = flags;
  }

  void copyRegionTo( Sprite dest ) {
    dest.regionX = regionX;
    dest.regionY = regionY;
  }

  void copyImageTo( Sprite dest ) {
    dest.image = image;
  }

  public static void resolveAll( Sprite[] sprites ) {
    // Only the first sprite is checked, so the whole array is converted or none of it.
    if( sprites.length > 0 && !sprites[ 0 ].isAnimated() ) {
      for( int i = 0; i < sprites.length; i++ ) {
        sprites[ i ] = sprites[ i ].createInstance();
      }
    }
  }

  static void loadSharedImage( Sprite[] sprites, int offset, byte[] frameData, DataInputStream in ) {
    GameImage sharedImage = Resources.createImage( offset, frameData );
    for( int i = 0; i < sprites.length; i++ ) {
      sprites[ i ].image = sharedImage;
    }
  }

  public Sprite createInstance() {
    Resources.prepare();
    return new AnimatedSprite( this );
  }

  public boolean isAnimated() {
    return false;
  }
}
