/*
 * Runs the menu screen as a small state machine over pages. For each page, open fills a ListMenu
 * slot with its items, title, value, action and soft keys; for text pages it also wraps the text
 * and sets ListMenu's text geometry. Key presses go through choose, which opens the page that the
 * slot's value or action names, or exits on -1. onSizeChanged stores the size in statics, resizes
 * the backdrop and reopens the page so the layout follows the size. paint clears to black and lets
 * the menu draw the page.
 */
package unnamed;

import android.view.KeyEvent;

/**
 * The menu screen: the title page, the main menu and its text pages, driven by the keys.
 */
public class GameScreen extends NativeView {

  public static short screenWidth;
  public static short screenHeight;
  public static byte lineHeight = 16;
  public static int layoutMode = 0;
  public static GameImage arrowImage;
  public static GameImage markerImage;
  public static GameImage markerImageMirrored;
  public static byte menuSelection;
  public static boolean cheatEnabled;

  static final int BACKGROUND = 0x000000;
  static final int PANEL = 0x1F5F5F;

  // Pages of the menu.
  static final int MAIN_MENU = 0;
  static final int TITLE_PAGE = 2;
  static final int HELP_PAGE = 4;
  static final int ABOUT_PAGE = 9;
  static final int PAGE_COUNT = 11;

  // Lines of the string table.
  static final int TITLE = 0;
  static final int MENU = 1;
  static final int HELP = 2;
  static final int ABOUT = 3;
  static final int EXIT = 4;
  static final int SELECT = 5;
  static final int BACK = 6;
  static final int OK = 7;
  static final int HELP_TEXT = 8;

  static final int[] MENU_ITEMS = { HELP, ABOUT, EXIT };
  /** The page each item opens; Exit opens none. */
  static final int[] MENU_PAGES = { HELP_PAGE, ABOUT_PAGE };

  public final ListMenu menu;
  int page = TITLE_PAGE;

  public GameScreen() {
    arrowImage = Resources.getImage( 3072 );
    markerImage = Resources.getImage( 4096 );
    markerImageMirrored = Resources.getImage( 6144 );
    menu = new ListMenu( this, MENU_ITEMS.length );
    menu.allocate( MENU_ITEMS.length, PAGE_COUNT );
  }

  /**
   * Fills the page's slot and lays it out. Fire opens the page that getValue gives and back the
   * one that getAction gives.
   */
  void open( int next ) {
    page = next;
    // The page value is -1 and Exit has no entry in MENU_PAGES, so Fire on Exit yields -1 and
    // choose exits the app. Back goes to the title page.
    if( next == MAIN_MENU ) {
      menu.setSlotItems( MAIN_MENU, MENU_ITEMS, MENU_PAGES, MENU, -1, MENU_ITEMS.length, -1,
                         TITLE_PAGE, SELECT, BACK );
      menu.layoutItems( MAIN_MENU, MENU_ITEMS, MENU_ITEMS.length );
    } else if( next == TITLE_PAGE ) {
      // Title page: Fire gives MAIN_MENU, and its action is -1, so Back exits. The soft keys read
      // Menu and Exit.
      menu.setSlotItems( TITLE_PAGE, null, null, TITLE, -1, 0, MAIN_MENU, -1, MENU, EXIT );
    } else {
      // On the Help and About pages, both Fire and Back return to the main menu.
      menu.setSlotItems( next, null, null, next == HELP_PAGE ? HELP : ABOUT, -1, 0, MAIN_MENU,
                         MAIN_MENU, OK, BACK );
      String text = next == HELP_PAGE ? GameUi.strings.get( HELP_TEXT ) : AppInfo.name + " " + AppInfo.version;
      GameUi.textRenderer.useFont( GameUi.titleFont );
      // The wrap width is the screen width less one textLeft margin on each side.
      GameUi.textBox.wrap( GameUi.textRenderer, text, screenWidth - 2 * ListMenu.textLeft );
      // The block is the line height times the line count plus four margins. textBaseY centres it
      // and then steps one margin in. For example, with height 470, textHeight 100 and textLeft 8,
      // the result is (370 >> 1) + 8 = 193.
      ListMenu.textHeight = GameUi.textRenderer.stringHeight( text ) * GameUi.textBox.getLineCount()
          + 4 * ListMenu.textLeft;
      ListMenu.textBaseY = ( ( screenHeight - ListMenu.textHeight ) >> 1 ) + ListMenu.textLeft;
    }
  }

  private void choose( int next ) {
    // -1 from a page or an item means there is no destination, so the app exits.
    if( next == -1 ) {
      Bridge.getMidlet().exitApp();
    } else {
      open( next );
    }
  }

  @Override
  protected void onKeyPressed( int key ) {
    switch( key ) {
      case KeyEvent.KEYCODE_DPAD_CENTER:
      case KeyEvent.KEYCODE_ENTER:
        choose( menu.getValue( page ) );
        break;
      case KeyEvent.KEYCODE_BACK:
        choose( menu.getAction( page ) );
        break;
      case KeyEvent.KEYCODE_STAR:
        // Star works only on the title page. Zeroing cheatTimer restarts the timer after each
        // toggle.
        if( page == TITLE_PAGE ) {
          cheatEnabled = !cheatEnabled;
          menu.cheatTimer = 0;
        }
        break;
      // Left and right act as up and down.
      case KeyEvent.KEYCODE_DPAD_UP:
      case KeyEvent.KEYCODE_DPAD_LEFT:
        menu.scrollUp( page );
        break;
      case KeyEvent.KEYCODE_DPAD_DOWN:
      case KeyEvent.KEYCODE_DPAD_RIGHT:
        menu.scrollDown( page );
        break;
    }
  }

  @Override
  protected void onSizeChanged( int width, int height ) {
    // Stored as shorts because Panel.setArea takes shorts.
    screenWidth = (short)width;
    screenHeight = (short)height;
    Layout.popupWidth = width;
    GameUi.current.backdrop.setArea( (short)0, (short)0, screenWidth, screenHeight );
    // Reopening the current page reruns item layout and text wrapping for the new size.
    open( page );
  }

  @Override
  protected void onEnter() {
    // Images are loaded on entering the screen and released on leaving it.
    menu.loadImages();
  }

  @Override
  protected void onExit() {
    menu.releaseImages();
  }

  @Override
  public void paint( GameGraphics g ) {
    // Resets the clip to the whole screen, because drawing such as Panel.draw leaves its own clip
    // behind.
    g.setClip( 0, 0, screenWidth, screenHeight );
    g.setColor( BACKGROUND );
    g.fillRect( 0, 0, screenWidth, screenHeight );
    menu.paintScreen( g, page );
  }

  /**
   * style is ignored; every panel is the same flat colour.
   */
  public void drawPanel( GameGraphics g, int x, int y, int width, int height, int style ) {
    g.setColor( PANEL );
    g.fillRect( x, y, width, height );
  }

  /**
   * Labels are string ids, -1 for none: left in the bottom-left corner, right in the
   * bottom-right.
   */
  public void drawSoftKeys( int left, int right, GameGraphics g, boolean flag ) {
    GameUi.textRenderer.useFont( GameUi.menuFont );
    if( left != -1 ) {
      // Anchor 36 is BOTTOM|LEFT, 2 px in from the bottom-left corner.
      GameUi.textRenderer.drawString( g, GameUi.strings.get( left ), 2, screenHeight - 2, 36 );
    }
    if( right != -1 ) {
      // Anchor 40 is BOTTOM|RIGHT, 2 px in from the bottom-right corner.
      GameUi.textRenderer.drawString( g, GameUi.strings.get( right ), screenWidth - 2, screenHeight - 2, 40 );
    }
  }
}
