package app;

import java.util.TimerTask;

/**
 * TimerTask that asks the SplashCanvas for a repaint on each tick; each paint advances the splash.
 */
final class SplashTimerTask extends TimerTask {
    private SplashCanvas splash;

    //========================================================================
    SplashTimerTask(SplashCanvas splash)//------------------------------
    //========================================================================
    {
        this.splash=splash;
    }
    
    //========================================================================
    public final void run()//------------------------------------------------
     //========================================================================
    {
        // Only asks for a repaint. The splash advances when the canvas paints, not on this timer
        // thread.
        splash.requestRepaint();
    }
}
