package unnamed;

/**
 * setArea only forwards to Panel.
 */
class ScoreBar extends Panel{
    
    static short scoreLeft;
    static short scoreRight;
    static short barX = 55;
    /**
     * Read once, when the class is initialised.
     */
    static short barY = GameScreen.screenHeight;
    
    
    
    @Override
    public void setArea(short var_left, short var_top, short var_right, short var_bottom) {
        super.setArea(var_left, var_top, var_right, var_bottom);
    }
}
