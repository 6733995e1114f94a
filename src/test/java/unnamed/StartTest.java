package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class StartTest {

  @Test
  public void launchShowsTitlePageAndDescriptorNameAndVersion() throws Exception {
    Launch.launchActivity();
    Bitmap screen = Launch.draw();
    assertEquals( 0xFF000000 | Panel.COLOUR, screen.getPixel( 160, 200 ) );
    assertNotEquals( "title text drawn", 0, countLit( screen, 0, 0, 320, 30 ) );
    assertEquals( "Program", AppInfo.name );
    assertEquals( "1.0.0", AppInfo.version );
  }

  @Test
  public void getPropertyRules() {
    MidletBase midlet = new MidletBase() {
      public void onCreate() {}
      public void onDestroy() {}
      public void onFocusChanged( boolean focusing ) {}
    };
    assertThrows( NullPointerException.class, () -> midlet.getProperty( null ) );
    assertNull( midlet.getProperty( "MIDlet-Missing" ) );
    assertEquals( "Program", midlet.getProperty( "MIDlet-Name" ) );
    midlet.setProperties( Collections.singletonMap( "MIDlet-Name", "Other" ) );
    assertEquals( "Other", midlet.getProperty( "MIDlet-Name" ) );
  }

  /** Pixels brighter than the background in the given area. */
  static int countLit( Bitmap screen, int left, int top, int right, int bottom ) {
    int lit = 0;
    for( int y = top; y < bottom; y++ ) {
      for( int x = left; x < right; x++ ) {
        if( ( screen.getPixel( x, y ) & 0xFF ) > 0x80 ) {
          lit++;
        }
      }
    }
    return lit;
  }
}
