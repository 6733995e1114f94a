package unnamed;

/**
 * The MIDlet's name and version, as its descriptor gives them.
 */
public class AppInfo {

  public static String name;
  public static String version;

  public static void setNameAndVersion( String appName, String appVersion ) {
    name = appName;
    version = appVersion;
  }
}
