/*
 * Paints the section list as a vertical stack of bars centred on the canvas, with each title drawn
 * in white. The bar whose position equals index is drawn with the selected image. The owning
 * YogaCanvas supplies the canvas size once, at construction, and the titles come from
 * ScreenState.sectionTitles.
 */
package app;

import javax.microedition.lcdui.Graphics;

public final class CursorState
{
    /**
     * -1 highlights no bar, because no loop position equals it.
     */
    public int index = -1;
    int x;
    int y;
    int gap = 2;
    YogaCanvas owner;
    
    //========================================================================
    public CursorState(YogaCanvas owner)//------------------------------------
    //========================================================================
    {
        this.owner = owner;
        // The full canvas size is copied here once, and paint halves it to find the centre, so a
        // later change to owner.width or owner.height is not picked up.
        this.x=owner.width;
        this.y=owner.height;
    }

    /**
     * Draws one bar per section title around the middle of the canvas, the bar at index
     * highlighted, each with its title in white.
     */
    //========================================================================
    public final void paint(Graphics g)//-------------------------------------
    //========================================================================
    {
        int barHeight = Images.menuBarSelected.getHeight();
        // Starts the first bar so that the stack is centred on y/2. For example, with 4 titles, a
        // 20-pixel bar and a gap of 2, the first bar sits 3*22/2 = 33 pixels above the middle.
        int itemY = y/2 - (ScreenState.sectionTitles.length - 1) * (barHeight + gap) / 2;
        for (int i = 0; i < ScreenState.sectionTitles.length; i++) {
            g.drawImage(i == index ? Images.menuBarSelected : Images.menuBar, x/2, itemY, Graphics.HCENTER|Graphics.VCENTER);
            g.setColor(255, 255, 255);
            g.drawString(ScreenState.sectionTitles[i], x/2, itemY - barHeight/3 - 2, Graphics.TOP|Graphics.HCENTER);
            itemY += barHeight + gap;
        }
    }
}
