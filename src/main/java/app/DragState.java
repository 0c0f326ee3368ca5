/*
 * Paints the During Work pose page. It hands its horizontal offset x, the Yoga For labels, the
 * body part names and the during-work image to YogaCanvas.paintPoses, which does all the drawing.
 */
package app;

import javax.microedition.lcdui.Graphics;

public final class DragState
{
    public int x = 0;
    public int y = 0;
    YogaCanvas controller;
    //========================================================================
    public DragState(YogaCanvas controller)//---------------------------------
    //========================================================================
    {
        this.controller=controller;
    }

    //========================================================================
    public final void paint(Graphics g)//-------------------------------------
    //========================================================================
    {
        controller.paintPoses(g, x, ScreenState.yogaForLabels, ScreenState.bodyParts, Images.duringWork);
    }
}
