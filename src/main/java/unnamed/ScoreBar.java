/*
 * Panel with static score and bar fields; barY copies GameScreen.screenHeight once, when the class
 * loads.
 */
package unnamed;

class ScoreBar extends Panel{
    
    static short scoreLeft;
    static short scoreRight;
    static short barX = 55;
    static short barY = GameScreen.screenHeight;
    
    
    
    @Override
    public void setArea(short left, short top, short right, short bottom) {
        super.setArea(left, top, right, bottom);
    }
}
