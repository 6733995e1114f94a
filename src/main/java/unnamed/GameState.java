/*
 * Holds one static byte, selectedMenuItem, shared across the program.
 */
package unnamed;

public class GameState {
  public static byte selectedMenuItem;
}
