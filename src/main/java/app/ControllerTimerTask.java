/*
 * Adapts a java.util.Timer schedule to YogaCanvas: each run calls controller.onTimerTick on the
 * timer's own background thread. How often it runs depends on the schedule the task was given, not
 * on anything here.
 */
package app;

import java.util.TimerTask;

final class ControllerTimerTask extends TimerTask {
    private YogaCanvas controller;

    //========================================================================
    ControllerTimerTask(YogaCanvas controller)//------------------------------
    //========================================================================
    {
        this.controller=controller;
    }
    
    //========================================================================
    public final void run()//------------------------------------------------
     //========================================================================
    {
        controller.onTimerTick();
    }
}
