/*
 * Stand-in for the bridge library com.javaground.android, which no registry serves. It plays the
 * host's part only: it reads the MIDlet's descriptor, makes the MIDlet, shows one view that draws
 * the current screen, and passes keys, touches, size, focus and the activity's life to the game.
 */
package com.javaground.android;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import unnamed.Bridge;
import unnamed.GameGraphics;
import unnamed.MidletBase;
import unnamed.NativeView;
import unnamed.ScreenBase;
import unnamed.ViewNotifier;

public class AndroidBridgeActivity extends Activity {

  /** The descriptor, JAD style: a "Key: value" a line. */
  static final String DESCRIPTOR = "/program.jad";

  private View view;

  /**
   * The MIDlet's properties, read from its descriptor.
   */
  public static Map x() {
    Map<String, String> properties = new HashMap<>();
    try( InputStream in = AndroidBridgeActivity.class.getResourceAsStream( DESCRIPTOR ) ) {
      for( String line : new String( in.readAllBytes(), StandardCharsets.UTF_8 ).split( "\n" ) ) {
        int colon = line.indexOf( ':' );
        if( colon > 0 ) {
          properties.put( line.substring( 0, colon ).trim(), line.substring( colon + 1 ).trim() );
        }
      }
    } catch( IOException e ) {
      throw new UncheckedIOException( e );
    }
    return properties;
  }

  /**
   * The view takes the focus; off the UI thread Android throws.
   */
  public void w() {
    view.requestFocus();
  }

  private static NativeView screen() {
    ScreenBase current = Bridge.getCurrent();
    return current instanceof NativeView ? (NativeView)current : null;
  }

  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    view = new View( this ) {
      @Override
      protected void onDraw( Canvas canvas ) {
        ScreenBase current = Bridge.getCurrent();
        if( current != null && current.isShown() ) {
          int saved = canvas.save();
          current.paint( new GameGraphics( canvas ) );
          canvas.restoreToCount( saved );
          postInvalidateDelayed( 50 );
        }
      }

      @Override
      protected void onSizeChanged( int width, int height, int oldWidth, int oldHeight ) {
        ViewNotifier.notifySize( screen(), width, height );
      }

      @Override
      public boolean onTouchEvent( MotionEvent event ) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        switch( event.getActionMasked() ) {
          case MotionEvent.ACTION_DOWN:
            ViewNotifier.notifyPress( screen(), x, y );
            break;
          case MotionEvent.ACTION_MOVE:
            ViewNotifier.notifyDrag( screen(), x, y );
            break;
          case MotionEvent.ACTION_UP:
            ViewNotifier.notifyRelease( screen(), x, y );
            break;
        }
        return true;
      }
    };
    view.setFocusable( true );
    view.setFocusableInTouchMode( true );
    setContentView( view );
    Bridge.attach( this, view );
    // MIDlet-1 is "name, icon, class".
    String midletClass = ( (String)x().get( "MIDlet-1" ) ).split( "," )[ 2 ].trim();
    try {
      Class.forName( midletClass ).getDeclaredConstructor().newInstance();
    } catch( ReflectiveOperationException e ) {
      throw new IllegalStateException( e );
    }
    Bridge.getMidlet().onCreate();
  }

  /**
   * Unlike Activity.dispatchKeyEvent, which passes keys to the focused view and to onKeyDown,
   * where back finishes the activity, this skips super and returns true for every key, so keys go
   * only to ViewNotifier.
   */
  @Override
  public boolean dispatchKeyEvent( KeyEvent event ) {
    if( event.getAction() == KeyEvent.ACTION_DOWN ) {
      ViewNotifier.notifyKeyPressed( screen(), event.getKeyCode() );
    } else if( event.getAction() == KeyEvent.ACTION_UP ) {
      ViewNotifier.notifyKeyReleased( screen(), event.getKeyCode() );
    }
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    ViewNotifier.notifyStart( screen() );
  }

  @Override
  protected void onPause() {
    ViewNotifier.notifyStop( screen() );
    super.onPause();
  }

  @Override
  public void onWindowFocusChanged( boolean hasFocus ) {
    Bridge.getMidlet().onFocusChanged( hasFocus );
  }

  @Override
  protected void onDestroy() {
    Bridge.getMidlet().onDestroy();
    super.onDestroy();
  }
}
