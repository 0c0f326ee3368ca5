package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The engine behind Frontend: the settings read from the JAD, the registration and ad screens,
 * the two banners (top and bottom) that the application's screens draw, the menu answers and the
 * connectivity check.
 */
final class Core
{
	/** The distributor's code and password, and what is sent with every ad request. */
	static String userName, password, appName, partnerId, clientVersion, locale, channel;
	/** Ids sent with the clicks on the ad screen's own links. */
	static String continueAdId = "continue";
	static String removeAdsId = "removeads";
	static String emptyString = "";
	/** Cleared once the exit screen was asked for; the next screen then ends the MIDlet. */
	static boolean running;
	/** Set once the application proper has started; the connectivity check runs only then. */
	static boolean checkEnabled;
	/** Blank images that stand in for a banner that could not be loaded. */
	static Image defaultTopImage, defaultBottomImage;
	/** The one instance, for the static entry points. */
	static Core engine;

	protected Settings settings;
	protected Storage deviceStore;
	protected RegistrationCanvas registration;
	/** Shows the next screen once the banners are refreshed. */
	protected Loader loader;
	protected AdCanvas adScreen;
	protected WebService webService;
	/** Seconds between ad refreshes. */
	protected String timeout;
	protected String continueUrl, moreAppsUrl, removeAdsUrl;
	/** No header or footer image is configured, so the ad screen draws these texts. */
	protected Image headerImage, footerImage;
	protected String headerText = "Continue";
	protected String footerText = "More Apps";
	/** The top and bottom banners, null until one is loaded. */
	protected Image topBanner, bottomBanner;

	private Frontend frontend;
	private String serverUrl;
	private String topBannerUrl, topBannerId, bottomBannerUrl, bottomBannerId;
	private boolean up, down;
	private int width, height, top, bottom;

	Core(Frontend frontend)
	{
		this.frontend = frontend;
		// Assigned before the objects below are built, so Core.engine is already set while they
		// are constructed.
		engine = this;
		userName = property("Ad-User");
		password = property("Ad-Password");
		partnerId = property("Ad-Partner");
		channel = property("Ad-Channel");
		appName = property("MIDlet-Name");
		clientVersion = property("MIDlet-Version");
		// System.getProperty gives null when the platform doesn't define this. Unlike the JAD
		// values, locale can be null.
		locale = System.getProperty("microedition.locale");
		timeout = property("Ad-Refresh");
		// A missing Ad-Refresh becomes "0", so timeout is never empty.
		if (timeout.length() == 0)
		{
			timeout = "0";
		}
		serverUrl = property("Ad-Server");
		continueUrl = property("Ad-Continue");
		moreAppsUrl = property("Ad-More-Apps");
		removeAdsUrl = property("Ad-Remove-Ads");

		settings = new Settings();
		deviceStore = new Storage("deviceStore");
		new DeviceInfo(this);
		registration = new RegistrationCanvas(this);
		loader = new Loader(this);
		adScreen = new AdCanvas(this);
		webService = new WebService(serverUrl);
		// Mutable images, which MIDP fills with white, sized 200x25.
		defaultTopImage = Image.createImage(200, 25);
		defaultBottomImage = Image.createImage(200, 25);
	}

	/** A JAD attribute, "" when it is missing. */
	private static String property(String key)
	{
		String value = Frontend.midlet.getAppProperty(key);
		// Missing attributes become "" and present ones are trimmed, so callers test length()
		// rather than null.
		return value == null ? "" : value.trim();
	}

	static boolean isReady()
	{
		// True as soon as either banner is loaded.
		return hasTopBanner() || hasBottomBanner();
	}

	static boolean hasTopBanner()
	{
		return engine.topBanner != null;
	}

	static boolean hasBottomBanner()
	{
		return engine.bottomBanner != null;
	}

	void setUp(boolean val)
	{
		up = val;
	}

	void setDown(boolean val)
	{
		down = val;
	}

	boolean upHeld()
	{
		return up;
	}

	boolean downHeld()
	{
		return down;
	}

	/**
	 * Keeps where the banners go: the top one starts at top, the bottom one ends at bottom, both
	 * centred on the width.
	 */
	void layout(int width, int height, int top, int bottom)
	{
		this.width = width;
		this.height = height;
		this.top = top;
		this.bottom = bottom;
	}

	void paintTopBanner(Graphics g)
	{
		paintBanner(g, topBanner, top, Graphics.TOP, up);
	}

	void paintBottomBanner(Graphics g)
	{
		paintBanner(g, bottomBanner, bottom, Graphics.BOTTOM, down);
	}

	/** Draws a banner, framed while it has the focus. */
	private void paintBanner(Graphics g, Image banner, int y, int anchor, boolean focused)
	{
		if (banner == null)
		{
			return;
		}
		// The anchor combines the vertical edge with HCENTER, so x is the banner's centre, not its
		// left edge.
		g.drawImage(banner, width / 2, y, anchor | Graphics.HCENTER);
		if (focused)
		{
			g.setColor(0xFF0000);
			// drawRect covers w+1 by h+1 pixels, so the -1 keeps the frame on the banner. For a
			// bottom banner the top edge is y minus its height. Example: a 200x25 banner, width
			// 240, bottom 320 gives a frame from (20, 295) to (219, 319).
			g.drawRect(width / 2 - banner.getWidth() / 2, anchor == Graphics.TOP ? y : y - banner.getHeight(), banner.getWidth() - 1, banner.getHeight() - 1);
		}
	}

	/** Opens the banner that has the focus. */
	void activateBanner()
	{
		// When both flags are set, the top banner wins.
		if (up && topBanner != null)
		{
			open(topBannerUrl, topBannerId);
		}
		else if (down && bottomBanner != null)
		{
			open(bottomBannerUrl, bottomBannerId);
		}
	}

	/**
	 * Asks the platform for the URL and records the click, as the ad screen does for its items.
	 */
	private void open(String url, String adId)
	{
		try
		{
			// platformRequest returns true when the MIDlet must exit before the platform can
			// handle the URL.
			if (Frontend.midlet.platformRequest(url))
			{
				Frontend.midlet.notifyDestroyed();
			}
			webService.trackClick(adId, appName.trim(), userName.trim(), channel);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Fetches the next two banners, then checks the connectivity. */
	void loadNextBanners()
	{
		loadBanner(true);
		loadBanner(false);
		// Each call starts a new check thread.
		new Thread(new PeriodicCheckTask(this)).start();
	}

	/**
	 * Loads the next banner of one slot from an answer "content~url~id". A text answer or a
	 * failure leaves the banner as it was.
	 */
	private void loadBanner(boolean topSlot)
	{
		try
		{
			String w = String.valueOf(width), h = String.valueOf(height);
			String[] ad = splitString(ResponseParser.parse(topSlot
					? webService.getSecondAds(userName, appName, w, h, partnerId, clientVersion, DeviceInfo.imei, DeviceInfo.userAgent, locale, channel)
					: webService.getThirdAds(userName, appName, w, h, partnerId, clientVersion, DeviceInfo.imei, DeviceInfo.userAgent, locale, channel)), "~");
			// Anything with fewer than three parts, or not starting with "http:", is taken as a
			// text answer and skipped. A null answer throws in splitString and ends up in the
			// catch.
			if (ad.length < 3 || !ad[0].startsWith("http:"))
			{
				return;
			}
			// The image is loaded before any field is set. A failed download therefore leaves the
			// slot's url, id and image unchanged together.
			Image banner = loadImage(ad[0].trim());
			if (topSlot)
			{
				topBannerUrl = ad[1].trim();
				topBannerId = ad[2].trim();
				topBanner = banner;
			}
			else
			{
				bottomBannerUrl = ad[1].trim();
				bottomBannerId = ad[2].trim();
				bottomBanner = banner;
			}
		}
		catch (Exception e)
		{
			System.out.println("Banner not loaded: " + e);
		}
	}

	/** Nearest-pixel scaling of an image to the given size. */
	static Image scaleImage(Image image, int width, int height)
	{
		int sourceWidth = image.getWidth();
		int sourceHeight = image.getHeight();
		int[] source = new int[sourceWidth * sourceHeight];
		image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] scaled = new int[width * height];
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				// Each target pixel takes the nearest source pixel below it. Example: source 100
				// wide, target 50 wide, x = 3 reads source column 6.
				scaled[y * width + x] = source[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
			}
		}
		// The true argument keeps the alpha channel of the source pixels.
		return Image.createRGBImage(scaled, width, height, true);
	}

	Image loadImage(String url) throws IOException
	{
		HttpConnection connection = (HttpConnection) Connector.open(url);
		try
		{
			byte[] data = WebService.read(connection);
			return Image.createImage(data, 0, data.length);
		}
		finally
		{
			// Closed in finally, so the connection is released when decoding fails too.
			connection.close();
		}
	}

	/** The parts of s between the delimiters, empty parts included. */
	static String[] splitString(String s, String delimiter)
	{
		Vector parts = new Vector();
		int start = 0;
		// The delimiter must not be empty, or indexOf keeps returning start and the loop never
		// ends. Example: "a~~b" gives "a", "", "b", and "" gives one empty part.
		for (int end = s.indexOf(delimiter); end != -1; end = s.indexOf(delimiter, start))
		{
			parts.addElement(s.substring(start, end));
			start = end + delimiter.length();
		}
		parts.addElement(s.substring(start));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	/** Whether the menu offers Free Apps: a more-apps URL is set. */
	boolean hasFreeApps()
	{
		return moreAppsUrl.length() > 0;
	}

	/** Whether the menu offers Remove Ads: a remove-ads URL is set. */
	boolean hasRemoveAds()
	{
		return removeAdsUrl.length() > 0;
	}

	/** The label of the menu item the engine promotes. */
	String getHighlightedLabel()
	{
		return "Free Apps";
	}

	void showFreeApps()
	{
		open(moreAppsUrl, removeAdsId);
	}

	void showRemoveAds()
	{
		open(removeAdsUrl, removeAdsId);
	}

	void showMenu()
	{
		Frontend.resetState();
		Frontend.midlet.display.setCurrent(frontend.menuScreen);
	}

	/** Shows the ad screen, which returns to the menu. */
	void showAdScreen()
	{
		Frontend.resetState();
		adScreen.setReturnScreen(frontend.menuScreen);
		adScreen.startAdLoaders();
		Frontend.showDisplayable(adScreen);
	}

	/** Shows d, or ends the MIDlet once the exit screen was asked for. */
	static void showScreen(Displayable d)
	{
		// Once running is cleared, the next request for a screen ends the MIDlet instead.
		if (running)
		{
			Frontend.showDisplayable(d);
		}
		else
		{
			Frontend.midlet.destroyApp(true);
		}
	}

	boolean isExiting()
	{
		return Session.mode == 1;
	}

	static void reset()
	{
		engine.topBanner = null;
		engine.bottomBanner = null;
	}

	static void wake(Loader loader)
	{
		// notify needs the loader's monitor, otherwise it throws IllegalMonitorStateException.
		synchronized (loader)
		{
			loader.notify();
		}
	}

	/** The application proper has started: the connectivity check runs from now on. */
	static void flushAll()
	{
		checkEnabled = true;
		// Sets the flag before the thread starts, so the check sees it enabled.
		new Thread(new PeriodicCheckTask(engine)).start();
	}

	void pause()
	{
		checkEnabled = false;
	}

	/** Opens the server's URL; without connectivity the notice ends the MIDlet. */
	void checkLicense()
	{
		try
		{
			HttpConnection connection = (HttpConnection) Connector.open(serverUrl);
			// Asking for the response code makes the request actually go out. Opening alone may
			// not connect.
			connection.getResponseCode();
			connection.close();
		}
		catch (Exception e)
		{
			// Any failure turns the check off before the notice is shown.
			checkEnabled = false;
			new NoticeForm();
		}
	}
}
// EOF
