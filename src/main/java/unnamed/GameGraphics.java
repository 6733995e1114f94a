/*
 * Wraps an Android Canvas with J2ME-style calls: colour fills, image and region drawing placed by
 * anchor bits, and a clip that each setClip replaces. The constructor saves the canvas state so
 * that setClip always has a saved level to restore to before clipping again.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * J2ME-style drawing over an Android Canvas. Anchors: HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8,
 * TOP 16, BOTTOM 32.
 */
public class GameGraphics {

  final Canvas canvas;
  private final Paint paint = new Paint();
  private int clipSave;

  public GameGraphics( Canvas canvas ) {
    this.canvas = canvas;
    clipSave = canvas.save();
  }

  /**
   * Replaces the clip, as J2ME does, rather than narrowing it.
   */
  public void setClip( int x, int y, int width, int height ) {
    // Restoring to the saved count drops the previous clip; without it clipRect would only
    // intersect the old clip, so the clip could never grow.
    canvas.restoreToCount( clipSave );
    clipSave = canvas.save();
    canvas.clipRect( x, y, x + width, y + height );
  }

  public void setColor( int rgb ) {
    // Forces full alpha, so 0x1F5F5F paints as 0xFF1F5F5F.
    paint.setColor( 0xFF000000 | rgb );
  }

  public void fillRect( int x, int y, int width, int height ) {
    canvas.drawRect( x, y, x + width, y + height, paint );
  }

  public void drawImage( GameImage img, int x, int y, int anchor ) {
    canvas.drawBitmap( img.bitmap, anchorX( x, img.getWidth(), anchor ),
                       anchorY( y, img.getHeight(), anchor ), null );
  }

  /**
   * Transform bit 2 mirrors the region left-right and bit 1 flips it top-bottom.
   */
  public void drawRegion( GameImage img, int sx, int sy, int width, int height, int transform,
                          int x, int y, int anchor ) {
    canvas.save();
    canvas.translate( anchorX( x, width, anchor ), anchorY( y, height, anchor ) );
    // Scaling by -1 about the region's centre mirrors it in place, so the anchored position stays
    // the same.
    canvas.scale( ( transform & 2 ) != 0 ? -1 : 1, ( transform & 1 ) != 0 ? -1 : 1,
                  width / 2f, height / 2f );
    canvas.drawBitmap( img.bitmap, new Rect( sx, sy, sx + width, sy + height ),
                       new Rect( 0, 0, width, height ), null );
    canvas.restore();
  }

  static int anchorX( int x, int width, int anchor ) {
    // HCENTER is checked before RIGHT; with neither bit set, x is the left edge. For example, x
    // 160, width 40 and anchor 1 give 140.
    return ( anchor & 1 ) != 0 ? x - width / 2 : ( anchor & 8 ) != 0 ? x - width : x;
  }

  static int anchorY( int y, int height, int anchor ) {
    return ( anchor & 2 ) != 0 ? y - height / 2 : ( anchor & 32 ) != 0 ? y - height : y;
  }
}
