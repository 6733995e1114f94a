package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches the launcher activity as Android would, presses the keys named in -Dkeys (KeyEvent
 * names, comma-separated, KEYCODE_ may be left off), and saves the screen as target/screen.png.
 */
@RunWith( RobolectricTestRunner.class )
public class Launch {

  @Test
  public void launch() throws Exception {
    ActivityController<?> controller = launchActivity();
    for( String key : System.getProperty( "keys", "" ).split( "," ) ) {
      if( !key.isEmpty() ) {
        press( controller, KeyEvent.keyCodeFromString( key.trim() ) );
      }
    }
    File file = new File( "target/screen.png" );
    try( FileOutputStream out = new FileOutputStream( file ) ) {
      draw().compress( Bitmap.CompressFormat.PNG, 100, out );
    }
    System.out.println( "Saved the screen as " + file.getAbsolutePath() );
  }

  /** Builds the manifest's launcher activity from its launch intent and brings it up with focus. */
  static ActivityController<?> launchActivity() throws ClassNotFoundException {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
    Class<? extends android.app.Activity> type = Class.forName( intent.getComponent().getClassName() )
        .asSubclass( android.app.Activity.class );
    return Robolectric.buildActivity( type, intent ).setup().windowFocusChanged( true );
  }

  static void press( ActivityController<?> controller, int keyCode ) {
    controller.get().dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, keyCode ) );
    controller.get().dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, keyCode ) );
  }

  /** The bridge's view drawn into a Bitmap. */
  static Bitmap draw() {
    View view = Bridge.getView();
    Bitmap bitmap = Bitmap.createBitmap( view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888 );
    view.draw( new Canvas( bitmap ) );
    return bitmap;
  }

  /** Whether the screen shows the text as the menu font draws it, light on dark, at x, y. */
  static boolean shows( Bitmap screen, String text, int x, int y, int anchor ) {
    Bitmap want = Bitmap.createBitmap( screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888 );
    GameUi.textRenderer.useFont( GameUi.menuFont );
    GameUi.textRenderer.drawString( new GameGraphics( new Canvas( want ) ), text, x, y, anchor );
    int inked = 0;
    for( int row = 0; row < want.getHeight(); row++ ) {
      for( int column = 0; column < want.getWidth(); column++ ) {
        if( want.getPixel( column, row ) >>> 24 > 0xC0 ) {
          inked++;
          if( ( screen.getPixel( column, row ) & 0xFF ) < 0x80 ) {
            return false;
          }
        }
      }
    }
    return inked > 0;
  }
}
