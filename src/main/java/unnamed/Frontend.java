package unnamed;

import app.MyMidlet;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Static entry points through which the application uses the core.
 */
public final class Frontend
{
	/** The device Display. */
	protected Displayable display;
	/** The core instance. */
	private static Core core;
	/** The parent midlet instance. */
	protected static MyMidlet midlet;
    private static boolean firstShow = true;
	protected static void resetState ()
	{
		Frontend.midlet.splash.menuScreen.buildMenu ();
	}
	
	public static String getUserName()
	{
		return Core.userName.trim();
	}


	/**
	 * Constructor.
	 * 
	 * @param parent the parent MIDlet
	 * @param display the device display
	 */
	public Frontend (MyMidlet parent, Displayable display)
	{
		midlet = parent;
		this.display = display;

		core = new Core (this);
	}

	public static final void showDisplayable (Displayable d)
	{
		core.display.setTarget(d);
		Flags.state = 0;
		Core.attach(core.display);
        // The core display is started only on the first show. Later calls only retarget it and
        // reattach it.
        if (firstShow)
        {
            firstShow = false;
            core.display.start();
        }
	}

	
	public static final void updateBounds(int x,int y,int technique,int h)
	{
		// The technique argument is ignored and 2 is always passed.
		core.layout(x,y,2,h);
	}
	
	public static final void paintLayer(Graphics g)
	{
		if(!Settings.disabled)
		core.paintFront(g);
	}
	
	public static final void paintOverlay(Graphics g)
	{
		if(!Settings.disabled)
		core.paintBack(g);	
	}
	
	public static final void clearCurrent()
	{
		core.clear();
	}

	public static final int getRegionHeight()
	{
		if(core.primaryRegion != null)
		return core.primaryRegion.getHeight();
		else
		return Core.fallbackRegion.getHeight();
	}

	public static final int getRegionWidth()
	{
		if(core.primaryRegion != null)
			return core.primaryRegion.getWidth();
		else
			return Core.fallbackRegion.getWidth();
	}

	public static final int getSecondaryWidth()
	{
		if(core.secondaryRegion != null)
			return core.secondaryRegion.getWidth();
		else
			return Core.fallbackSecondary.getWidth();
	}
	
	public static final void resizePrimary(final int placementRGB, int height)
	{
		// The height argument is ignored, and the region is scaled to a height of 25 with
		// placementRGB used as the width.
		if(core.primaryRegion != null)
			core.primaryRegion =  Core.scaleImage(core.primaryRegion,placementRGB,25);
	}

	public static final void resizeSecondary(final int placementRGB, int height)
	{
		if(core.secondaryRegion != null)
		   core.secondaryRegion =  Core.scaleImage(core.secondaryRegion,placementRGB,25);
	}
	
	public static final boolean canScrollUp()
	{
		if(!Settings.disabled)
		if(Core.isReady())
		{
			return Core.canScrollUp();
		}
		return false;
	}
	
	//	 a call to determine whether we can scroll down at all.
	public static final boolean canScrollDown()
	{
		if(!Settings.disabled)
		if(Core.isReady())
		{
			return Core.canScrollDown();
		}
		return false;
	}
	
	//	 a call to determine whether the scroll region is active.
	public static final boolean isActive()
	{
		// When the settings have disabled the core, every query reports inactive and the paint and
		// scroll calls do nothing.
		if(Settings.disabled)
		{
		return false;
		}
		return Core.isReady();
	}
	
	public static final void setUpPressed(boolean val)
	{
		// When the core is not ready, the pressed state is cleared, whatever value was requested.
		if(Core.isReady())
		{
			core.setUp(val);
		}
		else
			core.setUp(false);
	}

	public static final void setDownPressed(boolean val)
	{
		if(Core.isReady())
		{
			core.setDown(val);
		}
		else
			core.setDown(false);
	}
	
	
	public static final boolean isUpHeld()
	{
		if(Core.isReady())
		{
			return core.upHeld();
		}
		return false;
	}

	public static final boolean isDownHeld()
	{
		if(Core.isReady())
		{
			return core.downHeld();
		}
		return false;
	}
	
	public static final int getTimeout()
	{
		int delay=0;
		try {
		delay = Integer.parseInt(core.timeout);
		// A timeout of zero or an unparsable value falls back to 30.
		if(delay == 0)
		{
			delay=30;//Default to 30 if the timeout is 0 
		}
		}catch(Exception e){e.printStackTrace();delay=30;}
		
		return delay;
	}
	
	public static final void resetScroll()
	{
		if(!Settings.disabled)
		core.advance();
	}
	
	public static final void flushFrame()
	{
		core.flush();
	}
	
	public static final void refresh()
	{
		core.refresh();
	}
	
	public static void pauseCore()
	{
		core.pause();
		
	}

	public static final boolean checkFlag()
	{
		return core.checkFlag();
	}

	public static final boolean isVisible()
	{
		if(!Settings.disabled)
		return core.isVisible();
		return false;
	}
	
	public static final String getToken()
	{
		return core.getToken();
	}
	
	
public static final void checkRegistration()
{
	Core.registered = true;
	// The first login with flag "0" is followed by one with flag "1" only when it answers "1". Any
	// other response shows the registration canvas instead of moving on.
	if(!core.registration.isReady())
	{
		System.out.println("Hello isUserRegistered called");
		String Response;
		Response = core.registration.actions.login("test@abc.com",
				Core.userName, Core.password,  DeviceInfo.imei,"nuvora", "0");

		System.out.println("Response"+Response + " for " + DeviceInfo.imei);
		
		if (Response.equals("1"))
		{


			Response = core.registration.actions.login("test@abc.com",
					Core.userName, Core.password, DeviceInfo.imei, "nuvora", "1");
			 
			if (Response.equals("1"))
			{
				core.registration.registerAccount(true, DeviceInfo.imei, "");
			}
		
			advanceScreen();
		}
		else {
			 midlet.display.setCurrent(core.registration);

		}
	}
	else
		advanceScreen();
}


	static final void advanceScreen ()
	{
		Core.registered = true;
		boolean d = core.isRegistered();
		if (! d)
		{
				// The repeated d and isActive checks always agree, so the inner else branches
				// never run. When the core is inactive the menu is shown. When it is active, the
				// screen is shown if Settings.mode is 0 or there are no free apps.
				if (! d)
				{
					if (! Frontend.isActive ())
					{
						if(! Frontend.isActive ())
						{
							core.showMenu();
						}else
						{
							core.showScreen();
						}
					}
					else
					{
						if(Settings.mode==0)
						{
							core.showScreen();
						}
						else
						{
							if(!core.hasFreeApps())
							{
								core.showScreen();
							}
						}
					}
				}
                else
                {
                    core.showScreen();
                }
		}
		Core.flushAll();
	}

	
	public static final Displayable getMainScreen()
	{
		
		Displayable ret;
		
		try
		{
		Core.registered = false; 
		Session.mode = 1;
		core.mainScreen.startAdLoaders();

		}catch (Exception e) {
			// If initialisation fails, the core is reset but the main screen is still returned.
			Core.reset();
		}
		ret = core.mainScreen;
		return ret;
	}

	protected static final boolean hasScreen()
	{
		return core.hasFreeApps();
	}
	
	

}
// EOF
