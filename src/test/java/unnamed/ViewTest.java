/*
 * Checks under Robolectric that a launched screen counts as shown only while the bridge's view has
 * both a width and a height. It also checks that each ViewNotifier method calls its one matching
 * hook on a NativeView, while a null target reaches no hook.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class ViewTest {

  @Test
  public void aShownViewWithoutASizeIsNotShown() throws Exception {
    Launch.launchActivity();
    ScreenBase screen = Bridge.getCurrent();
    assertTrue( screen.isShown() );
    // layout takes left, top, right and bottom, so this gives a view 320 wide with height 0. The
    // next call gives width 0 and height 470, and a zero on either side makes isShown false.
    Bridge.getView().layout( 0, 0, 320, 0 );
    assertFalse( screen.isShown() );
    Bridge.getView().layout( 0, 0, 0, 470 );
    assertFalse( screen.isShown() );
  }

  @Test
  public void eachNotificationReachesItsHookAndNullViewsAreIgnored() {
    List<String> calls = new ArrayList<>();
    NativeView view = new NativeView() {
      protected void onEnter() { calls.add( "enter" ); }
      protected void onExit() { calls.add( "exit" ); }
      protected void onKeyPressed( int key ) { calls.add( "pressed " + key ); }
      protected void onKeyReleased( int key ) { calls.add( "released " + key ); }
      protected void onSizeChanged( int width, int height ) { calls.add( "size " + width + "x" + height ); }
      protected void onPointerPressed( int x, int y ) { calls.add( "down " + x + "," + y ); }
      protected void onPointerDragged( int x, int y ) { calls.add( "drag " + x + "," + y ); }
      protected void onPointerReleased( int x, int y ) { calls.add( "up " + x + "," + y ); }
      public void paint( GameGraphics g ) {}
    };
    // The null target goes first and makes the same eight calls. If any of them had reached a hook
    // or thrown, the recorded list would not match the single ordered run asserted below.
    for( NativeView target : new NativeView[] { null, view } ) {
      ViewNotifier.notifyStart( target );
      ViewNotifier.notifyStop( target );
      ViewNotifier.notifyKeyPressed( target, 1 );
      ViewNotifier.notifyKeyReleased( target, 2 );
      ViewNotifier.notifySize( target, 3, 4 );
      ViewNotifier.notifyPress( target, 5, 6 );
      ViewNotifier.notifyDrag( target, 7, 8 );
      ViewNotifier.notifyRelease( target, 9, 10 );
    }
    assertEquals( List.of( "enter", "exit", "pressed 1", "released 2", "size 3x4", "down 5,6", "drag 7,8",
                           "up 9,10" ), calls );
  }
}
