package unnamed;

import android.graphics.Bitmap;

/**
 * An image, held as an Android Bitmap.
 */
public class GameImage {

  final Bitmap bitmap;

  GameImage( Bitmap bitmap ) {
    this.bitmap = bitmap;
  }

  public int getWidth() {
    return bitmap.getWidth();
  }

  public int getHeight() {
    return bitmap.getHeight();
  }
}
