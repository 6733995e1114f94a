/*
 * Checks the Sprite class under Robolectric by building sprites from a ten-entry short array with
 * setData and drawing them onto a real bitmap. The sprite helper fixes the offset and the 4 by 1
 * region so that only the packed frame varies. drawnRow paints at (10, 10) and reads back four
 * pixels, so they can be compared directly with the four-colour strip.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class SpriteTest {

  static final int[] STRIP = { Color.RED, Color.GREEN, Color.BLUE, Color.WHITE };

  static Sprite sprite( int packedFrame ) {
    Sprite sprite = new Sprite();
    // x 3, y 1, region (0, 0), 4 by 1.
    sprite.setData( new short[] { 3, 1, 0, 0, 4, 1, 0, 0, (short)packedFrame, 0 } );
    return sprite;
  }

  static int[] drawnRow( Sprite sprite, int left ) {
    Bitmap target = Bitmap.createBitmap( 20, 20, Bitmap.Config.ARGB_8888 );
    sprite.draw( new GameGraphics( new Canvas( target ) ), 10, 10, 0 );
    int[] row = new int[ 4 ];
    // Row 11 is the draw y of 10 plus the sprite's y offset of 1. Drawn unmirrored, the strip
    // starts at column 13, which is 10 plus x 3.
    target.getPixels( row, 0, 4, left, 11, 4, 1 );
    return row;
  }

  @Test
  public void aClonedSpriteDrawsTheSharedImageMirrored() {
    Bitmap strip = Bitmap.createBitmap( STRIP, 4, 1, Bitmap.Config.ARGB_8888 );
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // The PNG data begins at index 2, after two filler bytes, matching the 2 handed to
    // loadSharedImage.
    png.write( 7 );
    png.write( 7 );
    strip.compress( Bitmap.CompressFormat.PNG, 100, png );
    Sprite[] sprites = { sprite( 0 ), sprite( 0 ) };
    Sprite.loadSharedImage( sprites, 2, png.toByteArray(), null );
    assertSame( sprites[ 0 ].image, sprites[ 1 ].image );

    Sprite mirrored = sprites[ 0 ].cloneWithFlags( 2 );
    assertTrue( mirrored.isAnimated() );
    // Mirrored, x 3 and width 4 shift the origin by -7: from 10 to 3.
    assertArrayEquals( new int[] { Color.WHITE, Color.BLUE, Color.GREEN, Color.RED }, drawnRow( mirrored, 3 ) );
    assertArrayEquals( STRIP, drawnRow( sprites[ 0 ], 13 ) );
    assertFalse( sprites[ 0 ].isAnimated() );
  }

  @Test
  public void setDataSplitsFrameAndFlagsAndResolveAllFollowsTheFirstSprite() {
    // 0x8005 has its top bit set, which becomes flags -1, and frame 5 comes from the low bits.
    // 0x7FFF lacks that bit, so it keeps its whole value as the frame and flags 0.
    Sprite flagged = sprite( 0x8005 );
    assertEquals( 5, flagged.frame );
    assertEquals( -1, flagged.flags );
    Sprite plain = sprite( 0x7FFF );
    assertEquals( 0x7FFF, plain.frame );
    assertEquals( 0, plain.flags );

    Sprite[] plainFirst = { plain, flagged };
    Sprite.resolveAll( plainFirst );
    assertTrue( plainFirst[ 0 ].isAnimated() && plainFirst[ 1 ].isAnimated() );
    assertEquals( 5, plainFirst[ 1 ].frame );
    // Index 0 now holds an animated sprite, so this second pass, with plain after it, must leave
    // slot 1 as the very same object.
    Sprite[] animatedFirst = { plainFirst[ 0 ], plain };
    Sprite.resolveAll( animatedFirst );
    assertSame( plain, animatedFirst[ 1 ] );
    Sprite.resolveAll( new Sprite[ 0 ] );
  }
}
