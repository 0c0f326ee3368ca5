/*
 * Paints the Before Work pose page. It passes its horizontal offset x, the pose names, the pose
 * labels and the before-work image to YogaCanvas.paintPoses; the controller does the drawing and
 * this object only supplies the inputs.
 */
package app;

import javax.microedition.lcdui.Graphics;

public final class ScrollState
{
    public int x = 0;
    public int y = 0;
    YogaCanvas controller;
    
    //========================================================================
    public ScrollState(YogaCanvas controller)//-------------------------------
    //========================================================================
    {
        this.controller=controller;
    }

    //========================================================================
    public final void paint(Graphics g)//-------------------------------------
    //========================================================================
    {
        controller.paintPoses(g, x, ScreenState.poseNames, ScreenState.poseLabels, Images.beforeWork);
    }
}
