/*
 * Paints the After Work pose page. It passes its horizontal offset x, the yoga names, the triangle
 * labels and the after-work image to YogaCanvas.paintPoses; the controller does the drawing and
 * this object only supplies the inputs.
 */
package app;

import javax.microedition.lcdui.Graphics;

public final class SelectionState
{
    public int x = 0;

    public int y = 0;

    YogaCanvas controller;

    //========================================================================
    public SelectionState(YogaCanvas controller)//----------------------------
    //========================================================================
    {
        this.controller=controller;
    }

    //========================================================================
    public final void paint(Graphics g)//-------------------------------------
    //========================================================================
    {
        controller.paintPoses(g, x, ScreenState.yogaNames, ScreenState.triangleLabels, Images.afterWork);
    }
}
