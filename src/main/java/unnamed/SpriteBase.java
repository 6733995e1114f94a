package unnamed;

/**
 * Base of the game's sprites.
 */
public abstract class SpriteBase {
}
