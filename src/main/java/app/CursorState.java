package app;

/**
 * Cursor for a YogaCanvas; index -1 means nothing is selected.
 */
public final class CursorState
{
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
        // Reads the owner's size at construction, so the owner must already have width and height
        // set.
        this.x=owner.width;
        this.y=owner.height;
    }
}
