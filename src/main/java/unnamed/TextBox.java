package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Text word-wrapped to a width, drawn a line under another.
 */
public class TextBox {

  private final List<String> lines = new ArrayList<>();
  private TextRenderer renderer;
  private int width;

  public void wrap( TextRenderer renderer, String text, int width ) {
    this.renderer = renderer;
    this.width = width;
    lines.clear();
    String line = "";
    for( String word : text.split( " " ) ) {
      String longer = line.isEmpty() ? word : line + " " + word;
      if( !line.isEmpty() && renderer.stringWidth( longer ) > width ) {
        lines.add( line );
        line = word;
      } else {
        line = longer;
      }
    }
    lines.add( line );
  }

  public int getLineCount() {
    return lines.size();
  }

  /**
   * x is the box's left edge; the anchor places each line inside the wrap width.
   */
  public void draw( GameGraphics g, int x, int y, int anchor ) {
    int lineX = ( anchor & 1 ) != 0 ? x + width / 2 : ( anchor & 8 ) != 0 ? x + width : x;
    for( String line : lines ) {
      renderer.drawString( g, line, lineX, y, anchor );
      y += renderer.getHeight();
    }
  }
}
