package app;

/**
 * Holds a scroll offset for one YogaCanvas; both coordinates start at 0.
 */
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
}
