/*
 * Holds the menu's item labels, the selected position, the layout size and the bar spacing.
 * MenuScreen fills it through setItems and reads every field while painting and handling keys.
 */
package app;

public final class Menu
{
	public MenuScreen screen;
	/**
	 * When banners are active, -1 and items.length stand for the top and bottom banner positions
	 * rather than items.
	 */
	public int selected = -1;
    String [] items;
    int width;
    int height;
    int spacing = 2;

    //========================================================================
    public Menu(MenuScreen screen)//------------------------------------------
    //========================================================================
    {
        this.screen=screen;
    }


    //========================================================================
    public final void setItems(String [] items,int width, int height)//-------------
    //========================================================================
    {
        this.items=items;
        this.width=width;
        this.height=height;
    }
}
