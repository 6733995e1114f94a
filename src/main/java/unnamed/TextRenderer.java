package unnamed;

import android.graphics.Paint;

/**
 * Draws strings in the font in use. A font is a Paint that carries its typeface, size and colour.
 * Anchors as GameGraphics takes them, with BASELINE 64.
 */
public class TextRenderer {

  private Paint font;

  public void useFont( Paint font ) {
    this.font = font;
  }

  public int getHeight() {
    return font.getFontMetricsInt( null );
  }

  public int stringWidth( String text ) {
    return (int)Math.ceil( font.measureText( text ) );
  }

  public int stringHeight( String text ) {
    return getHeight();
  }

  public void drawString( GameGraphics g, String text, int x, int y, int anchor ) {
    Paint.FontMetricsInt metrics = font.getFontMetricsInt();
    int baseline = ( anchor & 64 ) != 0 ? y : ( anchor & 32 ) != 0 ? y - metrics.descent : y - metrics.ascent;
    g.canvas.drawText( text, GameGraphics.anchorX( x, stringWidth( text ), anchor ), baseline, font );
  }
}
