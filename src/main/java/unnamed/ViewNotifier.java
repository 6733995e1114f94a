package unnamed;

/**
 * Each call forwards to the view and ignores null views.
 */
public class ViewNotifier {

  public static void notifyValue( NativeView view, int value ) {
    if( view != null ) {
      view.onKeyPressed( value );
    }
  }

  public static void notifySize( NativeView view, int value, int index ) {
    if( view != null ) {
      view.onSizeChanged( value, index );
    }
  }

  public static void notifyStart( NativeView view ) {
    if( view != null ) {
      view.onEnter();
    }
  }

  public static void notifyIndex( NativeView view, int value ) {
    if( view != null ) {
      view.onKeyReleased( value );
    }
  }

  public static void notifyPoint( NativeView view, int x, int y ) {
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
