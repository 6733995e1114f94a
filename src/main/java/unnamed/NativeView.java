/*
 * Base screen drawn into the Android view held by Bridge: width, height and visibility are read
 * from that view on each call. The on* hooks are empty defaults that ViewNotifier calls and
 * subclasses override. A shown view with zero width or height counts as hidden.
 */
package unnamed;

import android.util.AndroidRuntimeException;
import android.view.View;

public abstract class NativeView extends ScreenBase {

  private static boolean visibilityPending;

  protected NativeView() {
  }

  @Override
  public int getHeight() {
    return Bridge.getView().getHeight();
  }

  protected void onEnter() {
  }

  protected void onExit() {
  }

  protected void onKeyPressed( int keyCode ) {
  }

  protected void onKeyReleased( int keyCode ) {
  }

  @Override
  protected void onSizeChanged( int width, int height ) {
  }

  public void setFocused( boolean state ) {
    if( state ) {
      try {
        // AndroidRuntimeException from this call is swallowed, so setFocused never throws it.
        Bridge.getActivity().w();
      } catch( AndroidRuntimeException e ) {
      }
    }
  }

  protected void onPointerDragged( int x, int y ) {
    // subclasses may override
  }

  @Override
  public int getWidth() {
    return Bridge.getView().getWidth();
  }

  protected void onPointerPressed( int x, int y ) {
    // subclasses may override
  }

  protected void onPointerReleased( int x, int y ) {
    // subclasses may override
  }

  @Override
  public boolean isShown() {
    View nativeView = Bridge.getView();
    return nativeView.isShown() && nativeView.getWidth() > 0 && nativeView.getHeight() > 0;
  }

}
