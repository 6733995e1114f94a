/*
 * Tests ListMenu directly: slot filling, row layout, scrolling with and without wrap, value and
 * action lookup, range checks in setters and allocation, and painting. Each test launches the
 * activity first, so GameUi, its fonts and strings, and the screen size exist. It then builds its
 * own ten-item menu with three slots on the game's screen.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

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
    // Ten items spread across three slots.
    menu.allocate( TEN.length, 3 );
  }

  void showTen() {
    // Fills slot 0 with all ten items and no title, value, action or soft keys.
    menu.setSlotItems( 0, TEN, null, -1, -1, TEN.length, -1, -1, -1, -1 );
    menu.layoutItems( 0, TEN, TEN.length );
  }

  /** The rows in use; the arrays have room for the largest page. */
  int[] shownRows() {
    // visibleIndices is sized for the largest page, so only the first rowsPerPage entries are
    // compared. With the default four rows, the first window is 0 to 3.
    return Arrays.copyOf( menu.visibleIndices, menu.rowsPerPage );
  }

  static Bitmap blank() {
    // 320 by 470 matches the size the launched view gets, which the screen tests' coordinates
    // assume.
    return Bitmap.createBitmap( 320, 470, Bitmap.Config.ARGB_8888 );
  }

  @Test
  public void paintScreenWithNoSlotDrawsNothing() {
    menu.loadImages();
    Bitmap drawn = blank();
    // Slot -1 has no page, so nothing is drawn even with the images loaded.
    menu.paintScreen( new GameGraphics( new Canvas( drawn ) ), -1 );
    assertTrue( drawn.sameAs( blank() ) );
  }

  @Test
  public void layoutItemsLeavesTheRowsForABadSlotOrCount() {
    showTen();
    // Five steps down move the window off its first rows, so an unchanged copy shows that the two
    // bad calls changed nothing.
    for( int step = 0; step < 5; step++ ) {
      menu.scrollDown( 0 );
    }
    int[] rows = menu.visibleIndices.clone();
    menu.layoutItems( -1, TEN, TEN.length );
    menu.layoutItems( 1, TEN, 0 );
    assertArrayEquals( rows, menu.visibleIndices );
  }

  @Test
  public void setSlotItemsPacksOutHiddenEntries() {
    // Seeding selected with 5 checks that filling a slot resets the selection.
    menu.slots[ 0 ].selected = 5;
    // The -1 entry is hidden, so the items pack to 4, 6, 7 and count becomes 3. Values follow the
    // original positions: 41 belonged to the hidden entry and is dropped, and 6 and 7 get none.
    menu.setSlotItems( 0, new int[] { 4, -1, 6, 7 }, new int[] { 40, 41 }, 1, -1, 4, 3, 2, -1, -1 );
    assertEquals( 3, menu.slots[ 0 ].count );
    assertEquals( 0, menu.slots[ 0 ].selected );
    int[] texts = new int[ 4 ];
    int[] values = new int[ 4 ];
    for( int item = 0; item < 4; item++ ) {
      texts[ item ] = menu.items[ item ].textId;
      values[ item ] = menu.items[ item ].value;
    }
    assertArrayEquals( new int[] { 4, 6, 7, -1 }, texts );
    assertArrayEquals( new int[] { 40, -1, -1, -1 }, values );

    // A null item list fills no item, and every MenuItem's textId becomes -2, unlike the -1 that
    // MenuItem.reset sets.
    menu.setSlotItems( 1, null, null, -1, -1, 4, -1, -1, -1, -1 );
    assertEquals( 0, menu.slots[ 1 ].count );
    for( MenuItem item : menu.items ) {
      assertEquals( -2, item.textId );
    }
  }

  @Test
  public void scrollingSlidesTheWindowAndWrapsOnlyWhenAllowed() {
    // Up from item 0 wraps to 9, and the window slides so that it ends there: rows 6 to 9.
    showTen();
    menu.scrollUp( 0 );
    assertEquals( 9, menu.slots[ 0 ].selected );
    assertArrayEquals( new int[] { 6, 7, 8, 9 }, shownRows() );
    // Down from 9 wraps to 0, and the window jumps back to the top.
    menu.scrollDown( 0 );
    assertEquals( 0, menu.slots[ 0 ].selected );
    assertArrayEquals( new int[] { 0, 1, 2, 3 }, shownRows() );
    // Four steps down reach item 4, one row past the window, which slides by one to rows 1 to 4.
    // Four steps back up slide it back.
    for( int step = 0; step < 4; step++ ) {
      menu.scrollDown( 0 );
    }
    assertArrayEquals( new int[] { 1, 2, 3, 4 }, shownRows() );
    for( int step = 0; step < 4; step++ ) {
      menu.scrollUp( 0 );
    }
    assertArrayEquals( new int[] { 0, 1, 2, 3 }, shownRows() );

    // Without wrap, up at 0 stays at 0 and ten steps down stop at 9.
    menu.wrapAround = false;
    menu.scrollUp( 0 );
    assertEquals( 0, menu.slots[ 0 ].selected );
    for( int step = 0; step < 10; step++ ) {
      menu.scrollDown( 0 );
    }
    assertEquals( 9, menu.slots[ 0 ].selected );
    // With mode 1 set, up from the last item does not move the selection.
    menu.setMenuMode( 1 );
    menu.scrollUp( 0 );
    assertEquals( 9, menu.slots[ 0 ].selected );
  }

  @Test
  public void anItemsValueComesBeforeThePagesValue() {
    // The page value is 3 and the action 2. Only item 0 has its own value, 40, so that value wins
    // there, while item 1 falls back to the page's 3.
    menu.setSlotItems( 0, new int[] { 4, 5 }, new int[] { 40 }, -1, -1, 2, 3, 2, -1, -1 );
    assertEquals( 40, menu.getValue( 0 ) );
    menu.slots[ 0 ].selected = 1;
    assertEquals( 3, menu.getValue( 0 ) );
    assertTrue( menu.hasValue( 0 ) );
    assertEquals( 2, menu.getAction( 0 ) );
    assertTrue( menu.hasAction( 0 ) );

    // With no item values and both the page value and action at -1, the getters return -1 and the
    // has checks are false.
    menu.setSlotItems( 0, new int[] { 4, 5 }, null, -1, -1, 2, -1, -1, -1, -1 );
    assertEquals( -1, menu.getValue( 0 ) );
    assertFalse( menu.hasValue( 0 ) );
    assertEquals( -1, menu.getAction( 0 ) );
    assertFalse( menu.hasAction( 0 ) );
  }

  @Test
  public void settersIgnoreValuesOutOfRangeAndEmptyAllocationsKeepTheArrays() {
    // 9 rows is rejected and the count stays at four; 8 is accepted.
    menu.setRowsPerPage( 9 );
    assertEquals( 4, menu.rowsPerPage );
    menu.setRowsPerPage( 8 );
    showTen();
    menu.scrollUp( 0 );
    // With eight rows, wrapping to item 9 shows rows 2 to 9.
    assertArrayEquals( new int[] { 2, 3, 4, 5, 6, 7, 8, 9 }, shownRows() );
    // Modes 2 and -1 are out of range and leave mode 0 in place.
    menu.setMenuMode( 2 );
    menu.setMenuMode( -1 );
    assertEquals( 0, menu.menuMode );
    MenuItem[] items = menu.items;
    // Zero items or zero slots leave the existing arrays in place.
    menu.allocate( 0, 3 );
    menu.allocate( 10, 0 );
    assertSame( items, menu.items );
    // reset and destroy must not throw on a menu whose allocate was never called.
    ListMenu unallocated = new ListMenu( screen, 4 );
    unallocated.reset();
    unallocated.destroy();
  }

  @Test
  public void paintRowDrawsTheRowsAndMarksTheSelectedOne() {
    int[] names = { 2, 3, 4 };
    menu.setSlotItems( 0, names, null, -1, -1, 3, -1, -1, -1, -1 );
    menu.layoutItems( 0, names, 3 );
    // One step down selects item 1, About.
    menu.scrollDown( 0 );
    Bitmap drawn = blank();
    menu.paintRow( new GameGraphics( new Canvas( drawn ) ), 0 );
    String[] texts = { "Help", "About", "Exit" };
    for( int row = 0; row < 3; row++ ) {
      // Anchor 17 is TOP|HCENTER, centred at x 160, the middle of the 320-wide bitmap.
      assertTrue( Launch.shows( drawn, texts[ row ], 160, menu.rowFrames[ row ].y, 17 ) );
    }
    // The marker colour must appear at fixed points beside the selected row 1, and not beside row
    // 0.
    int markerY = menu.rowFrames[ 1 ].y + 6 + 5;
    assertEquals( MenuScreenTest.MARKER, drawn.getPixel( 2 + 3, markerY ) );
    assertEquals( MenuScreenTest.MARKER, drawn.getPixel( 320 - 14 + 9, markerY ) );
    assertNotEquals( MenuScreenTest.MARKER, drawn.getPixel( 2 + 3, menu.rowFrames[ 0 ].y + 11 ) );

    Bitmap none = blank();
    // Row -1 draws nothing.
    menu.paintRow( new GameGraphics( new Canvas( none ) ), -1 );
    assertTrue( none.sameAs( blank() ) );
  }
}
