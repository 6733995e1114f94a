/*
 * Base for the app entry object, registered with Bridge on construction. Properties come from
 * setProperties or, while unset, are fetched from AndroidBridgeActivity at the first lookup.
 */
package unnamed;

import android.app.Activity;

import com.javaground.android.AndroidBridgeActivity;

import java.util.Map;

public abstract class MidletBase {

  private Map properties;

  public MidletBase() {
    Bridge.register( this );
    // This runs before any setProperties call can, so these lookups fill the properties from
    // AndroidBridgeActivity.
    AppInfo.setNameAndVersion( getProperty( "MIDlet-Name" ), getProperty( "MIDlet-Version" ) );
  }

  public abstract void onCreate();
  
  public abstract void onDestroy();

  public final void exitApp() {
    Activity activity = Bridge.getActivity();
    if (activity != null) activity.finish();
  }

  public final void setProperties( Map properties ) {
    this.properties = properties;
  }

  public final String getProperty( String key ) {
    if( key == null ) {
      throw new NullPointerException( "The key must not be null" );
    }
    if( properties == null ) {
      properties = AndroidBridgeActivity.x();
    }
    return (String)properties.get( key );
  }

  public abstract void onFocusChanged(boolean focusing);
  
}
