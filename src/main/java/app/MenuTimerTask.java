/*
 * TimerTask that calls MenuScreen.tick on each run. MenuScreen schedules it 100 ms after starting
 * and then every second, so tick runs on the timer's thread rather than the UI thread.
 */
package app;

import java.util.TimerTask;

final class MenuTimerTask extends TimerTask {
    private MenuScreen menu;

    //========================================================================
    MenuTimerTask(MenuScreen menu) //------------------------------
    //========================================================================
    {
        this.menu=menu;
    }
    
    //========================================================================
    public final void run()//------------------------------------------------
     //========================================================================
    {
        menu.tick();
    }
}
