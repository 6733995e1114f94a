package unnamed;

import android.view.View;

import com.javaground.android.AndroidBridgeActivity;

/**
 * Joins the game to its host: the registered MIDlet, the bridge's activity and view, and the
 * screen that is current.
 */
public class Bridge {

  private static MidletBase midlet;
  private static AndroidBridgeActivity activity;
  private static View view;
  private static ScreenBase current;

  public static void register( MidletBase registered ) {
    midlet = registered;
  }

  public static MidletBase getMidlet() {
    return midlet;
  }

  public static void attach( AndroidBridgeActivity hostActivity, View hostView ) {
    activity = hostActivity;
    view = hostView;
  }

  public static AndroidBridgeActivity getActivity() {
    return activity;
  }

  public static View getView() {
    return view;
  }

  public static void setCurrent( ScreenBase screen ) {
    current = screen;
  }

  public static ScreenBase getCurrent() {
    return current;
  }
}
