/*
 * Creates the shared GameUi and the menu screen, makes that screen the bridge's current one,
 * passes focus changes to it, and on destroy releases the menu's images before destroying the
 * menu.
 */
package main;

import unnamed.Bridge;
import unnamed.GameScreen;
import unnamed.GameUi;
import unnamed.MidletBase;

/**
 * The game's MIDlet: it makes the menu screen and shows it.
 */
public class GameMIDlet extends MidletBase {

  public static boolean flashFirstItem = false;

  private GameScreen screen;

  @Override
  public void onCreate() {
    GameUi.current = new GameUi();
    screen = new GameScreen();
    Bridge.setCurrent( screen );
  }

  @Override
  public void onDestroy() {
    screen.menu.releaseImages();
    screen.menu.destroy();
  }

  @Override
  public void onFocusChanged( boolean focusing ) {
    screen.setFocused( focusing );
  }
}
