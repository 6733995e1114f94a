/*
 * Drives the whole game through key events on the launched activity and checks the drawn screen by
 * sampling pixel colours and matching text ink with Launch.shows. The colour constants are the
 * expected backdrop, text panel, marker and two image pixels, and the coordinates assume a 320 by
 * 470 view whose rows centre near y 235. Each test starts on the title page after a fresh launch.
 * cheatEnabled is static and carries over between tests, so the cheat test reads it before
 * pressing.
 */
package unnamed;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static android.view.KeyEvent.KEYCODE_ENTER;
import static android.view.KeyEvent.KEYCODE_STAR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith( RobolectricTestRunner.class )
public class MenuScreenTest {

  static final int BLACK = 0xFF000000;
  /**
   * Panel and GameScreen colours with full alpha, as GameGraphics.setColor draws them.
   */
  static final int BACKDROP = BLACK | Panel.COLOUR;
  static final int TEXT_PANEL = BLACK | GameScreen.PANEL;
  /**
   * Pixel colours expected where the test samples the menu's two images.
   */
  static final int IMAGE_5120 = 0xFF7A2E2E;
  static final int IMAGE_35840 = 0xFF2E5E2E;
  static final int MARKER = 0xFFF0D020;

  ActivityController<?> app;

  @Before
  public void launch() throws Exception {
    app = Launch.launchActivity();
  }

  void press( int... keys ) {
    for( int key : keys ) {
      Launch.press( app, key );
    }
  }

  @Test
  public void starTogglesTheCheatAndShowsItsMessageForNineteenFrames() {
    // The expected state is taken from before the press, because the flag survives from earlier
    // tests.
    boolean before = GameScreen.cheatEnabled;
    press( KEYCODE_STAR );
    assertEquals( !before, GameScreen.cheatEnabled );
    Bitmap screen = Launch.draw();
    // While the message shows, the screen centre is black instead of the backdrop.
    assertEquals( BLACK, screen.getPixel( 160, 200 ) );
    String message = GameScreen.cheatEnabled ? "Cheat Activated." : "Cheat Deactivated.";
    // The message is centred on y 235 less half a font height.
    assertTrue( Launch.shows( screen, message, 160, 235 - ( GameUi.current.getFontHeight() >> 1 ), 17 ) );
    // The first draw was frame 1. After frames 2 to 18, frame 19 is still black and frame 20 shows
    // the backdrop again.
    for( int frame = 2; frame < 19; frame++ ) {
      Launch.draw();
    }
    assertEquals( BLACK, Launch.draw().getPixel( 160, 200 ) );
    assertEquals( BACKDROP, Launch.draw().getPixel( 160, 200 ) );
  }

  @Test
  public void mainMenuShowsTheSelectedItemBetweenMarkersOverItsImages() {
    // From the title page, Fire opens the main menu with Help selected.
    press( KEYCODE_DPAD_CENTER );
    Bitmap screen = Launch.draw();
    // The selected row's top is one font height above the centre line at 235.
    int top = 235 - GameUi.current.getFontHeight();
    // Anchor 20 is TOP|LEFT, placed where text as wide as HELP would be centred in 320 pixels.
    assertTrue( Launch.shows( screen, "Help", ( 320 - GameUi.textRenderer.stringWidth( "HELP" ) ) >> 1, top, 20 ) );
    assertEquals( MARKER, screen.getPixel( 3, top + 11 ) );
    assertEquals( MARKER, screen.getPixel( 306, top + 11 ) );
    assertEquals( IMAGE_5120, screen.getPixel( 70, 235 ) );
    assertEquals( IMAGE_35840, screen.getPixel( 160, 100 ) );
    // The soft keys sit 2 px in from the bottom corners of the 470-high view.
    assertTrue( Launch.shows( screen, "Select", 2, 468, 36 ) );
    assertTrue( Launch.shows( screen, "Back", 318, 468, 40 ) );
  }

  @Test
  public void arrowsMoveTheSelectionWrappingRoundAndExitFinishes() {
    // Three steps down over three items wrap back to Help, and nothing has exited yet.
    press( KEYCODE_ENTER, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN );
    assertFalse( app.get().isFinishing() );
    // Three steps up also end on Help, so Fire opens the Help page with its text panel.
    press( KEYCODE_DPAD_LEFT, KEYCODE_DPAD_UP, KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER );
    assertEquals( TEXT_PANEL, Launch.draw().getPixel( 1, 235 ) );
    // Back reopens the main menu with its selection reset to Help, so up wraps to Exit and Fire
    // finishes the activity.
    press( KEYCODE_BACK, KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER );
    assertTrue( app.get().isFinishing() );
  }

  @Test
  public void textPagesHoldTheirTextInThePanel() {
    // Down from Help selects About, so this opens the About page.
    press( KEYCODE_DPAD_CENTER, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER );
    Bitmap screen = Launch.draw();
    // Text starts one margin below textBaseY.
    int textTop = ListMenu.textBaseY + ListMenu.textLeft;
    assertTrue( Launch.shows( screen, AppInfo.name + " " + AppInfo.version, 160, textTop, 17 ) );
    // The page title is centred near the top, at y 10.
    assertTrue( Launch.shows( screen, "About", 160, 10, 17 ) );
    press( KEYCODE_BACK, KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER );
    screen = Launch.draw();
    assertTrue( Launch.shows( screen, "Help", 160, 10, 17 ) );
    // The help text is long enough to wrap onto more than one line.
    assertTrue( GameUi.textBox.getLineCount() > 1 );
    // The panel starts one margin above textBaseY and is textHeight tall, matching how
    // GameScreen.open centres it.
    int panelTop = ListMenu.textBaseY - ListMenu.textLeft;
    int panelBottom = panelTop + ListMenu.textHeight;
    assertEquals( TEXT_PANEL, screen.getPixel( 1, panelTop ) );
    assertEquals( TEXT_PANEL, screen.getPixel( 318, panelBottom - 1 ) );
    int inked = 0;
    // Between the title and the soft keys, every light pixel must lie inside the panel and within
    // its side margins.
    for( int y = 30; y < 440; y++ ) {
      for( int x = 0; x < 320; x++ ) {
        if( ( screen.getPixel( x, y ) & 0xFF ) > 0x80 ) {
          inked++;
          assertTrue( y >= panelTop && y < panelBottom && x >= ListMenu.textLeft && x < 320 - ListMenu.textLeft );
        }
      }
    }
    assertTrue( inked > 0 );
  }

  @Test
  public void backGoesToEachPagesActionAndExitsFromTheTitlePage() {
    // Fire twice opens the main menu and then Help, whose left soft key reads OK.
    press( KEYCODE_DPAD_CENTER, KEYCODE_DPAD_CENTER );
    assertTrue( Launch.shows( Launch.draw(), "OK", 2, 468, 36 ) );
    press( KEYCODE_BACK );
    // Back from Help shows the main menu's image again. Back from there reaches the title page
    // with its backdrop and Exit key.
    assertEquals( IMAGE_5120, Launch.draw().getPixel( 70, 235 ) );
    press( KEYCODE_BACK );
    Bitmap screen = Launch.draw();
    assertEquals( BACKDROP, screen.getPixel( 160, 200 ) );
    assertTrue( Launch.shows( screen, "Exit", 318, 468, 40 ) );
    assertFalse( app.get().isFinishing() );
    // The title page's action is -1, so Back exits.
    press( KEYCODE_BACK );
    assertTrue( app.get().isFinishing() );
  }

  @Test
  public void aNewSizeLaysTheMenuOutAgain() {
    press( KEYCODE_DPAD_CENTER );
    // Laying the view out at 240 by 320 passes the new size through onSizeChanged, which reopens
    // the current page.
    Bridge.getView().layout( 0, 0, 240, 320 );
    assertEquals( 240, GameScreen.screenWidth );
    assertEquals( 320, GameScreen.screenHeight );
    Bitmap screen = Launch.draw();
    assertEquals( IMAGE_5120, screen.getPixel( 30, 160 ) );
    assertEquals( IMAGE_35840, screen.getPixel( 120, 10 ) );
    // Back keeps its 2 px inset from the new bottom-right corner.
    assertTrue( Launch.shows( screen, "Back", 238, 318, 40 ) );
  }

  @Test
  public void pausedAndResumedTheMainMenuShowsItsImagesAgain() {
    press( KEYCODE_DPAD_CENTER );
    // While paused the menu holds no top image; after resuming, both images are drawn again.
    app.pause();
    assertNull( ( (GameScreen)Bridge.getCurrent() ).menu.topImage );
    app.resume();
    Bitmap screen = Launch.draw();
    assertEquals( IMAGE_5120, screen.getPixel( 70, 235 ) );
    assertEquals( IMAGE_35840, screen.getPixel( 160, 100 ) );
  }

  @Test
  public void gainingWindowFocusGivesTheViewTheFocus() {
    View view = Bridge.getView();
    // Focus is cleared first, so the later check depends on the window focus change.
    view.clearFocus();
    assertFalse( view.isFocused() );
    app.windowFocusChanged( true );
    assertTrue( view.isFocused() );
  }

  @Test
  public void destroyReleasesTheMenu() {
    ListMenu menu = ( (GameScreen)Bridge.getCurrent() ).menu;
    // Running the lifecycle through destroy reaches onDestroy, which releases the images and
    // destroys the menu, leaving its arrays null.
    app.pause().stop().destroy();
    assertNull( menu.bottomImage );
    assertNull( menu.items );
    assertNull( menu.slots );
  }
}
