package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class ListMenuTest {

  /** Ten items, each showing string 0. */
  static final int[] TEN = new int[ 10 ];

  GameScreen screen;
  ListMenu menu;

  @Before
  public void launch() throws Exception {
    Launch.launchActivity();
    screen = (GameScreen)Bridge.getCurrent();
    menu = new ListMenu( screen, TEN.length );
    menu.allocate( TEN.length, 3 );
  }

  void showTen() {
    menu.setSlotItems( 0, TEN, null, -1, -1, TEN.length, -1, -1, -1, -1 );
    menu.layoutItems( 0, TEN, TEN.length );
  }

  static Bitmap blank() {
    return Bitmap.createBitmap( 320, 470, Bitmap.Config.ARGB_8888 );
  }

  @Test
  public void paintScreenWithNoSlotDrawsNothing() {
    menu.loadImages();
    Bitmap drawn = blank();
    menu.paintScreen( new GameGraphics( new Canvas( drawn ) ), -1 );
    assertTrue( drawn.sameAs( blank() ) );
  }

  @Test
  public void layoutItemsLeavesTheRowsForABadSlotOrCount() {
    showTen();
    for( int step = 0; step < 5; step++ ) {
      menu.scrollDown( 0 );
    }
    int[] rows = menu.visibleIndices.clone();
    menu.layoutItems( -1, TEN, TEN.length );
    menu.layoutItems( 1, TEN, 0 );
    assertArrayEquals( rows, menu.visibleIndices );
  }
}
