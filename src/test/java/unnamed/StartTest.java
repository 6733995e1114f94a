/*
 * Launches the activity under Robolectric and checks the title page and the name and version read
 * into AppInfo. It then checks how MidletBase.getProperty answers for null, for a missing key, for
 * a descriptor key and after setProperties.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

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
    // The alpha byte is forced to 0xFF, so Panel.COLOUR is compared as an opaque colour.
    assertEquals( 0xFF000000 | Panel.COLOUR, screen.getPixel( 160, 200 ) );
    assertTrue( Launch.shows( screen, "Program", 160, 10, 17 ) );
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
    // setProperties replaces what the descriptor gave, so MIDlet-Name now reads Other.
    midlet.setProperties( Collections.singletonMap( "MIDlet-Name", "Other" ) );
    assertEquals( "Other", midlet.getProperty( "MIDlet-Name" ) );
  }
}
