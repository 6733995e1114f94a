/*
 * Static relay from platform events to NativeView's protected hooks: key press and release, size
 * change, start and stop mapped to onEnter and onExit, and pointer press, drag and release.
 * Sharing NativeView's package lets it call those protected methods.
 */
package unnamed;

/**
 * Each call forwards to the view and ignores null views.
 */
public class ViewNotifier {

  public static void notifyKeyPressed( NativeView view, int keyCode ) {
    if( view != null ) {
      view.onKeyPressed( keyCode );
    }
  }

  public static void notifySize( NativeView view, int width, int height ) {
    if( view != null ) {
      view.onSizeChanged( width, height );
    }
  }

  public static void notifyStart( NativeView view ) {
    if( view != null ) {
      view.onEnter();
    }
  }

  public static void notifyKeyReleased( NativeView view, int keyCode ) {
    if( view != null ) {
      view.onKeyReleased( keyCode );
    }
  }

  public static void notifyPress( NativeView view, int x, int y ) {
    if( view != null ) {
      view.onPointerPressed( x, y );
    }
  }

  public static void notifyStop( NativeView view ) {
    if( view != null ) {
      view.onExit();
    }
  }

  public static void notifyDrag( NativeView view, int x, int y ) {
    if( view != null ) {
      view.onPointerDragged( x, y );
    }
  }

  public static void notifyRelease( NativeView view, int x, int y ) {
    if( view != null ) {
      view.onPointerReleased( x, y );
    }
  }

}
