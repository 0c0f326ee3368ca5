/*
 * Draws a full-screen ad page with four selectable entries stacked vertically: the app header, a
 * top ad, a bottom ad and the app footer. On screens taller than 600 pixels it also draws three
 * touch-only buttons; on shorter screens it draws two soft-key labels instead. paint works out the
 * row positions, and pointerPressed later hit-tests against them, so touches depend on the last
 * paint. The static fetch methods run on loader threads and replace the ad images, texts, URLs and
 * ids. performAction opens the chosen URL through the platform and reports the click to
 * app.webService. A timer that runs while the canvas is shown drives periodic refreshes.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.xml.rpc.JAXRPCException;

final class AdCanvas extends Canvas
{
	private Core app;	
	private Font normalFont;
	private Font boldFont;	
	private Image topAdImage;
	private Image bottomAdImage;
	private String topAdText = "Click Here";
	private String bottomAdText = "Click Here";
	private Displayable returnScreen;
	private String topAdUrl;
	private String bottomAdUrl;
	private String topAdId;
	private String bottomAdId;
	/**
	 * Index of the highlighted entry, shared by every instance because it is static: 0 header, 1
	 * top ad, 2 bottom ad, 3 footer, 4 to 6 the large-screen buttons, and -1 when a tap hit
	 * nothing.
	 */
	protected static int selectedItem = 0;
	private static int grayColor = 0x666666;
	private static int whiteColor = 0xFFFFFF;
	private static int spareValue = 0;
	private String title = "ADS on Free App";	
	private javax.microedition.lcdui.Image unselectedButtonImage;
	private javax.microedition.lcdui.Image selectedButtonImage; 
	private java.util.Timer refreshTimer;
	
	public static boolean firstAdEnabled = true;
	
	public static boolean secondAdEnabled = true;
	/**
	* Flag to determine if the second ad fetching was successful. 
	* It is set to false when the ad fetching resulted to a JAXRPC Exception.
	*/
	public static boolean secondAdOk = true;
	
	/**
	* Flag to determine if the third ad fetching was successful.
	* It is set to false when the ad fetching resulted to a JAXRPC Exception.
	*/
	public static boolean thirdAdOk = true;
	/**
	 * The three button rows and the four entry baselines below are recomputed on every paint.
	 * pointerPressed reuses them.
	 */
	private int menuItemY0 = 0;
	private int menuItemY1 = 0;
	private int menuItemY2 = 0;
	private int topAdY = 0;
	private int midAdY = 0;
	private int bottomAdY = 0;
	private int sponsorY = 0;
	private String [] menuLabels =  new String [] { "Continue", "More Apps", "Remove ADS" };
	/**
	 * Set by paint when the height is over 600. It decides whether buttons or soft-key labels are
	 * drawn, and which touch areas are active.
	 */
	private boolean largeScreen = false;
	/**
	 * Set by the select keys before performAction and cleared on each pointer release, so only a
	 * key press with no item selected falls through to opening the top ad.
	 */
	private boolean exitPending = false;
	/**
	 * Counts onTick calls since the last refresh.
	 */
	private int tickCount = 0;

	protected AdCanvas(Core app)
	{
		this.app = app;
		// Full-screen mode gives paint the whole display height for its layout.
		setFullScreenMode(true);
		normalFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		// If either button image fails to load, the exception is printed and that image field
		// stays null.
		try 
		{
			this.selectedButtonImage = javax.microedition.lcdui.Image.createImage("/newMigitalEngine/registration/menu1.png");
			this.unselectedButtonImage = javax.microedition.lcdui.Image.createImage("/newMigitalEngine/registration/menu2.png");
			
		}
		catch (Exception exp) {
			exp.printStackTrace();
		}
	}
	
	/**
	 * Each loader gets its own thread, so the two fetches run concurrently with each other and
	 * with painting. Separate try blocks mean that a failure to start the first loader still lets
	 * the second one start.
	 */
	public final void startAdLoaders() 
	{
		/**
		* Start the second ad Loader.
		*/
		try
		{
			new Thread(new SecondAdLoader(this)).start();
		}
		catch (Exception e) 
		{
			System.out.println("Tinvokeapp: Exception Found = " + e);
			e.printStackTrace();
		}
		
		/**
		* Start the third ad loader.
		*/
		try {
			new Thread(new ThirdAdLoader(this)).start();
		} catch (Exception e) {
			System.out.println("Tinvokeapp: Exception Found = " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Stores the screen that key -7 (Skip) returns to, and moves the highlight back to the header
	 * entry.
	 */
	protected final void setReturnScreen(Displayable screen)
	{
		this.returnScreen = screen;
		selectedItem = 0;
	}

	protected final void paint(Graphics g)
	{
		sponsorY = 0;
		bottomAdY = 0;
		midAdY = 0;
		topAdY = 0;
		if (getHeight() > 600)
		{
			largeScreen = true;
		}
		else
		{
			largeScreen = false;
		}
		// The height left after two default-image heights is split into quarters, giving the gap
		// between entries. For example, a height of 320 and an image height of 50 give (320-100)/4
		// = 55, so the entries sit at y = 55, 110, 165 and 220.
		int yAdjacent = (getHeight() - (Core.defaultTopImage.getHeight() << 1)) / 4;
		topAdY = yAdjacent;
		// Keeps the first entry clear of the title bar, which is one bold line high.
		if (topAdY < boldFont.getHeight() + 4)
		{
			topAdY = boldFont.getHeight() + 4;
		}
		midAdY = topAdY + yAdjacent;
		bottomAdY = midAdY + yAdjacent;
		sponsorY = bottomAdY + yAdjacent;
		// Each button sits 5 pixels below the top banner height, measured from its entry's
		// baseline.
		menuItemY0 = topAdY + Frontend.getTopBannerHeight() + 5;
		menuItemY1 = midAdY + Frontend.getTopBannerHeight() + 5;
		menuItemY2 = bottomAdY + Frontend.getTopBannerHeight() + 5;

		try
		{
			// Small screens shrink ad images taller than an eighth of the height; for example, a
			// height of 200 gives a limit of 25. Tall screens enlarge ad images shorter than 40
			// pixels. The scaled image replaces the field, so the scaling happens once per image.
			if (getHeight() < 250)
			{
				int rescaleHeight = getHeight() / 8;
				if (topAdImage != null && topAdImage.getHeight() > rescaleHeight)
				{					
					topAdImage = Core.scaleImage(topAdImage, topAdImage.getWidth(), rescaleHeight);
				}
				if (bottomAdImage != null && bottomAdImage.getHeight() > rescaleHeight)
				{
					bottomAdImage = Core.scaleImage(bottomAdImage, bottomAdImage.getWidth(), rescaleHeight);
				}
			}
			else if (getHeight() > 400)
			{
				if (topAdImage != null && topAdImage.getHeight() < 40)
				{
					topAdImage = Core.scaleImage(topAdImage, topAdImage.getWidth() + 5, 40);
				}
				if (bottomAdImage != null && bottomAdImage.getHeight() < 40)
				{
					bottomAdImage = Core.scaleImage(bottomAdImage, bottomAdImage.getWidth() + 5, 40);
				}
			}
		}
		catch (Exception te) 
		{
			te.printStackTrace();
		}

		// The ad loaders replace the images from their own threads, so the rest of the paint
		// keeps the ones it starts with.
		Image topAdImage = this.topAdImage, bottomAdImage = this.bottomAdImage;

		g.setFont(normalFont);
		g.setColor(grayColor);
		g.setClip(0, 0, getWidth(), getHeight());
		g.fillRect(0, 0, getWidth(), getHeight());
		drawHeader(g, title);

		if (app.headerImage != null)
		{
			// Each entry is drawn bottom-anchored at its row y, so the image or text ends exactly
			// on the computed line.
			g.drawImage(app.headerImage, getWidth() / 2, topAdY, Graphics.BOTTOM | Graphics.HCENTER);
		}
		else
		{
			g.setColor(0x00);
			g.drawString(app.headerText, getWidth() / 2, topAdY, Graphics.BOTTOM | Graphics.HCENTER);
		}
		g.setColor(whiteColor);
		// The highlight is a white outline around the drawn image. For text, the outline is grown
		// by 1 pixel on each side.
		if (selectedItem == 0)
		{
			if (app.headerImage != null)
			{
				g.drawRect(getWidth() / 2 - app.headerImage.getWidth() / 2, topAdY - app.headerImage.getHeight(), app.headerImage.getWidth(), app.headerImage.getHeight());
			}
			else
			{
				g.drawRect(getWidth() / 2 - normalFont.stringWidth(app.headerText) / 2 - 1, topAdY - normalFont.getHeight() - 1, normalFont.stringWidth(app.headerText) + 2, normalFont.getHeight() + 2);
			}
		}
		g.setColor(grayColor);
		if (topAdImage != null)
		{
			g.drawImage(topAdImage, getWidth() / 2, midAdY, Graphics.BOTTOM |
					Graphics.HCENTER);
		}
		else
		{
			g.setColor(0x00);
			g.drawString(topAdText, getWidth() / 2, midAdY, Graphics.BOTTOM | Graphics.HCENTER);
		}
		g.setColor(whiteColor);
		if (selectedItem == 1)
		{
			if (topAdImage != null)
			{
				g.drawRect(getWidth() / 2 - topAdImage.getWidth() / 2, midAdY - topAdImage.getHeight(), topAdImage.getWidth(), topAdImage.getHeight());
			}
			else
			{
				g.drawRect(getWidth() / 2 - normalFont.stringWidth(topAdText) / 2 - 1, midAdY - normalFont.getHeight() - 1, normalFont.stringWidth(topAdText) + 2, normalFont.getHeight() + 2);
			}
		}
		g.setColor(grayColor);
		if (bottomAdImage != null)
		{
			g.drawImage(bottomAdImage, getWidth() / 2, bottomAdY, Graphics.BOTTOM | Graphics.HCENTER);
		}
		else
		{
			g.setColor(0x00);
			g.drawString(bottomAdText, getWidth() / 2, bottomAdY, Graphics.BOTTOM | Graphics.HCENTER);
		}
		g.setColor(whiteColor);
		if (selectedItem == 2)
		{
			if (bottomAdImage != null)
			{
				g.drawRect(getWidth() / 2 - bottomAdImage.getWidth() / 2, bottomAdY - bottomAdImage.getHeight(), bottomAdImage.getWidth(), bottomAdImage.getHeight());
			}
			else
			{
				g.drawRect(getWidth() / 2 - normalFont.stringWidth(bottomAdText) / 2 - 1, bottomAdY - normalFont.getHeight() - 1, normalFont.stringWidth(bottomAdText) + 2, normalFont.getHeight() + 2);
			}
		}
		g.setColor(grayColor);
		if (app.footerImage != null)
		{
			g.drawImage(app.footerImage, getWidth() / 2, sponsorY, Graphics.BOTTOM | Graphics.HCENTER);
		}
		else
		{
			g.setColor(0x00);
			g.drawString(app.footerText, getWidth() / 2, sponsorY, Graphics.BOTTOM | Graphics.HCENTER);
		}
		g.setColor(whiteColor);
		if (selectedItem == 3)
		{
			if (app.footerImage != null)
			{
				g.drawRect(getWidth() / 2 - app.footerImage.getWidth() / 2, sponsorY - app.footerImage.getHeight(), app.footerImage.getWidth(), app.footerImage.getHeight());
			}
			else
			{
				// Unlike the other text entries, the footer's text outline has no 1-pixel padding.
				g.drawRect(getWidth() / 2 - normalFont.stringWidth(app.footerText) / 2, sponsorY - normalFont.getHeight(), normalFont.stringWidth(app.footerText), normalFont.getHeight());
			}
		}
		g.setColor(grayColor);

		g.setColor(whiteColor);
		g.setFont(boldFont);
		if (largeScreen)
		{
			if (selectedItem == 4)
			{
				g.drawImage(selectedButtonImage, getWidth() / 2, menuItemY0, Graphics.TOP | Graphics.HCENTER);
			}
			else
			{
				g.drawImage(unselectedButtonImage, getWidth() / 2, menuItemY0, Graphics.TOP | Graphics.HCENTER);
			}
			// Centres the label on the button. For example, a button 40 pixels high with a font 14
			// pixels high gives an offset of 20-7 = 13.
			g.drawString(menuLabels[0], getWidth() / 2, menuItemY0 + (unselectedButtonImage.getHeight() / 2 - boldFont.getHeight() / 2), Graphics.TOP | Graphics.HCENTER);

			if (selectedItem == 5)
			{
				g.drawImage(selectedButtonImage, getWidth() / 2, menuItemY1, Graphics.TOP | Graphics.HCENTER);
			}
			else
			{
				g.drawImage(unselectedButtonImage, getWidth() / 2, menuItemY1, Graphics.TOP | Graphics.HCENTER);
			}
			g.drawString(menuLabels[1], getWidth() / 2, menuItemY1 + (unselectedButtonImage.getHeight() / 2 - boldFont.getHeight() / 2), Graphics.TOP | Graphics.HCENTER);

			if (selectedItem == 6)
			{
				g.drawImage(selectedButtonImage, getWidth() / 2, menuItemY2, Graphics.TOP | Graphics.HCENTER);
			}
			else
			{
				g.drawImage(unselectedButtonImage, getWidth() / 2, menuItemY2, Graphics.TOP | Graphics.HCENTER);
			}
			g.drawString(menuLabels[2], getWidth() / 2, menuItemY2 + (unselectedButtonImage.getHeight() / 2 - boldFont.getHeight() / 2), Graphics.TOP | Graphics.HCENTER);
		}
		else
		{
			// The left label maps to key -6, which opens the selection, and the right label maps
			// to -7, which returns; pointerReleased uses the same halves for taps.
			drawFooter(g, " Go", "Skip");
		}
	}

	private void drawHeader(Graphics g, String title)
	{
		g.setFont(boldFont);
		g.setColor(whiteColor);
		g.fillRect(0, 0, getWidth(), boldFont.getHeight());
		g.setColor(0x00);
		g.drawString(title, getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);
		g.setFont(normalFont);
	}

	private void drawFooter(Graphics g, String leftSoftkeyLabel, String rightSoftKeyLabel)
	{
		g.setFont(boldFont);
		g.setColor(whiteColor);
		g.fillRect(0, getHeight() - boldFont.getHeight(), getWidth(), boldFont.getHeight());
		g.setColor(0x00);
		if (leftSoftkeyLabel.length() > 0)
		{
			g.drawString(leftSoftkeyLabel, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
		}
		if (rightSoftKeyLabel.length() > 0)
		{
			g.drawString(rightSoftKeyLabel, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
		}
		g.setFont(normalFont);
	}

	/**
	 * Starts from -1 so that a tap outside every area selects nothing. The buttons are checked
	 * first and the four full-width entry bands after them, so where areas overlap, the later
	 * match wins. Image bands allow a 2-pixel margin; text bands use the bold font height with a
	 * 5-pixel margin.
	 */
	protected final void pointerPressed(int x, int y)
	{
		selectedItem = -1;
		if (largeScreen)
		{
			if (x > getWidth() / 2 - unselectedButtonImage.getWidth() / 2 && x < getWidth() / 2 + unselectedButtonImage.getWidth() / 2 && y > menuItemY0 && y < menuItemY0 + unselectedButtonImage.getHeight())
			{
				selectedItem = 4;
			}
			else if (x > getWidth() / 2 - unselectedButtonImage.getWidth() / 2 && x < getWidth() / 2 + unselectedButtonImage.getWidth() / 2 && y > menuItemY1 && y < menuItemY1 + unselectedButtonImage.getHeight())
			{
				selectedItem = 5;
			}
			else if (x > getWidth() / 2 - unselectedButtonImage.getWidth() / 2 && x < getWidth() / 2 + unselectedButtonImage.getWidth() / 2 && y > menuItemY2 && y < menuItemY2 + unselectedButtonImage.getHeight())
			{
				selectedItem = 6;
			}
		}

		if (app.headerImage != null)
		{
			if (x > 0 && x < getWidth() && y > topAdY - app.headerImage.getHeight() - 2 && y < topAdY + 2)
			{
				selectedItem = 0;
			}
		}
		else
		{
			if (x > 0 && x < getWidth() && y > topAdY - boldFont.getHeight() - 5 && y < topAdY + 5)
			{
				selectedItem = 0;
			}
		}
		if (topAdImage != null)
		{
			if (x > 0 && x < getWidth() && y > midAdY - topAdImage.getHeight() - 2 && y < midAdY + 2)
			{
				selectedItem = 1;
			}
		}
		else
		{
			if (x > 0 && x < getWidth() && y > midAdY - boldFont.getHeight() - 5 && y < midAdY + 5)
			{
				selectedItem = 1;
			}
		}
		if (bottomAdImage != null)
		{
			if (x > 0 && x < getWidth() && y > bottomAdY - bottomAdImage.getHeight() - 2 && y < bottomAdY + 2)
			{
				selectedItem = 2;
			}
		}
		else
		{
			if (x > 0 && x < getWidth() && y > bottomAdY - boldFont.getHeight() - 5 && y < bottomAdY + 5)
			{
				selectedItem = 2;
			}
		}
		if (app.footerImage != null)
		{
			if (x > 0 && x < getWidth() && y > sponsorY - app.footerImage.getHeight() - 2 && y < sponsorY + 2)
			{
				selectedItem = 3;
			}
		}
		else
		{
			if (x > 0 && x < getWidth() && y > sponsorY - boldFont.getHeight() - 5 && y < sponsorY + 5)
			{
				selectedItem = 3;
			}
		}
		repaint();
	}

	/**
	 * On small screens a release inside the footer bar acts as a soft key: the left half as -6 and
	 * the right half as -7. Any other release runs the item chosen on press, and does nothing if
	 * the press chose -1.
	 */
	protected final void pointerReleased(int x, int y)
	{
		exitPending = false;
		if (!largeScreen && x > 0 && x < getWidth() / 2 && y > getHeight() - boldFont.getHeight() && y < getHeight())
		{
			keyPressed(-6);
		}
		else if (!largeScreen && x > getWidth() / 2 && x < getWidth() && y > getHeight() - boldFont.getHeight() && y < getHeight())
		{
			keyPressed(-7);
		}
		else
		{
			performAction(selectedItem);
		}
		repaint();
	}

	/**
	 * Items 0 to 3 ask the platform to open a URL. Per MIDP, platformRequest returns true when the
	 * MIDlet must exit before the request can be handled, so the app is destroyed in that case.
	 * The click is then reported with the item's id. Item 3 opens moreAppsUrl and reports
	 * Core.removeAdsId.
	 */
	private void performAction(int selectedItem)
	{
		if (selectedItem == 0)
		{
			try
			{
				if (Frontend.midlet.platformRequest(app.continueUrl))
				{
					Frontend.midlet.notifyDestroyed();
				}
				app.webService.trackClick(Core.continueAdId, Core.appName.trim(), Core.userName.trim(), Core.channel);
			}
			catch (Exception ce) 
			{
				ce.printStackTrace();
			}
		}
		else if (selectedItem == 1)
		{
			try
			{
				if (Frontend.midlet.platformRequest(topAdUrl))
				{
					Frontend.midlet.notifyDestroyed();
				}
				app.webService.trackClick(topAdId, Core.appName.trim(), Core.userName.trim(), Core.channel);
			}
			catch (Exception ce) 
			{
				ce.printStackTrace();
			}
		}
		else if (selectedItem == 2)
		{
			try
			{
				if (Frontend.midlet.platformRequest(bottomAdUrl))
				{
					Frontend.midlet.notifyDestroyed();
				}
				app.webService.trackClick(bottomAdId, Core.appName.trim(), Core.userName.trim(), Core.channel);
			}
			catch (Exception ce) 
			{
				ce.printStackTrace();
			}
		}
		else if (selectedItem == 3)
		{
			try
			{
				if (Frontend.midlet.platformRequest(app.moreAppsUrl))
				{
					Frontend.midlet.notifyDestroyed();
				}
				app.webService.trackClick(Core.removeAdsId, Core.appName.trim(), Core.userName.trim(), Core.channel);
			}
			catch (Exception ce) 
			{
				ce.printStackTrace();
			}
		}
		else if (selectedItem == 4)
		{
			keyPressed(-7);
		}
		else if (selectedItem == 5)
		{
			Frontend.showFreeApps();
		}
		else if (selectedItem == 6)
		{
			Frontend.showRemoveAds();
		}
		else if (exitPending)
		{
			try
			{
				if (Frontend.midlet.platformRequest(topAdUrl))
				{
					Frontend.midlet.notifyDestroyed();
				}
				app.webService.trackClick(topAdId, Core.appName.trim(), Core.userName.trim(), Core.channel);
			}
			catch (Exception ce) 
			{
				ce.printStackTrace();
			}
			exitPending = false;
		}
	}

	protected final void keyPressed(int keyCode)
	{
		switch (keyCode)
		{
			// -1, -2 and -5 are up, down and fire. Keys cycle only through items 0-3; buttons 4-6
			// can only be reached by touch.
			// From -1, down gives 0 and up wraps to 3.
			case KEY_NUM2:
			case -1:
				selectedItem--;
				if (selectedItem < 0)
				{
					selectedItem = 3;
				}
				break;
			case KEY_NUM8:
			case -2:
				selectedItem++;
				if (selectedItem > 3)
				{
					selectedItem = 0;
				}
				break;
			case KEY_NUM5:
			case -5:
			// Fire, 5 and key -6 act on the current selection; exitPending lets a selection of -1
			// still open the top ad.
			case -6:
				exitPending = true;
				performAction(selectedItem);
				break;
			case -7:
				// Returns to the screen set by setReturnScreen.
				Core.showScreen(returnScreen);
				break;

		}
		repaint();
	}

	/**
	 * Refreshes when the count exceeds the timeout. For example, a timeout of 30 triggers on the
	 * 31st call, resets the count, reloads the banners and starts two new loader threads. Every
	 * call repaints.
	 */
	protected final void onTick()
	{
		++tickCount;
		if (tickCount > Frontend.getTimeout())
		{
			tickCount = 0;
			Frontend.loadNextBanners();
			startAdLoaders();
		}
		repaint();
	}

	/**
	 * Stops the timer while the canvas is hidden, so no refreshes run in the background.
	 */
	protected final void hideNotify()
	{
		if (refreshTimer != null)
		{
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}

	protected final void showNotify()
	{
		// The null check ensures only one timer exists at a time. The task first runs after 100 ms
		// and then every 1000 ms.
		if (refreshTimer == null)
		{
			refreshTimer = new java.util.Timer();
			refreshTimer.schedule(new ClockTickTask(this), 100, 1000);
		}
	}
	
	/**
	* Fetches the second ad and stores its image or text, URL and id.
	*/
	static void fetchSecondAd(AdCanvas adCanvas)
	{
		String response = ""; 
		
		try
		{
			// The flag is reset before each call, so it reflects only the latest fetch. A
			// JAXRPCException clears it and leaves response empty, so nothing is parsed.
			secondAdOk = true;
			response = ResponseParser.parse(adCanvas.app.webService.getSecondAds(Core.userName,Core.appName,adCanvas.getWidth()+"",adCanvas.getHeight()+"",Core.partnerId,Core.clientVersion,DeviceInfo.imei,DeviceInfo.userAgent,Core.locale,Core.channel));
		}
		catch(JAXRPCException jpe)
		{
			AdCanvas.secondAdOk	= false;
			System.out.println("In Testing Jordan getSecondADS WS: " + jpe);
		}
		catch (Exception e) 
		{
			// Any other failure of the call falls back to the default top image and an empty URL.
			adCanvas.topAdImage = Core.defaultTopImage;
			adCanvas.topAdUrl = Core.emptyString;			
			System.out.println("In getSecondADS WS: " + e);
		}

		String [] adData = null;

		/**
		* Verify if the response that was provided by the WS method call of SecondAd returned any valid data.
		*/
		if (response != null && response.length()>5 && response.indexOf("~") != -1)
		{
			adData = Core.splitString(response, "~");
		}

		try
		{
			if(null != adData && adData.length > 2)
			{
				// Only a first field starting with "http:" is loaded as an image. If that load
				// fails, the previous image stays, but the URL and id are still replaced.
				if(null != adData[0] && adData[0].startsWith("http:"))
				{
					try
					{
						adCanvas.topAdImage = adCanvas.app.loadImage(adData[0].trim());
					}
					catch (Exception e) 
					{
						System.out.println("getTopAds() 00 :: " +e);
					}
				}
				else if(null != adData[0])
				{
					// Clearing the image makes paint and pointerPressed use the text instead.
					adCanvas.topAdImage = null;
					adCanvas.topAdText  = adData[0];
				}
				adCanvas.topAdUrl  = adData[1].trim();
				adCanvas.topAdId   = adData[2].trim();
			}
		}
		catch (Exception e) 
		{
			adCanvas.topAdImage = Core.defaultTopImage;
			adCanvas.topAdUrl = Core.emptyString;			
			System.out.println("In getSecondADS WS: " + e);
		}
	}
	
	
	/**
	 * Does the same as fetchSecondAd for the bottom entry, using getThirdAds, thirdAdOk and the
	 * default bottom image.
	 */
	static void fetchThirdAd(AdCanvas adCanvas)
	{
		String response = ""; 
		
		try
		{
			thirdAdOk = true;
			response = ResponseParser.parse(adCanvas.app.webService.getThirdAds(Core.userName,Core.appName,adCanvas.getWidth()+"",adCanvas.getHeight()+"",Core.partnerId,Core.clientVersion,DeviceInfo.imei,DeviceInfo.userAgent,Core.locale,Core.channel));
		}
		catch(JAXRPCException jpe)
		{
			AdCanvas.thirdAdOk	= false;
			System.out.println("In Testing getThirdADS WS: " + jpe);
		}
		catch (Exception e) 
		{
			adCanvas.bottomAdImage = Core.defaultBottomImage;
			adCanvas.bottomAdUrl = Core.emptyString;			
			System.out.println("In getThirdADS WS: " + e);
		}

		String [] adData = null;
		// Uses the same rules as the second ad: more than 5 characters, fields separated by "~",
		// and at least three fields required.
		if (response != null && response.length()>5 && response.indexOf("~") != -1)
		{
			adData = Core.splitString(response, "~");
		}
		try
		{
			if(null != adData && adData.length > 2)
			{
				if(null != adData[0] && adData[0].startsWith("http:"))
				{
					try
					{
						adCanvas.bottomAdImage = adCanvas.app.loadImage(adData[0].trim());
					}
					catch (Exception e) 
					{
						System.out.println("getBottomAds 00 :: " +e);
					}
				}
				else if(null != adData[0])
				{
					adCanvas.bottomAdImage = null;
					adCanvas.bottomAdText  = adData[0];
				}
				adCanvas.bottomAdUrl  = adData[1].trim();
				adCanvas.bottomAdId   = adData[2].trim();
			}
		}
		catch (Exception e) 
		{
			adCanvas.bottomAdImage = Core.defaultBottomImage;
			adCanvas.bottomAdUrl = Core.emptyString;			
			System.out.println("In getThirdADS WS: " + e);
		}
	}

}
