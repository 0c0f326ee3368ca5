/*
 * Loads every image the app draws from the resources into static fields when an instance is
 * constructed, so one construction must come before any screen paints. The three base images also
 * serve as the section images. The grid loops build each file name from a row digit and a column
 * digit. An IOException from any load skips every load after it and is only printed, leaving those
 * fields null.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Images {
    
    public static Image logo,copyright,background,menuBarSelected,menuBar,freeAppsBar,splash,tabSelected,tabUnselected,arrowDown,arrowUp,beforeWork,duringWork,afterWork;
    
    /**
     * The grid is rows 0 to 2 by columns 0 to 4. Tile [i][j] comes from beforeworkimages followed
     * by the digits i and j, so [1][3] is loaded from /beforeworkimages13.png.
     */
    public static  Image[][] beforeWorkImages = new Image[3][5];
    public static  Image[][] duringWorkImages = new Image[3][2];
    public static  Image[][] afterWorkImages = new Image[3][6];
    
    private static Image beforeBase,duringBase,afterBase;
    
    public Images(){
        try {
        	beforeBase = Image.createImage("/beforeworkimages00.png");
        	duringBase = Image.createImage("/duringworkimages00.png");
        	afterBase = Image.createImage("/afterworkimages00.png");
        	
        	// The section images point at the same objects as the base images rather than loading
        	// a second copy.
        	beforeWork = beforeBase;
        	duringWork = duringBase;
        	afterWork = afterBase;
        	
        	for (int i = 0; i < 3; i++) {
        		for (int j = 0; j < 5; j++) {
					beforeWorkImages[i][j] = Image.createImage("/beforeworkimages" + i + j + ".png");			
				}
			}
        	
        	for (int i = 0; i < 3; i++) {
        		for (int j = 0; j < 2; j++) {
					duringWorkImages[i][j] = Image.createImage("/duringworkimages" + i + j + ".png");			
				}
			}
        	
        	for (int i = 0; i < 3; i++) {
        		for (int j = 0; j < 6; j++) {
					afterWorkImages[i][j] = Image.createImage("/afterworkimages" + i + j + ".png");			
				}
			}
        	
        	arrowDown =  Image.createImage("/arrowdown.png");
        	arrowUp   =  Image.createImage("/arrowup.png");
        	
        	logo   =  Image.createImage("/yogalogo.png");
        	copyright =  Image.createImage("/yogacopyright.png");
            background = Image.createImage("/yogabackground.png");
            menuBarSelected =  Image.createImage("/menubar1.png");
            menuBar =  Image.createImage("/menubar2.png");
            freeAppsBar =  Image.createImage("/freeapps.png");
            splash =  Image.createImage("/samsungSplash.jpg");
            tabSelected =  Image.createImage("/tabselected.png");
            tabUnselected  =  Image.createImage("/tabunselected.png");
            System.out.println("Image loaded successfully...................");
        } 
        catch (IOException ee) {
            ee.printStackTrace();
        }
    }
}
