/*
 * Main menu canvas. It builds an item list that depends on what Frontend offers, paints the items
 * as bars over a background, and moves or acts on the selection by key code. When Frontend is
 * active, the selection can also rest on a top banner at -1 or a bottom banner at items.length,
 * and banners are painted and rotated by a one-second timer. The timer runs while the screen is
 * shown and is cancelled when it is hidden. Choosing Start switches ScreenState to select mode and
 * puts up the YogaCanvas built in the constructor.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.Frontend;

public final class MenuScreen extends Canvas {
    SplashCanvas owner;
    /**
     * Built once in the constructor with this screen as its owner; choosing Start shows it.
     */
    YogaCanvas controller;
    public Menu        menu;
    public Font     	font;
    /**
     * Captured once in the constructor. paint clears only this area, and buildMenu passes it to
     * the Menu for layout.
     */
    private int 		width = 0;
    private int 		height = 0;
    /**
     * Record which optional items buildMenu included, so that keyPressed can map a selected
     * position to the same action order.
     */
    public boolean		hasFreeApps, hasRemoveAds;
    
    private Timer 						timer;
    private String [] 					items;
    private int 						frame;
    
    public MenuScreen(SplashCanvas owner){
        this.setFullScreenMode(true);
        this.owner=owner;
        this.menu = new Menu(this);
        this.controller = new YogaCanvas(this);
        this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        width  = this.getWidth();
        height = this.getHeight();
        //----Initially the mode should be menu
    	ScreenState.currentMode=ScreenState.modeMenu;
    }
    public final void showNotify(){
    	
    	// With Frontend active, the text screen gets a height 50 pixels less than the screen and
    	// the timer is restarted; otherwise the height is 10 pixels less and the timer is not
    	// started here.
    	if(Frontend.isActive())
    	{
	    	startTimer();
	    	controller.textScreen.setBounds(controller,width,height-50);
    	}else {
        	controller.textScreen.setBounds(controller,width,height-10);
		}
    }
   
    public final void hideNotify(){
        // Clearing the field lets startTimer create a fresh Timer on the next show, because a
        // cancelled Timer cannot be scheduled again.
        if (timer!=null) {
            timer.cancel();
            timer = null;
        }
    }
    
    public final void buildMenu(){
    	System.out.println("************Main Menu**********");
    	
    	// Exactly one of the four branches matches. Each stores the flags that keyPressed later
    	// uses to pick the same item order.
    	if(Frontend.hasFreeApps() && Frontend.hasRemoveAds()){
    		hasFreeApps = true;
    		hasRemoveAds = true;
    		items = new String[] { "Start", "Free Apps", "Remove Ads", "About", "Exit" };
    		menu.setItems(items, width, height);
    	}else if(Frontend.hasFreeApps() && !Frontend.hasRemoveAds()){
    		hasFreeApps = true;
    		hasRemoveAds = false;
    		items = new String[] { "Start", "Free Apps", "About", "Exit" };
    		menu.setItems(items, width, height);
    	}else if(!Frontend.hasFreeApps() && Frontend.hasRemoveAds()){
    		hasFreeApps = false;
    		hasRemoveAds = true;
    		items = new String[] { "Start", "Remove Ads", "About", "Exit" };
    		menu.setItems(items, width, height);
    	}else if(!Frontend.hasFreeApps() && !Frontend.hasRemoveAds()){
    		hasFreeApps = false;
    		hasRemoveAds = false;
    		items = new String[] { "Start", "About", "Exit" };
    		menu.setItems(items, width, height);
    	}
    	
    	// With banners active, the selection starts at -1, the top banner position, and Frontend's
    	// up flag is set; otherwise it starts on item 0.
    	if(Frontend.isActive()) {
            Frontend.setUpPressed(true);
            menu.selected = -1;
         }
    	else{
    		Frontend.setUpPressed(false);
    		menu.selected = 0;
    	}
    	
    	startTimer();
    }
    
    
    
    /**
     * Runs on the timer thread once per second; after getTimeout() ticks the counter wraps and the
     * next banners are loaded.
     */
    public final void tick() {
        frame++;
        // For example, with a timeout of 30, ticks 1 to 29 only repaint, and the 30th resets frame
        // to 0 and loads the next banners.
        if (frame >= Frontend.getTimeout()) {
            frame = 0;
            Frontend.loadNextBanners();
        }
        
        this.repaint();
    }
	private void startTimer() {
		// The null check keeps at most one timer at a time, so calling this from both showNotify
		// and buildMenu does not double the ticks. The first tick comes after 100 ms, then one
		// every 1000 ms.
		if (timer==null) {
			timer =new Timer();
			timer.schedule(new MenuTimerTask(this),100,1000);
		}
	}

	protected final void paint(Graphics gr) {
    	// A screen at least 250 pixels wide, combined with one specific user name from Frontend,
    	// gets a four-line rotate message instead of the menu.
    	if( this.getWidth() >= 250 && Frontend.getUserName().equals("J205")){
    		gr.setColor(0);
            gr.fillRect(0,0,this.getWidth(),this.getHeight());
            gr.setColor(255, 255, 255);
            gr.drawString("This application does not", this.getWidth()/2, this.getHeight()/2 - font.getHeight(), Graphics.BASELINE|Graphics.HCENTER);
            gr.drawString(" support Landscape mode.", this.getWidth()/2, this.getHeight()/2, Graphics.BASELINE|Graphics.HCENTER);
            gr.drawString("Please shift your device", this.getWidth()/2, this.getHeight()/2 + font.getHeight(), Graphics.BASELINE|Graphics.HCENTER);
            gr.drawString(" to Portrait mode.", this.getWidth()/2, this.getHeight()/2 +2*font.getHeight(), Graphics.BASELINE|Graphics.HCENTER);
    	}
    	else{
    		gr.setFont(font);
    		gr.setColor(255, 255, 255);
            // Clears the size stored in the constructor, not the current getWidth and getHeight.
            gr.fillRect(0,0,width,height);
            
            if (ScreenState.currentMode == ScreenState.modeMenu) {
            	gr.drawImage(Images.copyright, this.getWidth()/2, this.getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
            	// The background centre sits height/22 below the middle; at a height of 320 that
            	// is 160 + 14 = 174.
            	gr.drawImage(Images.background, menu.width/2, menu.height/2 + menu.height/22, Graphics.HCENTER|Graphics.VCENTER);
            	// centre the item bars vertically around the background
            	int itemY = menu.height/2 + menu.height/22 - (menu.items.length - 1) * (Images.menuBarSelected.getHeight() + menu.spacing) / 2;
            	// For example, with a height of 320, 5 items, a 30-pixel bar and spacing 2, itemY
            	// starts at 174 - 4*32/2 = 110, and each bar moves down 32.
            	for (int index = 0; index < menu.items.length; index++) {
            		if (index == menu.selected) {
            			// The selected item gets the selected bar with white text whether or not
            			// it matches Frontend's highlighted label.
            			if (menu.items[index].equals(Frontend.getHighlightedLabel())) {
            				gr.drawImage(Images.menuBarSelected, menu.width/2, itemY, Graphics.HCENTER|Graphics.VCENTER);
            				gr.setColor(255, 255, 255);
            				gr.drawString(menu.items[index], menu.width/2, itemY - Images.menuBarSelected.getHeight()/3 - 2, Graphics.TOP|Graphics.HCENTER);
            			} else {
            				gr.drawImage(Images.menuBarSelected, menu.width/2, itemY, Graphics.HCENTER|Graphics.VCENTER);
            				gr.setColor(255, 255, 255);
            				gr.drawString(menu.items[index], menu.width/2, itemY - Images.menuBarSelected.getHeight()/3 - 2, Graphics.TOP|Graphics.HCENTER);
            			}
            		} else if (menu.items[index].equals(Frontend.getHighlightedLabel())) {
            			gr.drawImage(Images.freeAppsBar, menu.width/2, itemY, Graphics.HCENTER|Graphics.VCENTER);
            			gr.setColor(255, 0, 0);
            			gr.drawString(menu.items[index], menu.width/2, itemY - Images.menuBarSelected.getHeight()/3 - 2, Graphics.TOP|Graphics.HCENTER);
            		} else {
            			gr.drawImage(Images.menuBar, menu.width/2, itemY, Graphics.HCENTER|Graphics.VCENTER);
            			gr.setColor(255, 255, 255);
            			gr.drawString(menu.items[index], menu.width/2, itemY - Images.menuBar.getHeight()/3 - 2, Graphics.TOP|Graphics.HCENTER);
            		}
            		// The step always uses the selected bar's height, so every bar is spaced
            		// alike, whatever image it uses.
            		itemY += Images.menuBarSelected.getHeight() + menu.spacing;
            	}
            	// Banners are drawn last, over the menu, after the clip is reset to the full
            	// screen. Each is scaled to its own width and a height of 25.
            	if (Frontend.isActive()) {
            		gr.setClip(0, 0, this.getWidth(), this.getHeight());
            		Frontend.updateBounds(this.getWidth(), this.getHeight(), 2, this.getHeight() - 2);
            		Frontend.scaleTopBanner(Frontend.getTopBannerWidth(), 25);
            		Frontend.scaleBottomBanner(Frontend.getBottomBannerWidth(), 25);
            		Frontend.paintTopBanner(gr);
            		Frontend.paintBottomBanner(gr);
            	}
            }
    	}
    }

    /**
     * Only acts in menu mode: -1 and -2 move the selection and -5 acts on it. Any other code, or
     * any other mode, only reaches the repaint at the end.
     */
    public final void keyPressed(int keyChar) {
    	
        if (ScreenState.currentMode == ScreenState.modeMenu) {
        	// with banners active, index -1 is the top banner and items.length the bottom banner
        	if (keyChar == -1) {
        		if (Frontend.isActive()) {
        			// The selection is decreased only from item positions. From the bottom banner
        			// (items.length) it is not decreased, and the last else-if moves it to the
        			// last item.
        			if (menu.selected <= menu.items.length - 1) {
        				menu.selected--;
        			}
        			if (menu.selected < 0) {
        				// Moving up past item 0 goes to the top banner if there is one, else it
        				// stays on item 0. Pressing up again on the top banner wraps to the bottom
        				// banner.
        				if (Frontend.hasTopBanner() && !Frontend.isUpHeld()) {
        					Frontend.setUpPressed(true);
        					Frontend.setDownPressed(false);
        					menu.selected = -1;
        				} else if (Frontend.isUpHeld()) {
        					Frontend.setUpPressed(false);
        					Frontend.setDownPressed(true);
        					menu.selected = menu.items.length;
        				} else {
        					menu.selected = 0;
        				}
        			} else if (menu.selected == menu.items.length) {
        				Frontend.setUpPressed(false);
        				Frontend.setDownPressed(false);
        				menu.selected = menu.items.length - 1;
        			}
        		} else {
        			// Without banners the selection wraps, so up from item 0 goes to the last
        			// item, which is 4 with five items.
        			menu.selected--;
        			if (menu.selected == -1) {
        				menu.selected = menu.items.length - 1;
        			}
        		}
        	} else if (keyChar == -2) {
        		if (Frontend.isActive()) {
        			// The top banner position (-1) is not increased here, so the final else-if
        			// moves it to item 0.
        			if (menu.selected >= 0) {
        				menu.selected++;
        			}
        			// Moving down past the last item goes to the bottom banner if there is one,
        			// else it stays on the last item. Pressing down again on the bottom banner
        			// wraps to the top banner.
        			if (menu.selected > menu.items.length - 1) {
        				if (Frontend.hasBottomBanner() && !Frontend.isDownHeld()) {
        					Frontend.setDownPressed(true);
        					Frontend.setUpPressed(false);
        					menu.selected = menu.items.length;
        				} else if (Frontend.isDownHeld()) {
        					Frontend.setDownPressed(false);
        					Frontend.setUpPressed(true);
        					menu.selected = -1;
        				} else {
        					menu.selected = menu.items.length - 1;
        				}
        			} else if (menu.selected == -1) {
        				Frontend.setDownPressed(false);
        				Frontend.setUpPressed(false);
        				menu.selected = 0;
        			}
        		} else {
        			// Without banners, down from the last item wraps to item 0.
        			menu.selected++;
        			if (menu.selected == menu.items.length) {
        				menu.selected = 0;
        			}
        		}
        	} else if (keyChar == -5) {
        		// The action for each position depends on which optional items buildMenu added.
        		// Start is always 0, the final item shows Frontend's exit screen either directly
        		// or through MyMidlet.showNextScreen, and the one before it calls
        		// MyMidlet.stopGame. The -1 and items.length positions activate a banner only
        		// while the matching held flag is set.
        		if (menu.screen.hasFreeApps && menu.screen.hasRemoveAds) {
        			if (menu.selected == 0) {
        				// Start: with banners, the YogaCanvas cursor starts at -1 and Frontend
        				// shows the canvas; otherwise the cursor starts on the first section and
        				// the display is set directly.
        				ScreenState.currentMode = ScreenState.modeSelect;
        				if (Frontend.isActive()) {
        					Frontend.setUpPressed(true);
        					menu.screen.controller.mainMenu.index = -1;
        					Frontend.showDisplayable(menu.screen.controller);
        				} else {
        					Frontend.setUpPressed(false);
        					menu.screen.controller.mainMenu.index = 0;
        					menu.screen.owner.owner.display.setCurrent(menu.screen.controller);
        				}
        			} else if (menu.selected == 1) {
        				Frontend.showFreeApps();
        			} else if (menu.selected == 2) {
        				Frontend.showRemoveAds();
        			} else if (menu.selected == 3) {
        				menu.screen.owner.owner.stopGame();
        			} else if (menu.selected == 4) {
        				if (Frontend.isActive()) {
        					Frontend.showDisplayable(Frontend.getExitScreen());
        				} else {
        					menu.screen.owner.owner.showNextScreen();
        				}
        			} else if (menu.selected == -1 && Frontend.isUpHeld()) {
        				Frontend.activateBanner();
        			} else if (menu.selected == menu.items.length && Frontend.isDownHeld()) {
        				Frontend.activateBanner();
        			}
        		} else if (menu.screen.hasFreeApps && !menu.screen.hasRemoveAds) {
        			if (menu.selected == 0) {
        				ScreenState.currentMode = ScreenState.modeSelect;
        				if (Frontend.isActive()) {
        					Frontend.setUpPressed(true);
        					menu.screen.controller.mainMenu.index = -1;
        					Frontend.showDisplayable(menu.screen.controller);
        				} else {
        					Frontend.setUpPressed(false);
        					menu.screen.controller.mainMenu.index = 0;
        					menu.screen.owner.owner.display.setCurrent(menu.screen.controller);
        				}
        			} else if (menu.selected == 1) {
        				Frontend.showFreeApps();
        			} else if (menu.selected == 2) {
        				menu.screen.owner.owner.stopGame();
        			} else if (menu.selected == 3) {
        				if (Frontend.isActive()) {
        					Frontend.showDisplayable(Frontend.getExitScreen());
        				} else {
        					menu.screen.owner.owner.showNextScreen();
        				}
        			} else if (menu.selected == -1 && Frontend.isUpHeld()) {
        				Frontend.activateBanner();
        			} else if (menu.selected == menu.items.length && Frontend.isDownHeld()) {
        				Frontend.activateBanner();
        			}
        		} else if (!menu.screen.hasFreeApps && menu.screen.hasRemoveAds) {
        			if (menu.selected == 0) {
        				ScreenState.currentMode = ScreenState.modeSelect;
        				if (Frontend.isActive()) {
        					Frontend.setUpPressed(true);
        					menu.screen.controller.mainMenu.index = -1;
        					Frontend.showDisplayable(menu.screen.controller);
        				} else {
        					Frontend.setUpPressed(false);
        					menu.screen.controller.mainMenu.index = 0;
        					menu.screen.owner.owner.display.setCurrent(menu.screen.controller);
        				}
        			} else if (menu.selected == 1) {
        				Frontend.showRemoveAds();
        			} else if (menu.selected == 2) {
        				menu.screen.owner.owner.stopGame();
        			} else if (menu.selected == 3) {
        				if (Frontend.isActive()) {
        					Frontend.showDisplayable(Frontend.getExitScreen());
        				} else {
        					menu.screen.owner.owner.showNextScreen();
        				}
        			} else if (menu.selected == -1 && Frontend.isUpHeld()) {
        				Frontend.activateBanner();
        			} else if (menu.selected == menu.items.length && Frontend.isDownHeld()) {
        				Frontend.activateBanner();
        			}
        		} else if (!menu.screen.hasFreeApps && !menu.screen.hasRemoveAds) {
        			if (menu.selected == 0) {
        				ScreenState.currentMode = ScreenState.modeSelect;
        				if (Frontend.isActive()) {
        					Frontend.setUpPressed(true);
        					menu.screen.controller.mainMenu.index = -1;
        					Frontend.showDisplayable(menu.screen.controller);
        				} else {
        					Frontend.setUpPressed(false);
        					menu.screen.controller.mainMenu.index = 0;
        					menu.screen.owner.owner.display.setCurrent(menu.screen.controller);
        				}
        			} else if (menu.selected == 1) {
        				menu.screen.owner.owner.stopGame();
        			} else if (menu.selected == 2) {
        				if (Frontend.isActive()) {
        					Frontend.showDisplayable(Frontend.getExitScreen());
        				} else {
        					menu.screen.owner.owner.showNextScreen();
        				}
        			} else if (menu.selected == -1 && Frontend.isUpHeld()) {
        				Frontend.activateBanner();
        			} else if (menu.selected == menu.items.length && Frontend.isDownHeld()) {
        				Frontend.activateBanner();
        			}
        		}
        	}
        }
        // Repaints after every key so that the new selection and banner focus show at once.
        this.repaint();
    }
   
}
