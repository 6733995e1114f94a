package unnamed;

import android.graphics.Paint;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * What the menu draws with: fonts, strings, the text box, arrow and row positions, the backdrop.
 */
public class GameUi {

  static final int MENU_FONT = 2048;

  public static GameUi current;
  public static TextRenderer textRenderer = new TextRenderer();
  public static Paint menuFont;
  public static Paint titleFont;
  public static List<String> strings;
  public static TextBox textBox = new TextBox();
  public static int[] arrowX = new int[ 2 ];
  public static int[] arrowY = new int[ 2 ];
  public static int prevArrow = 0;
  public static int nextArrow = 1;
  public static int arrowSpacing;
  public static int[] rowPositions;
  public static int rowGap;
  public static byte highlightedIndex;
  public static int textWidthLimit;
  public static int sideMargin;

  /** Covers the screen once GameScreen knows its size. */
  public final Panel backdrop = new Panel();

  public GameUi() {
    strings = Arrays.asList( new String( Resources.read( "strings.txt" ), StandardCharsets.UTF_8 ).split( "\n" ) );
    titleFont = Resources.loadFont( MENU_FONT );
    menuFont = titleFont;
  }

  public int getFontHeight() {
    return textRenderer.getHeight();
  }
}
