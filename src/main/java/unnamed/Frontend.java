package unnamed;

import app.MyMidlet;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Static entry points through which the application uses the core.
 */
public final class Frontend
{
	/** The application's menu screen. */
	protected Displayable menuScreen;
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
	 * @param menuScreen the application's menu screen
	 */
	public Frontend (MyMidlet parent, Displayable menuScreen)
	{
		midlet = parent;
		this.menuScreen = menuScreen;

		core = new Core (this);
	}

	public static final void showDisplayable (Displayable d)
	{
		core.loader.setTarget(d);
		Flags.state = 0;
		Core.wake(core.loader);
        // The loader is started only on the first show. Later calls only retarget it and
        // reattach it.
        if (firstShow)
        {
            firstShow = false;
            core.loader.start();
        }
	}

	
	public static final void updateBounds(int width,int height,int top,int bottom)
	{
		// The top argument is ignored and 2 is always passed.
		core.layout(width,height,2,bottom);
	}
	
	public static final void paintTopBanner(Graphics g)
	{
		if(!Settings.disabled)
		core.paintTopBanner(g);
	}
	
	public static final void paintBottomBanner(Graphics g)
	{
		if(!Settings.disabled)
		core.paintBottomBanner(g);	
	}
	
	public static final void activateBanner()
	{
		core.activateBanner();
	}

	public static final int getTopBannerHeight()
	{
		if(core.topBanner != null)
		return core.topBanner.getHeight();
		else
		return Core.defaultTopImage.getHeight();
	}

	public static final int getTopBannerWidth()
	{
		if(core.topBanner != null)
			return core.topBanner.getWidth();
		else
			return Core.defaultTopImage.getWidth();
	}

	public static final int getBottomBannerWidth()
	{
		if(core.bottomBanner != null)
			return core.bottomBanner.getWidth();
		else
			return Core.defaultBottomImage.getWidth();
	}
	
	public static final void scaleTopBanner(final int width, int height)
	{
		// The height argument is ignored, and the banner is scaled to a height of 25 with
		// the width passed.
		if(core.topBanner != null)
			core.topBanner =  Core.scaleImage(core.topBanner,width,25);
	}

	public static final void scaleBottomBanner(final int width, int height)
	{
		if(core.bottomBanner != null)
		   core.bottomBanner =  Core.scaleImage(core.bottomBanner,width,25);
	}
	
	public static final boolean hasTopBanner()
	{
		if(!Settings.disabled)
		if(Core.isReady())
		{
			return Core.hasTopBanner();
		}
		return false;
	}
	
	public static final boolean hasBottomBanner()
	{
		if(!Settings.disabled)
		if(Core.isReady())
		{
			return Core.hasBottomBanner();
		}
		return false;
	}
	
	//	 a call to determine whether the banners are active.
	public static final boolean isActive()
	{
		// When the settings have disabled the core, every query reports inactive and the paint and
		// banner calls do nothing.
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
	
	public static final void loadNextBanners()
	{
		if(!Settings.disabled)
		core.loadNextBanners();
	}
	
	public static final void showFreeApps()
	{
		core.showFreeApps();
	}
	
	public static final void showRemoveAds()
	{
		core.showRemoveAds();
	}
	
	public static void pauseCore()
	{
		core.pause();
		
	}

	public static final boolean hasFreeApps()
	{
		return core.hasFreeApps();
	}

	public static final boolean hasRemoveAds()
	{
		if(!Settings.disabled)
		return core.hasRemoveAds();
		return false;
	}
	
	public static final String getHighlightedLabel()
	{
		return core.getHighlightedLabel();
	}
	
	
public static final void checkRegistration()
{
	Core.running = true;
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
		Core.running = true;
		boolean d = core.isExiting();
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
							core.showAdScreen();
						}
					}
					else
					{
						if(Settings.mode==0)
						{
							core.showAdScreen();
						}
						else
						{
							if(!core.hasFreeApps())
							{
								core.showAdScreen();
							}
						}
					}
				}
                else
                {
                    core.showAdScreen();
                }
		}
		Core.flushAll();
	}

	
	public static final Displayable getExitScreen()
	{
		try
		{
		Core.running = false; 
		Session.mode = 1;
		core.adScreen.startAdLoaders();

		}catch (Exception e) {
			// If initialisation fails, the banners are dropped but the ad screen is still returned.
			Core.reset();
		}
		return core.adScreen;
	}

	protected static final boolean hasScreen()
	{
		return core.hasFreeApps();
	}
	
	

}
// EOF
