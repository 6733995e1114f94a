/*
 * Loads game assets by id from /res/ on the classpath. Images are decoded from PNG bytes. Fonts
 * are first written to a temp file, since Typeface.createFromFile reads from a file, and are then
 * wrapped in a white, size 12, anti-aliased Paint.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * The game's images, font and strings, shipped under /res/ and named by their ids.
 */
public class Resources {

  public static GameImage getImage( int id ) {
    return createImage( 0, read( id + ".png" ) );
  }

  public static Paint loadFont( int id ) {
    try {
      File file = File.createTempFile( "font" + id, ".ttf" );
      // The file is removed when the JVM exits; each call creates a new temp file.
      file.deleteOnExit();
      Files.write( file.toPath(), read( id + ".ttf" ) );
      Paint font = new Paint( Paint.ANTI_ALIAS_FLAG );
      font.setTypeface( Typeface.createFromFile( file ) );
      font.setTextSize( 12 );
      font.setColor( Color.WHITE );
      return font;
    } catch( IOException e ) {
      throw new UncheckedIOException( e );
    }
  }

  public static GameImage createImage( int offset, byte[] data ) {
    // offset skips leading bytes; getImage passes 0 so the whole array is decoded.
    return new GameImage( BitmapFactory.decodeByteArray( data, offset, data.length - offset ) );
  }

  /**
   * Frees memory before a new sprite is made.
   */
  public static void prepare() {
    System.gc();
  }

  static byte[] read( String name ) {
    try( InputStream in = Resources.class.getResourceAsStream( "/res/" + name ) ) {
      // A missing resource gives a null stream, so readAllBytes throws NullPointerException rather
      // than IOException.
      return in.readAllBytes();
    } catch( IOException e ) {
      throw new UncheckedIOException( e );
    }
  }
}
