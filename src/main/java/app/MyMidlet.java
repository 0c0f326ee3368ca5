/*
 * MIDlet entry point. The constructor loads all images, builds the splash canvas (which in turn
 * builds the menu screen) and creates Frontend with that menu screen. It then passes 240, 320, 2
 * and 300 to Frontend.updateBounds and loads banners; startApp shows the splash.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Frontend;

public class MyMidlet extends MIDlet {
	public SplashCanvas splash; 
    public Display display = null;
	private Frontend frontend;

    public MyMidlet(){
        display = Display.getDisplay(this);
        
        // Must run before any canvas is built, because every paint reads the static images this
        // fills.
        new Images();
        splash= new SplashCanvas(this);

        frontend=new Frontend(this,splash.menuScreen);
        
    	Frontend.updateBounds(240,320,2, 300);
    	Frontend.loadNextBanners();
    }
    public void startApp() {
        
        display.setCurrent(splash);   
    }
    public final void showNextScreen(){
    	display.setCurrent(Frontend.getExitScreen());
    }
    
    
    public final void stopGame(){
    	Frontend.pauseCore();
    }
    public void pauseApp() {

    }

    
    public void destroyApp(boolean unconditional) {
        try{
            notifyDestroyed();
        }catch(Exception ex){
            ex.getMessage();
        }
     }
    
}
