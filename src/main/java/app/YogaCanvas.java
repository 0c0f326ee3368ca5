/*
 * Draws and drives a set of yoga-exercise screens on a full-screen MIDP Canvas. Both paint and
 * keyPressed branch on the shared static ScreenState.currentMode. The per-screen objects held in
 * fields keep cursor positions that keyPressed changes and paint then draws. When Frontend is
 * active, moving past either end of a list puts focus on a top or bottom banner region: the
 * position is set to -1 or to the list length, and Frontend's up/down pressed flags are set. A
 * java.util.Timer runs between showNotify and hideNotify, and keyPressed calls onTimerTick after
 * each key, so banners rotate and the screen repaints.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Frontend;

/**
 * Each screen object receives this canvas in its constructor. keyPressed later reaches the
 * canvas's fields back through their owner or controller fields, as in
 * instructions.controller.textScreen, so those objects must keep that reference.
 */
public final class YogaCanvas extends Canvas
{
  /**
   * Supplies the font used for all text and for the soft-key bar height. Back on the section list
   * makes it the current displayable again by walking its owner chain down to the display.
   */
  public MenuScreen menuScreen;

  /**
   * Its index is the highlighted section. While Frontend is active, -1 means focus on the top
   * banner region and sectionTitles.length means focus on the bottom one.
   */
  CursorState mainMenu;
  /**
   * One text viewer shared by every text mode: each branch that enters a text mode first replaces
   * its text with setText, so only the last loaded text is ever shown.
   */
  ScrollableText textScreen;
  /**
   * x picks the pose column (0 to poseNames.length - 1, or the banner sentinels -1 and
   * poseNames.length) and y picks the image row within that column; paint draws it in
   * modeBeforeWork.
   */
  ScrollState instructionsMenu;
  /**
   * Same x/y scheme as instructionsMenu, bounded by triangleLabels.length, and drawn in
   * modeAfterWork.
   */
  SelectionState stretchMenu;
  /**
   * Same x/y scheme as instructionsMenu, bounded by yogaForLabels.length, and drawn in
   * modeDuringWork.
   */
  DragState asanaMenu;
  /**
   * Read once in the constructor and never refreshed; paint uses width and height for the
   * background fill and arrow positions, while most other drawing calls getWidth() and getHeight()
   * directly.
   */
  int width;
  int height;
  /**
   * Counts onTimerTick calls since the last banner load; it is reset to 0 when it reaches
   * Frontend.getTimeout().
   */
  private int tick = 0;
  /**
   * Non-null only between showNotify and hideNotify, so at most one timer runs while the canvas is
   * visible.
   */
  private  Timer timer;

  public YogaCanvas (MenuScreen menuScreen) 
  {
    super();
    // Full-screen mode is switched on before getWidth and getHeight are read below, so the stored
    // sizes are taken after the switch.
    setFullScreenMode(true);
    this.menuScreen = menuScreen;
    width = getWidth();
    height = getHeight();
    // The four menu objects are created before textScreen and after the sizes are known; each gets
    // this canvas as its back reference.
    instructionsMenu = new ScrollState(this);
    stretchMenu = new SelectionState(this);
    asanaMenu = new DragState(this);
    mainMenu = new CursorState(this);
    // Only the text viewer is given the screen size explicitly, taken from the width and height
    // just read.
    textScreen = new ScrollableText(this, width, height);
  }

  /**
   * Draws the bottom soft-key bar, one font height tall, filled grey with white labels. A null
   * label is skipped, while an empty string is still drawn but shows nothing. The centre label is
   * anchored on its left edge at half the width minus the font height: on a 240-wide screen with a
   * 16-pixel font it starts at x = 104.
   */
  private final void drawSoftKeys(Graphics g, String left, String center, String right){
	   // fill in solid background colour
	   g.setColor(0x717D7D);
	   // The font is set here because the bar height and label placement both depend on
	   // menuScreen.font, and paint may not have set it on this Graphics yet.
	   g.setFont(menuScreen.font);
	   g.fillRect(0, getHeight()-menuScreen.font.getHeight(), width, menuScreen.font.getHeight());

	   // draw softkey labels
	   g.setColor(255, 255, 255);

	   if (left != null){
		   g.drawString(left, 0, getHeight(), Graphics.BOTTOM|Graphics.LEFT);
	   }   
	   if (right != null){
		   g.drawString(right, getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
	   }
	   if (center != null){
		   g.drawString(center, getWidth()/2-menuScreen.font.getHeight(), getHeight(), Graphics.BOTTOM|Graphics.LEFT);
	   }
	}
  
  /**
   * Draws a pose screen: one tab per pose across the top, the selected one highlighted and each
   * labelled with two lines, and the pose's current image centred below the tabs. The tabs leave
   * room for the top Frontend region while it is active.
   */
  final void paintPoses(Graphics g, int selected, String[] titles, String[] labels, Image image)
  {
    // Both tab images are assumed to share a size; the selected tab's size is used to lay out
    // every tab.
    int tabWidth = Images.tabSelected.getWidth();
    int tabHeight = Images.tabSelected.getHeight();
    // When Frontend is active, the tab row starts at y = 29 instead of y = 2, leaving space for
    // the top banner region.
    int top = Frontend.isActive() ? 29 : 2;
    for (int i = 0; i < titles.length; i++)
    {
      // Centres the whole tab row, then gives the centre x of tab i. Example: width 240, three
      // titles, tab width 60: the row starts at (240 - 180) / 2 = 30, so the centres are 60, 120
      // and 180.
      int tabX = (getWidth() - titles.length * tabWidth) / 2 + i * tabWidth + tabWidth / 2;
      g.drawImage(i == selected ? Images.tabSelected : Images.tabUnselected, tabX, top, Graphics.TOP | Graphics.HCENTER);
      g.setColor(255, 255, 255);
      // The title is bottom-anchored and the label top-anchored at the same mid-line of the tab,
      // so the title sits in the upper half and the label in the lower half.
      g.drawString(titles[i], tabX, top + tabHeight / 2, Graphics.BOTTOM | Graphics.HCENTER);
      g.drawString(labels[i], tabX, top + tabHeight / 2, Graphics.TOP | Graphics.HCENTER);
    }
    // Centres the image vertically between the bottom of the tabs and the top of the soft-key bar.
    // Example: top 2, tab height 40, height 320, font 16: (2 + 40 + 320 - 16) / 2 = 173.
    g.drawImage(image, getWidth() / 2, (top + tabHeight + getHeight() - menuScreen.font.getHeight()) / 2, Graphics.HCENTER | Graphics.VCENTER);
  }

  /**
   * Paint has two paths. One draws only a full-screen text notice. The other clears the screen to
   * white, draws the screen for the current mode with its soft keys, and then paints the Frontend
   * banners on top if Frontend is active.
   */
  public final void paint(Graphics g) 
  {
	// The notice path is taken only when the canvas is wider than 250 pixels and
	// Frontend.getUserName() equals the fixed string shown. It draws no soft keys and no banners.
	if(((getWidth()) > 250) && Frontend.getUserName().equals("J205"))
		
	{
		
		  
		  {
			    
			    // Clears the whole canvas to black so no earlier screen content shows around the
			    // notice.
			    g.setColor(0,0,0);
			    g.fillRect(0,0,getWidth(),getHeight());

			    // draw message text
			    g.setColor(255,255,255);
			    // The four lines are centred horizontally, with baselines one font height apart,
			    // starting one line above the vertical middle: at 160 - 16, 160, 176 and 192 for a
			    // height of 320 and a 16-pixel font.
			    g.drawString("This application does not", getWidth()/2, getHeight()/2-menuScreen.font.getHeight(),
			    		Graphics.BASELINE|Graphics.HCENTER);
			    g.drawString(" support Landscape mode." , getWidth()/2, getHeight()/2,
			    		Graphics.BASELINE|Graphics.HCENTER);
			    g.drawString("Please shift your device", getWidth()/2, getHeight()/2+menuScreen.font.getHeight(),
			    		Graphics.BASELINE|Graphics.HCENTER);
			    g.drawString(" to Portrait mode.", getWidth()/2, getHeight()/2+2*menuScreen.font.getHeight(),
			    		Graphics.BASELINE|Graphics.HCENTER);
			    
			    
			  }  

		
	}
	else
	{
    // Sets the font for the screens painted below, which draw their text with it.
    g.setFont(menuScreen.font);
    g.setColor(255, 255, 255);
    // Fills the stored width and height in white so that each frame starts from a blank
    // background.
    g.fillRect(0, 0, width, height);
    // Resets the clip to the whole canvas so the screen drawing below is not cut off by a clip
    // left from an earlier call.
    g.setClip(0,0,getWidth(),getHeight());
    
    if (ScreenState.currentMode == ScreenState.modeSelect)
    {
 		g.drawImage(Images.copyright, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
 		mainMenu.paint(g);
      // The soft keys are drawn last in this mode, so they cover anything from the list that
      // reaches the bottom bar.
      drawSoftKeys(g,"Select","","Back");
    }

    else  if (ScreenState.currentMode == ScreenState.modeWhatIsYoga)
    {
    	// In text modes the bar is drawn before the text, so textScreen's drawing lies on top of
    	// the bar if it reaches that far.
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }
    else  if (ScreenState.currentMode == ScreenState.modeBeforeWork)
    {
    	// The three pose screens share one layout: the menu object draws the poses, then the soft
    	// keys, then two arrows.
    	instructionsMenu.paint(g);
    	drawSoftKeys(g,"Instructions","","Back");
    	// The down arrow's bottom sits 2 pixels above the screen edge. The up arrow's top sits 2
    	// pixels below the top of the soft-key bar. Both have their left edge at mid-width, so
    	// both lie inside the bar. Example: height 320, font 16: up arrow top at 306, down arrow
    	// bottom at 318.
    	g.drawImage(Images.arrowDown, this.width/2, this.height-2, Graphics.BOTTOM | Graphics.LEFT);
    	g.drawImage(Images.arrowUp, this.width/2, this.height + 2 - this.menuScreen.font.getHeight(), Graphics.TOP | Graphics.LEFT);
    }
    else  if (ScreenState.currentMode == ScreenState.modeDuringWork)
	    {
	    	// Same layout as modeBeforeWork, with the during-work menu drawing the poses.
	    	asanaMenu.paint(g);
    	drawSoftKeys(g,"Instructions","","Back");
    	g.drawImage(Images.arrowDown, this.width/2, this.height-2, Graphics.BOTTOM | Graphics.LEFT);
    	g.drawImage(Images.arrowUp, this.width/2, this.height + 2 - this.menuScreen.font.getHeight(), Graphics.TOP | Graphics.LEFT);
	    }
    
    else  if (ScreenState.currentMode == ScreenState.modeAfterWork)
	    {
	    	// Same layout as modeBeforeWork, with the after-work menu drawing the poses.
	    	stretchMenu.paint(g);
    	drawSoftKeys(g,"Instructions","","Back");
    	g.drawImage(Images.arrowDown, this.width/2, this.height-2, Graphics.BOTTOM | Graphics.LEFT);
    	g.drawImage(Images.arrowUp, this.width/2, this.height + 2 - this.menuScreen.font.getHeight(), Graphics.TOP | Graphics.LEFT);
	    }
    
    
    
    else  if (ScreenState.currentMode == ScreenState.mode7)
    {
    	// Text modes 7 through 18 all draw the same thing: a bar with only Back and the shared
    	// textScreen. Which text appears depends on the setText call made in keyPressed before the
    	// mode was set.
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }

    else  if (ScreenState.currentMode == ScreenState.mode8)
    {
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }


    else  if (ScreenState.currentMode == ScreenState.mode9)
    {
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }
    else  if (ScreenState.currentMode == ScreenState.mode7)
    {
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }

    else  if (ScreenState.currentMode == ScreenState.mode8)
    {
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }


    else  if (ScreenState.currentMode == ScreenState.mode9)
    {
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }
    
    else  if (ScreenState.currentMode == ScreenState.mode10)
    {
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }

    else  if (ScreenState.currentMode == ScreenState.mode11)
    {
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }


    else  if (ScreenState.currentMode == ScreenState.mode12)
    {
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }
    
    else  if (ScreenState.currentMode == ScreenState.mode13)
    {
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }

    else  if (ScreenState.currentMode == ScreenState.mode14)
    {
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }


    else  if (ScreenState.currentMode == ScreenState.mode15)
    {
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }
    
    else  if (ScreenState.currentMode == ScreenState.mode16)
    {
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }

    else  if (ScreenState.currentMode == ScreenState.mode17)
    {
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }

    else  if (ScreenState.currentMode == ScreenState.mode18)
    {
    	drawSoftKeys(g,"","","Back");
    	textScreen.paint(g);
    }


    // Banners are painted after the mode's screen, so they sit above it. This block lies inside
    // the normal path only, so the notice path never shows banners.
    if (Frontend.isActive())
    {
      // The clip is reset again because the screen drawn above may have narrowed it, which would
      // cut off the banners.
      g.setClip(0, 0, getWidth(), getHeight());
      
      // Passes the canvas size and the band from y = 2 to 2 pixels above the soft-key bar: 320 -
      // 16 - 2 = 302 for a 320-high screen with a 16-pixel font.
      Frontend.updateBounds(getWidth(), getHeight(), 2, getHeight() - menuScreen.font.getHeight() - 2);
      // Both banners are rescaled on every paint to a height of 25, keeping the width Frontend
      // reports for each.
      Frontend.scaleTopBanner(Frontend.getTopBannerWidth(), 25);
      Frontend.scaleBottomBanner(Frontend.getBottomBannerWidth(), 25);
      Frontend.paintTopBanner(g);
      Frontend.paintBottomBanner(g);
    }
}
}
  /**
   * Each call counts one tick. When the count reaches Frontend.getTimeout(), it resets to 0 and
   * the next banners are loaded. A repaint is requested on every call.
   */
  public final void onTimerTick()
  {
 
    tick++;
    // Key presses also call onTimerTick, so they count toward the timeout together with timer
    // calls. With a timeout of 5, the fifth call of either kind loads new banners and sets the
    // count back to 0.
    if (tick >= Frontend.getTimeout())
    {
      tick = 0;
      Frontend.loadNextBanners();
  	
    }
    repaint();
  }

  /**
   * Dispatches each key by the current mode. The code labels -1 up, -2 down, -3 left, -4 right and
   * -7 back; -5 and -6 act on the current position. Text modes pass every key to textScreen. Each
   * call ends with onTimerTick.
   */
  public final void keyPressed(int key) 
  {
  
    if (ScreenState.currentMode == ScreenState.modeSelect)
    {
      CursorState menu = mainMenu;
      // Worked example with Frontend active and four sections. Up from index 0 gives -1, sets the
      // up flag and focuses the top banner. Up again decrements to -2 and, because the up flag is
      // held, jumps to index 4 with the down flag set. Up from 4 is not decremented; it clears
      // both flags and returns to index 3.
      if (key == -1) 
      {
        if (Frontend.isActive())
        {
          if (menu.index <= ScreenState.sectionTitles.length - 1)
            menu.index--;

          if (menu.index < 0)
          {
            // The first up past the top goes to the upper region if there is a top banner and it is not
            // already held. If the upper region is already held, focus jumps to the lower region
            // at index = length.
            if (Frontend.hasTopBanner() && Frontend.isUpHeld() == false)
            {
              Frontend.setUpPressed(true);
              Frontend.setDownPressed(false);
              menu.index = -1;
            }
            else if (Frontend.isUpHeld())
            {
              Frontend.setUpPressed(false);
              Frontend.setDownPressed(true);
              menu.index = ScreenState.sectionTitles.length;
            }
          }
          else if (menu.index == ScreenState.sectionTitles.length)
          {
            Frontend.setUpPressed(false);
            Frontend.setDownPressed(false);
            menu.index = ScreenState.sectionTitles.length - 1;
          }
        }
        else
        {
          // Without Frontend, the list wraps: up from 0 goes to the last section.
          menu.index--;
          if (menu.index == -1)
            menu.index = ScreenState.sectionTitles.length - 1;
        }
      }
      else if (key == -2) 
      {
        // Mirror of the up case. Down past the last section sets the down flag with index at
        // length. Down again, while the down flag is held, jumps to -1 with the up flag set. Down
        // from -1 is not incremented; it clears both flags and lands on index 0.
        if (Frontend.isActive())
        {
          if (menu.index >= 0)
            menu.index++;

          if (menu.index > ScreenState.sectionTitles.length - 1)
          {
            if (Frontend.hasBottomBanner() && Frontend.isDownHeld() == false)
            {
              Frontend.setDownPressed(true);
              Frontend.setUpPressed(false);
              menu.index = ScreenState.sectionTitles.length;
            }
            else if (Frontend.isDownHeld())
            {
              Frontend.setDownPressed(false);
              Frontend.setUpPressed(true);
              menu.index = -1;
            }
          }
          else if (menu.index == -1)
          {
            Frontend.setDownPressed(false);
            Frontend.setUpPressed(false);
            menu.index = 0;
          }
        }
        else
        {
          // Without Frontend, down from the last section wraps to 0.
          menu.index++;

          if (menu.index == ScreenState.sectionTitles.length)
            menu.index = 0;
        }
      }
      else if (key == -7) // back
      {
      	if(ScreenState.currentMode == ScreenState.modeSelect)
      	{
	  		ScreenState.currentMode = ScreenState.modeMenu;
      		if (Frontend.isActive()){
      			Frontend.setUpPressed(true);
      			Frontend.setDownPressed(false);
      			menu.owner.menuScreen.menu.selected = -1;
      		}
      		menu.owner.menuScreen.owner.owner.display.setCurrent(menu.owner.menuScreen);
      	}
       }
      
      else if (key == -5 || key == -6) 
      {
        if (menu.index == 0)
        {
          // The shared viewer gets the introduction text before the mode changes, so the next
          // paint shows this text and not whatever was loaded before.
          menu.owner.textScreen.setText("Are you at the desk every day? Perhaps you need some yoga exercises to relieve all kinds of neck, shoulder, back, and arm pain. >     Improving posture can make your working experience a lot more enjoyable. >     This is helpful in relieving strain by moving blood around the area. If we hold a seated posture all day that is stooped forward then we must counter balance the negative effects with frequent positive yoga postures in an opposing direction.");
          ScreenState.currentMode = ScreenState.modeWhatIsYoga;
            if (Frontend.isActive())
          {
            Frontend.setUpPressed(true);
            menu.owner.textScreen.selectedIndex = -1;
          }
        }
        else if (menu.index == 1)
        {
          ScreenState.currentMode = ScreenState.modeBeforeWork;
            if (Frontend.isActive())
          {
            Frontend.setUpPressed(true);
            menu.owner.instructionsMenu.x = -1;
          }
        }
        else if (menu.index == 2) 
        {
          ScreenState.currentMode = ScreenState.modeDuringWork;
            if (Frontend.isActive())
          {
            Frontend.setUpPressed(true);
            menu.owner.asanaMenu.x = -1;
          }
        }
        else if (menu.index == 3)
        {
          ScreenState.currentMode = ScreenState.modeAfterWork;
            if (Frontend.isActive())
          {
            Frontend.setUpPressed(true);
            menu.owner.stretchMenu.x = -1;
          }
        }
        else if (menu.index == -1 && Frontend.isUpHeld())
        {
          Frontend.activateBanner();
        }
        else if (menu.index == ScreenState.sectionTitles.length && Frontend.isDownHeld())
        {
          Frontend.activateBanner();
        }
      }
    }
    else  if (ScreenState.currentMode == ScreenState.modeWhatIsYoga)
    {
      // The viewer handles every key here, including Back; this method does nothing more for this
      // mode.
      textScreen.handleKey(key);
    }
    else  if (ScreenState.currentMode == ScreenState.modeBeforeWork)
    {
      ScrollState instructions = instructionsMenu;
      // Back returns to the section list and resets the column, row and displayed image to the
      // first pose, so reopening this screen starts from the beginning.
      if (key == -7) // back
      {
        ScreenState.currentMode = ScreenState.modeSelect;
        instructions.x = 0;
        instructions.y = 0;
        Images.beforeWork = Images.beforeWorkImages[0][0];
        if (Frontend.isActive()){
          Frontend.setUpPressed(true);
          Frontend.setDownPressed(false);
          instructions.controller.mainMenu.index = -1;
        }
      }
      else if (key == -3) // left
      {        
        // Left and right follow the same banner sentinel steps as up and down on the section list,
        // over poseNames.length columns. Landing on a real pose resets the row to 0 and shows that
        // pose's first image.
        if (Frontend.isActive())
        {
          if (instructions.x <= ScreenState.poseNames.length - 1) instructions.x--;
          if (instructions.x < 0)
          {
            if (Frontend.hasTopBanner() && Frontend.isUpHeld() == false)
            {
              Frontend.setUpPressed(true);
              Frontend.setDownPressed(false);
              instructions.x = -1;
            }
            else if (Frontend.isUpHeld())
            {
              Frontend.setUpPressed(false);
              Frontend.setDownPressed(true);
              instructions.x = ScreenState.poseNames.length;
            }
          }
          else if (instructions.x == ScreenState.poseNames.length)
          {
            Frontend.setUpPressed(false);
            Frontend.setDownPressed(false);
            instructions.x = ScreenState.poseNames.length - 1;
          }

          if (instructions.x >= 0 && instructions.x <= ScreenState.poseNames.length - 1)
          {
            instructions.y = 0;

            Images.beforeWork = Images.beforeWorkImages[instructions.x][0];
          }
        }
        else
        {
          // Without Frontend, left wraps from the first pose to the last; the row and image are
          // reset in the same way.
          instructions.x--;

          if (instructions.x < 0) instructions.x = ScreenState.poseNames.length - 1;

          instructions.y = 0;

          Images.beforeWork = Images.beforeWorkImages[instructions.x][0];
        }
      }
      else if (key == -4) // right
      {
         if (Frontend.isActive())
         {
           if (instructions.x >= 0) instructions.x++;
           if (instructions.x > ScreenState.poseNames.length - 1)
           {
             if (Frontend.hasBottomBanner() && Frontend.isDownHeld() == false)
             {
               Frontend.setDownPressed(true);
               Frontend.setUpPressed(false);
               instructions.x = ScreenState.poseNames.length;
             }
             else if (Frontend.isDownHeld())
             {
               Frontend.setDownPressed(false);
               Frontend.setUpPressed(true);
               instructions.x = -1;
             }
           }
           else if (instructions.x == -1)
           {
             Frontend.setDownPressed(false);
             Frontend.setUpPressed(false);
             instructions.x = 0;
           }

           if (instructions.x >= 0 && instructions.x <= ScreenState.poseNames.length - 1)
           {
             instructions.y = 0;

             Images.beforeWork = Images.beforeWorkImages[instructions.x][0];
           }
         }
         else
         {
           instructions.x++;

           if (instructions.x > ScreenState.poseNames.length - 1) instructions.x = 0;

           instructions.y = 0;

           Images.beforeWork = Images.beforeWorkImages[instructions.x][0];
         }
       }
      else if (key == -1) // up
      {
        // Up or down while on a banner sentinel swaps x between -1 and poseNames.length, toggles
        // the Frontend flags and leaves y unchanged. Otherwise y moves within the current pose.
        if (instructions.x == -1)
          instructions.x = ScreenState.poseNames.length;
        else if (instructions.x == ScreenState.poseNames.length)
          instructions.x = -1;

        if (instructions.x != -1 && instructions.x != ScreenState.poseNames.length)
          instructions.y--;

        if (instructions.x == -1)
        {
          if (Frontend.isActive())
          {
            if (Frontend.hasTopBanner() && Frontend.isUpHeld() == false)
            {
              Frontend.setUpPressed(true);
              Frontend.setDownPressed(false);
            }
            else if (Frontend.isUpHeld())
            {
              Frontend.setUpPressed(false);
              Frontend.setDownPressed(true);
            }
          }
        }
        else if (instructions.x == 0)
        {
          // Each pose column wraps y against its own list: pose 0 uses beforeWorkPoseIds, pose 1
          // beforeWorkCodes and pose 2 duringWorkCodes. Example: a 3-entry beforeWorkCodes with x
          // = 1, y = 0: up gives -1, which becomes 2.
          if (instructions.y < 0)
            instructions.y = ScreenState.beforeWorkPoseIds.length - 1;
        }
        else if (instructions.x == 1)
        {
          if (instructions.y < 0)
            instructions.y = ScreenState.beforeWorkCodes.length - 1;
          else if (instructions.y > ScreenState.beforeWorkCodes.length - 1)
        	  instructions.y = ScreenState.beforeWorkCodes.length - 1;
        }
        else if (instructions.x == 2)
        {
          if (instructions.y < 0)
            instructions.y = ScreenState.duringWorkCodes.length - 1;
          else if (instructions.y > ScreenState.duringWorkCodes.length - 1)
        	  instructions.y = ScreenState.duringWorkCodes.length - 1;
        }
        else if (instructions.x == ScreenState.poseNames.length)
        {
          if (Frontend.isActive())
          {
            if (Frontend.hasTopBanner() && Frontend.isUpHeld() == false)
            {
              Frontend.setUpPressed(true);
              Frontend.setDownPressed(false);
            }
            else if (Frontend.isUpHeld())
            {
              Frontend.setUpPressed(false);
              Frontend.setDownPressed(true);
            }
          }
        }

        // The image is looked up only for a real pose column, because -1 and poseNames.length are
        // not valid array indexes.
        if (instructions.x != -1 && instructions.x != ScreenState.poseNames.length)
          Images.beforeWork = Images.beforeWorkImages[instructions.x][instructions.y];
      }
      else if (key == -2) // down
      {
        if (instructions.x == -1)
          instructions.x = ScreenState.poseNames.length;
        else if (instructions.x == ScreenState.poseNames.length)
          instructions.x = -1;

        // Down steps y forward and wraps to 0 past the end of the current pose's list, using the
        // same per-column lists as up.
        if (instructions.x != -1 && instructions.x != ScreenState.poseNames.length)
          instructions.y++;

        if (instructions.x == -1)
        {
          if (Frontend.isActive())
          {
            if (Frontend.hasBottomBanner() && Frontend.isDownHeld() == false)
            {
              Frontend.setDownPressed(true);
              Frontend.setUpPressed(false);
            }
            else if (Frontend.isDownHeld())
            {
              Frontend.setDownPressed(false);
              Frontend.setUpPressed(true);
            }
          }
        }
        else if (instructions.x == 0)
        {
          if (instructions.y > ScreenState.beforeWorkPoseIds.length - 1)
            instructions.y = 0;
        }
        else if (instructions.x == 1)
        {
          if (instructions.y > ScreenState.beforeWorkCodes.length - 1)
            instructions.y = 0;
        }
        else if (instructions.x == 2)
        {
          if (instructions.y > ScreenState.duringWorkCodes.length - 1)
            instructions.y = 0;
        }
        else if (instructions.x == ScreenState.poseNames.length)
        {
          if (Frontend.isActive())
          {
            if (Frontend.hasBottomBanner() && Frontend.isDownHeld() == false)
            {
              Frontend.setDownPressed(true);
              Frontend.setUpPressed(false);
            }
            else if (Frontend.isDownHeld())
            {
              Frontend.setDownPressed(false);
              Frontend.setUpPressed(true);
            }
          }
        }

        if (instructions.x != -1 && instructions.x != ScreenState.poseNames.length)
          Images.beforeWork = Images.beforeWorkImages[instructions.x][instructions.y];
      }
      else if (key == -6)
      {
        // Loads this pose's instructions into the shared viewer and switches to modes 10, 11 or
        // 12. With Frontend active, the viewer's selection is cleared to -1 and the up flag is
        // set.
        if (instructions.x == 0)
        {
          instructions.controller.textScreen.setText("With your palms down, sit on the floor with your legs fully stretched. >      >     Hold your right foot with your hands and put it over your left thigh until it reaches the groin. >      >     Hold your right knee using your right hand while the other hand clasps your right foot. >      >     While your right foot is firmly placed over your left thigh, hold your left foot with both hands. Place your left foot over your right thigh. Your foot's outer edge should reach your hip's crease. >      >     You have now achieved a full Lotus Asana. You can have your palms positioned upward, which is energizing or put them down which helps in grounding yourself.");
          ScreenState.currentMode = ScreenState.mode10;
          if (Frontend.isActive())
          {
            Frontend.setUpPressed(true);
            instructions.controller.textScreen.selectedIndex = -1;
          }
        }
        else if (instructions.x == 1)
        {
          instructions.controller.textScreen.setText("Start on your hands and knees. Position your hands directly beneath your shoulders and your knees directly beneath the hips. Make your back horizontal and flat. This is the 'neutral' position. When your pelvis is in neutral, your spine will be at full extension. >      >     Go back and forth like this several times to make sure you understand the movement. As you exhale, sag into your shoulders and do the incorrect action. As you inhale, lengthen the arms, lift out of the shoulders and do the correct action. >      >     When you are ready to begin, breathe in deeply. As you exhale, turn your hips into a cat tilt. Do this by gently pulling the abdominal muscles backward toward the spine. Press firmly downward with your hands in order to stay lifted out of the shoulders, and press the middle of your back toward the ceiling, rounding your spine upward. Curl your head inward.");
          ScreenState.currentMode = ScreenState.mode11;
          if (Frontend.isActive())
          {
            Frontend.setUpPressed(true);
            instructions.controller.textScreen.selectedIndex = -1;
          }

        }
        else if (instructions.x == 2)
        {
          instructions.controller.textScreen.setText("Lie down on your back with your legs straight and your feet together. Place your hands, palms down, underneath your thighs. >      >     Pressing down on your elbows, inhale and arch your back. Drop your head back so that the top of your head is on the floor, but your weight should rest on your elbows. Exhale Breathe deeply while in the position, keeping your legs and lower torso relaxed. To come out of the pose, lift your head and place it gently back down, then release the arms.");
          ScreenState.currentMode = ScreenState.mode12;
          if (Frontend.isActive())
          {
            Frontend.setUpPressed(true);
            instructions.controller.textScreen.selectedIndex = -1;
          }
        }
      }
      else if (key == -5)
      {
        // Key -5 activates a banner when x is on a sentinel or a banner flag is held.
        if (instructions.x == -1 || Frontend.isUpHeld())
        {
          Frontend.activateBanner();
        }
        else if (instructions.x == ScreenState.poseNames.length || Frontend.isDownHeld())
        {
          Frontend.activateBanner();
        }
      }
    }
    else if (ScreenState.currentMode == ScreenState.modeDuringWork)
    {
    	DragState asanas = asanaMenu;
      // Same structure as the before-work screen, over yogaForLabels.length columns, with
      // Images.duringWork as the displayed image.
      if (key == -7) // back
      {
        ScreenState.currentMode = ScreenState.modeSelect;
        asanas.controller.asanaMenu.x = 0;
        asanas.controller.asanaMenu.y = 0;
        Images.duringWork = Images.duringWorkImages[0][0];
        if (Frontend.isActive()){
          Frontend.setUpPressed(true);
          Frontend.setDownPressed(false);
          asanas.controller.mainMenu.index = -1;
        }
      }
      else if (key == -3) // left
      {
        if (Frontend.isActive())
        {
          if (asanas.x <= ScreenState.yogaForLabels.length - 1) asanas.x--;
          if (asanas.x < 0)
          {
            if (Frontend.hasTopBanner() && Frontend.isUpHeld() == false)
            {
              Frontend.setUpPressed(true);
              Frontend.setDownPressed(false);
              asanas.x = -1;
            }
            else if (Frontend.isUpHeld())
            {
              Frontend.setUpPressed(false);
              Frontend.setDownPressed(true);
              asanas.x = ScreenState.yogaForLabels.length;
            }
          }
          else if (asanas.x == ScreenState.yogaForLabels.length)
          {
            Frontend.setUpPressed(false);
            Frontend.setDownPressed(false);
            asanas.x = ScreenState.yogaForLabels.length - 1;
          }

          if (asanas.x >= 0 && asanas.x <= ScreenState.yogaForLabels.length - 1)
          {
            asanas.y = 0;

            Images.duringWork = Images.duringWorkImages[asanas.x][0];
          }
        }
        else
        {
          // Without Frontend, left and right wrap around the columns, and each move resets the row
          // and image to the column's first image.
          asanas.x--;

          if (asanas.x < 0) asanas.x =  ScreenState.yogaForLabels.length - 1;

          asanas.y = 0;

          Images.duringWork = Images.duringWorkImages[asanas.x][0];
        }
      }
      else if (key == -4) // right
      {
         if (Frontend.isActive())
         {
           if (asanas.x >= 0) asanas.x++;
           if (asanas.x > ScreenState.yogaForLabels.length - 1)
           {
             if (Frontend.hasBottomBanner() && Frontend.isDownHeld() == false)
             {
               Frontend.setDownPressed(true);
               Frontend.setUpPressed(false);
               asanas.x = ScreenState.yogaForLabels.length;
             }
             else if (Frontend.isDownHeld())
             {
               Frontend.setDownPressed(false);
               Frontend.setUpPressed(true);
               asanas.x = -1;
             }
           }
           else if (asanas.x == -1)
           {
             Frontend.setDownPressed(false);
             Frontend.setUpPressed(false);
             asanas.x = 0;
           }

           if (asanas.x >= 0 && asanas.x <= ScreenState.yogaForLabels.length - 1)
           {
             asanas.y = 0;

             Images.duringWork = Images.duringWorkImages[asanas.x][0];
           }
         }
         else
         {
           asanas.x++;

           if (asanas.x > ScreenState.yogaForLabels.length - 1) asanas.x = 0;

           asanas.y = 0;

           Images.duringWork = Images.duringWorkImages[asanas.x][0];
         }
       }
      else if (key == -1) // up
      {
        // On a real column, the row wraps against ScreenState.placeholders.length whatever the
        // column is. On a sentinel, x swaps ends and the banner flags toggle.
        if (asanas.x == -1)
          asanas.x = ScreenState.yogaForLabels.length;
        else if (asanas.x == ScreenState.yogaForLabels.length)
          asanas.x = -1;

        if (asanas.x != -1 && asanas.x != ScreenState.yogaForLabels.length)
          asanas.y--;

        if (asanas.x == -1)
        {
          if (Frontend.isActive())
          {
            if (Frontend.hasTopBanner() && Frontend.isUpHeld() == false)
            {
              Frontend.setUpPressed(true);
              Frontend.setDownPressed(false);
            }
            else if (Frontend.isUpHeld())
            {
              Frontend.setUpPressed(false);
              Frontend.setDownPressed(true);
            }
          }
        }
        else if (asanas.y < 0)
            asanas.y = ScreenState.placeholders.length - 1;
          
        else if (asanas.x == ScreenState.yogaForLabels.length)
        {
          if (Frontend.isActive())
          {
            if (Frontend.hasTopBanner() && Frontend.isUpHeld() == false)
            {
              Frontend.setUpPressed(true);
              Frontend.setDownPressed(false);
            }
            else if (Frontend.isUpHeld())
            {
              Frontend.setUpPressed(false);
              Frontend.setDownPressed(true);
            }
          }
        }

        if (asanas.x != -1 && asanas.x != ScreenState.yogaForLabels.length)
          Images.duringWork = Images.duringWorkImages[asanas.x][asanas.y];
      }
      else if (key == -2) // down
      {
        if (asanas.x == -1)
          asanas.x = ScreenState.yogaForLabels.length;
        else if (asanas.x == ScreenState.yogaForLabels.length)
          asanas.x = -1;

        if (asanas.x != -1 && asanas.x != ScreenState.yogaForLabels.length)
          asanas.y++;

        if (asanas.x == -1)
        {
          if (Frontend.isActive())
          {
            if (Frontend.hasBottomBanner() && Frontend.isDownHeld() == false)
            {
              Frontend.setDownPressed(true);
              Frontend.setUpPressed(false);
            }
            else if (Frontend.isDownHeld())
            {
              Frontend.setDownPressed(false);
              Frontend.setUpPressed(true);
            }
          }
        }
        else if (asanas.y > ScreenState.placeholders.length - 1)
            asanas.y = 0;
          
        else if (asanas.x == ScreenState.yogaForLabels.length)
        {
          if (Frontend.isActive())
          {
            if (Frontend.hasBottomBanner() && Frontend.isDownHeld() == false)
            {
              Frontend.setDownPressed(true);
              Frontend.setUpPressed(false);
            }
            else if (Frontend.isDownHeld())
            {
              Frontend.setDownPressed(false);
              Frontend.setUpPressed(true);
            }
          }
        }

        if (asanas.x != -1 && asanas.x != ScreenState.yogaForLabels.length)
          Images.duringWork = Images.duringWorkImages[asanas.x][asanas.y];
      }
      else if (key == -6)
      {
        // Loads the chosen exercise's text and switches to modes 13, 14 or 15, resetting banner
        // focus as on the other pose screens.
        if (asanas.x == 0)
        {
          asanas.controller.textScreen.setText("This exercise relieves stress and tension on your shoulders, as well as your entire upper back. Learn how to do a Shoulder Stretch in this section. >      >     Shoulder Exercises: >      >     1. Inhale as you open the arm. Do this lightly and after a few times stretch more so that you don't cause an injury. Allow your chest to raise up and forward as you do this. >      >     2. Exhale as you take the hands back into the chest. Allow your spine to curve in the opposite way. >      >     3. Keep the arms open and make smaller motions forward and back.  >      >     4. Inhaling as you come forward and exhaling as you come back.");
          ScreenState.currentMode = ScreenState.mode13;
          if (Frontend.isActive())
          {
            Frontend.setUpPressed(true);
            asanas.controller.textScreen.selectedIndex = -1;
          }
        }
        else if (asanas.x == 1)
        {
          asanas.controller.textScreen.setText("The neck is given special attention by the yoga practitioners, since they realize that it plays a large role in health and vitality. The neck is important for two main reasons. Firstly, since the nerves from the neck go tothe eyes, ears and brain, a spinal misalignment in the neck can cause vision and hearing problems, as well as problems such as headaches and poor sleep. Secondly, since major blood vessels pass through the neck to the brain, a neck misalignment can put pressure on the blood vessels and reduce the blood flow to the brain. This is a very common cause of chronic fatigue. >      >     Neck Excercise: >      >     1.First turn your head to the extreme right. >      >     2. Return it to normal position. >      >     3. Turn to the extreme left. >      >     4. Return to normal again. >      >     5. Repeat four times. >      >     6. Turning the head to the sides contracts the muscles, returning to normal position relaxes them. >      >     Benefits of the neck exercises: >      >     Improve vitality, sleep, vision and hearing Prevent headaches, since the nerves and blood vessels in the neck go to the head and brain. >      >     Caution: >      >     A lot of books include the neck roll exercise, in which the neck is rotated around clockwise and then anti-clockwise. This exercise is not recommended, since it jams the side joints of the neck, which can cause inflammation.");
          ScreenState.currentMode = ScreenState.mode14;
          if (Frontend.isActive())
          {
            Frontend.setUpPressed(true);
            asanas.controller.textScreen.selectedIndex = -1;
          }

        }
        else if (asanas.x == 2)
        {
          asanas.controller.textScreen.setText("This sequence has many arm opening yoga positions to free the chest. The chest is usually suppressed by leaning forward. Try to remember to raise your chest up so that your heart has plenty of room. Performing yoga exercises at your desk regularly will help prevent muscle soreness. >      >     Back Pain Excercise: >      >     1. This sequence has many arm opening yoga positions to free the chest. >      >     2. The chest is usually suppressed by continually leaning forward. >      >     3. Try to remember to raise your chest up so that your heart has plenty of room. >      >     4. Performing yoga exercises at your desk regularly will help prevent muscle soreness.");
          ScreenState.currentMode = ScreenState.mode15;
          if (Frontend.isActive())
          {
            Frontend.setUpPressed(true);
            asanas.controller.textScreen.selectedIndex = -1;
          }
        }
      }
      else if (key == -5)
      {
        if (asanas.x == -1 || Frontend.isUpHeld())
        {
          Frontend.activateBanner();
        }
        else if (asanas.x == ScreenState.yogaForLabels.length || Frontend.isDownHeld())
        {
          Frontend.activateBanner();
        }
      }
      
    }
    else if (ScreenState.currentMode == ScreenState.modeAfterWork)
    {
    	SelectionState stretches = stretchMenu;
      // Same structure again, over triangleLabels.length columns, with Images.afterWork as the
      // displayed image.
      if (key == -7) // back
      {
        ScreenState.currentMode = ScreenState.modeSelect;
        stretches.controller.stretchMenu.x = 0;
        stretches.controller.stretchMenu.y = 0;
        Images.afterWork = Images.afterWorkImages[0][0];
        if (Frontend.isActive()){
          Frontend.setUpPressed(true);
          Frontend.setDownPressed(false);
          stretches.controller.mainMenu.index = -1;
        }
      }
      else if (key == -3) // left
      {
        if (Frontend.isActive())
        {
          if (stretches.x <= ScreenState.triangleLabels.length - 1) stretches.x--;
          if (stretches.x < 0)
          {
            if (Frontend.hasTopBanner() && Frontend.isUpHeld() == false)
            {
              Frontend.setUpPressed(true);
              Frontend.setDownPressed(false);
              stretches.x = -1;
            }
            else if (Frontend.isUpHeld())
            {
              Frontend.setUpPressed(false);
              Frontend.setDownPressed(true);
              stretches.x = ScreenState.triangleLabels.length;
            }
          }
          else if (stretches.x == ScreenState.triangleLabels.length)
          {
            Frontend.setUpPressed(false);
            Frontend.setDownPressed(false);
            stretches.x = ScreenState.triangleLabels.length - 1;
          }

          if (stretches.x >= 0 && stretches.x <= ScreenState.triangleLabels.length - 1)
          {
            stretches.y = 0;

            Images.afterWork = Images.afterWorkImages[stretches.x][0];
          }
        }
        else
        {
          stretches.x--;

          if (stretches.x < 0) stretches.x = ScreenState.triangleLabels.length - 1;

          stretches.y = 0;

          Images.afterWork = Images.afterWorkImages[stretches.x][0];
        }
      }
      else if (key == -4) // right
      {
         if (Frontend.isActive())
         {
           if (stretches.x >= 0) stretches.x++;
           if (stretches.x > ScreenState.triangleLabels.length - 1)
           {
             if (Frontend.hasBottomBanner() && Frontend.isDownHeld() == false)
             {
               Frontend.setDownPressed(true);
               Frontend.setUpPressed(false);
               stretches.x = ScreenState.triangleLabels.length;
             }
             else if (Frontend.isDownHeld())
             {
               Frontend.setDownPressed(false);
               Frontend.setUpPressed(true);
               stretches.x = -1;
             }
           }
           else if (stretches.x == -1)
           {
             Frontend.setDownPressed(false);
             Frontend.setUpPressed(false);
             stretches.x = 0;
           }

           if (stretches.x >= 0 && stretches.x <= ScreenState.triangleLabels.length - 1)
           {
             stretches.y = 0;

             Images.afterWork = Images.afterWorkImages[stretches.x][0];
           }
         }
         else
         {
           stretches.x++;

           if (stretches.x > ScreenState.triangleLabels.length - 1) stretches.x = 0;

           stretches.y = 0;

           Images.afterWork = Images.afterWorkImages[stretches.x][0];
         }
       }
      else if (key == -1) // up
      {
        if (stretches.x == -1)
          stretches.x = ScreenState.triangleLabels.length;
        else if (stretches.x == ScreenState.triangleLabels.length)
          stretches.x = -1;

        if (stretches.x != -1 && stretches.x != ScreenState.triangleLabels.length)
          stretches.y--;

        if (stretches.x == -1)
        {
          if (Frontend.isActive())
          {
            if (Frontend.hasTopBanner() && Frontend.isUpHeld() == false)
            {
              Frontend.setUpPressed(true);
              Frontend.setDownPressed(false);
            }
            else if (Frontend.isUpHeld())
            {
              Frontend.setUpPressed(false);
              Frontend.setDownPressed(true);
            }
          }
        }
        else if (stretches.x == 0)
        {
          // Columns 0 and 1 wrap the row against afterWorkCodes and column 2 against
          // duringWorkCodesAlt. Example: a 4-entry afterWorkCodes: up from row 0 lands on row 3.
          if (stretches.y < 0)
            stretches.y = ScreenState.afterWorkCodes.length - 1;
        }
        else if (stretches.x == 1)
        {
          if (stretches.y < 0)
            stretches.y = ScreenState.afterWorkCodes.length - 1;
        }
        else if (stretches.x == 2)
        {
          if (stretches.y < 0)
            stretches.y = ScreenState.duringWorkCodesAlt.length - 1;
          else if (stretches.y > ScreenState.duringWorkCodesAlt.length - 1)
        	  stretches.y = ScreenState.duringWorkCodesAlt.length - 1;
        }
        else if (stretches.x == ScreenState.triangleLabels.length)
        {
          if (Frontend.isActive())
          {
            if (Frontend.hasTopBanner() && Frontend.isUpHeld() == false)
            {
              Frontend.setUpPressed(true);
              Frontend.setDownPressed(false);
            }
            else if (Frontend.isUpHeld())
            {
              Frontend.setUpPressed(false);
              Frontend.setDownPressed(true);
            }
          }
        }

        if (stretches.x != -1 && stretches.x != ScreenState.triangleLabels.length)
          Images.afterWork = Images.afterWorkImages[stretches.x][stretches.y];
      }
      else if (key == -2) // down
      {
        if (stretches.x == -1)
          stretches.x = ScreenState.triangleLabels.length;
        else if (stretches.x == ScreenState.triangleLabels.length)
          stretches.x = -1;

        if (stretches.x != -1 && stretches.x != ScreenState.triangleLabels.length)
          stretches.y++;

        if (stretches.x == -1)
        {
          if (Frontend.isActive())
          {
            if (Frontend.hasBottomBanner() && Frontend.isDownHeld() == false)
            {
              Frontend.setUpPressed(false);
              Frontend.setDownPressed(true);
            }
            else if (Frontend.isDownHeld())
            {
              Frontend.setUpPressed(true);
              Frontend.setDownPressed(false);
            }
          }
        }
        else if (stretches.x == 0)
        {
          // Down past the last row of the column's list wraps back to row 0.
          if (stretches.y > ScreenState.afterWorkCodes.length - 1)
        	  stretches.y = 0;
        }
        else if (stretches.x == 1)
        {
          if (stretches.y > ScreenState.afterWorkCodes.length - 1)
        	  stretches.y = 0;
        }
        else if (stretches.x == 2)
        {
          if (stretches.y > ScreenState.duringWorkCodesAlt.length - 1)
        	  stretches.y = 0;
        }
        else if (stretches.x == ScreenState.triangleLabels.length)
        {
          if (Frontend.isActive())
          {
            if (Frontend.hasBottomBanner() && Frontend.isDownHeld() == false)
            {
              Frontend.setUpPressed(false);
              Frontend.setDownPressed(true);
            }
            else if (Frontend.isDownHeld())
            {
              Frontend.setUpPressed(true);
              Frontend.setDownPressed(false);
            }
          }
        }

        if (stretches.x != -1 && stretches.x != ScreenState.triangleLabels.length)
          Images.afterWork = Images.afterWorkImages[stretches.x][stretches.y];
        
      }
      else if (key == -6)
      {
        // Loads the chosen stretch's text and switches to modes 16, 17 or 18, resetting banner
        // focus as on the other pose screens.
        if (stretches.x == 0)
        {
          stretches.controller.textScreen.setText("Lie down with your back on a Yoga Mat. >      >     Your shoulders should lie on the edge and your head rests on the mat. >      >     Lift your hips off the floor and bring your legs up, over and beyond your head. >      >     At this point, lift your back and move your legs further beyond your head. >      >     Straighten your spine and back. Move your hands towards your back. >      >     Place your arms against your upper back and try to place your hands as near as possible to the shoulder blades. Try to place your elbows at shoulder-width. If you cannot do this, put them at a somewhat wider distance from each other. By stretching your back and through your position the legs slowly move further and further backwards. Try to relax the shoulders and neck muscles through your breathing. If your breathing feels oppressed, the pressure in the heart area gets too big, you should walk backwards a little with your legs. Slowly bring your legs, one by one, back to the mat, stretch your arms away from you and slowly roll off your back downwards.");
          ScreenState.currentMode = ScreenState.mode16;
          if (Frontend.isActive())
          {
            Frontend.setUpPressed(true);
            stretches.controller.textScreen.selectedIndex = -1;
          }
        }
        else if (stretches.x == 1)
        {
          stretches.controller.textScreen.setText("The Dog pose(Adho Mukha Svanasana) is a good asana to start this exercise with. >      >     Start with the Dog position and put your right leg about one meter forward. >      >     With your right hand, grab your ankle or the under side of your lower leg and you see to it that the lower back carries your weight. Stretch the leg which is in front without bending the back or twisting your body. With your back straight and your right hip stretched backward, look at a point on the ground and breathe in and out quietly. Press your left hand against the ankle or your lower leg and twist the upper body to the right and upward. >      >     If you cannot twist any further, stretch your right hand upward. >      >     Then twist your head to the right and upward, look upwards along your arm and stretch out your neck. The better you do this exercise, the bigger will be the triangle between your leg in front, your arm and your side. Step back towards the Dog and repeat the exercise with your left leg in front.");
          ScreenState.currentMode = ScreenState.mode17;
          if (Frontend.isActive())
          {
            Frontend.setUpPressed(true);
            stretches.controller.textScreen.selectedIndex = -1;
          }

        }
        else if (stretches.x == 2)
        {
          stretches.controller.textScreen.setText("Lie flat on the floor. >      >     As you inhale, raise both legs, keeping your knees straight and your buttocks on the floor. >      >     Exhale and lower your legs. Repeat ten times. Make sure that your lower back remains flat on the floor while you bring the legs down to avoid any spinal injury.");
          ScreenState.currentMode = ScreenState.mode18;
          if (Frontend.isActive())
          {
            Frontend.setUpPressed(true);
            stretches.controller.textScreen.selectedIndex = -1;
          }
        }
      }
      else if (key == -5)
      {
        // Key -5 here activates a banner under the same conditions as on the other pose screens.
        if (stretches.x == -1 || Frontend.isUpHeld())
        {
          Frontend.activateBanner();
        }
        else if (stretches.x == ScreenState.triangleLabels.length || Frontend.isDownHeld())
        {
          Frontend.activateBanner();
        }
      }
      
    }


    else if (ScreenState.currentMode == ScreenState.mode7)
    {
      // Each text mode passes keys to the shared viewer, which holds whichever text was loaded
      // last.
      textScreen.handleKey(key);
    }

    else if (ScreenState.currentMode == ScreenState.mode8)
    {
      textScreen.handleKey(key);
    }

    else if (ScreenState.currentMode == ScreenState.mode9)
    {
      textScreen.handleKey(key);
    }
    else if (ScreenState.currentMode == ScreenState.mode10)
    {
      textScreen.handleKey(key);
    }
    else if (ScreenState.currentMode == ScreenState.mode11)
    {
      textScreen.handleKey(key);
    }
    else if (ScreenState.currentMode == ScreenState.mode12)
    {
      textScreen.handleKey(key);
    }
    else if (ScreenState.currentMode == ScreenState.mode13)
    {
      textScreen.handleKey(key);
    }
    else if (ScreenState.currentMode == ScreenState.mode14)
    {
      textScreen.handleKey(key);
    }

    else if (ScreenState.currentMode == ScreenState.mode15)
    {
      textScreen.handleKey(key);
    }
    else if (ScreenState.currentMode == ScreenState.mode16)
    {
      textScreen.handleKey(key);
    }
    else if (ScreenState.currentMode == ScreenState.mode17)
    {
      textScreen.handleKey(key);
    }
    else if (ScreenState.currentMode == ScreenState.mode18)
    {
      textScreen.handleKey(key);
    }
    
    // Every key press ends with a tick, so the screen repaints right after the key and the press
    // counts toward the banner timeout.
    onTimerTick();
  }
  /**
   * Stops the timer while the canvas is hidden. The field is set to null because a cancelled
   * java.util.Timer cannot schedule again, so showNotify must create a new one.
   */
  public final void hideNotify() 
  {
    if (timer != null)
    {
      timer.cancel();
      timer = null;
    }
  }
  public final void showNotify() 
  {
    if (timer == null)
    {
      timer = new Timer();
      // The task first runs after 100 ms and then about every 1000 ms with fixed delay, and it is
      // given this canvas.
      timer.schedule(new ControllerTimerTask(this), 100, 1000);
    }
  }
}
