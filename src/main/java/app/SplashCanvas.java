/*
 * Splash sequence shown first. The constructor builds the menu screen that MyMidlet later hands to
 * Frontend, and schedules a SplashTimerTask every second. Each paint advances frame, and the frame
 * count picks what is drawn.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Frontend;

public final class SplashCanvas extends Canvas 
{
	MyMidlet owner;
	public MenuScreen menuScreen;
	private Timer timer;
	private int frame=0;


	public SplashCanvas(MyMidlet owner)
	{    
		this.setFullScreenMode(true);
		this.owner=owner;
		menuScreen=new MenuScreen(this);
		
		timer =new Timer();
		if (timer==null) {
			timer =new Timer();
		}
		timer.schedule(new SplashTimerTask(this),100,1000);
		
	}
	public final void paint(Graphics gr)
	{
		frame++;
		gr.setColor(0);
	    gr.fillRect(0, 0, this.getWidth(), this.getHeight());
		if (frame <= 3)
		{
			if( Frontend.getUserName().equals("J216") ){
				gr.drawImage(Images.splash, 0, 0, Graphics.TOP|Graphics.LEFT);
			}
			else {
				gr.drawImage(Images.logo, 0, 0, Graphics.TOP|Graphics.LEFT);
			}
		}
		else if (frame > 3 && frame <= 6) {
			gr.drawImage(Images.copyright, 0, 0, Graphics.TOP|Graphics.LEFT);
		}
		else if (frame > 6) {
			if (timer!=null) {
				timer.cancel();
				timer = null;
			}
			Frontend.checkRegistration();
		}
	}

	public final void requestRepaint()
	{
		this.repaint();
	}

}
