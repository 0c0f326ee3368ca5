/*
 * Checks the engine's helper rules on one MIDlet, started once for the class with its Ad-Server
 * attribute set to a free local port where nothing listens, so every ad or sign-in call fails to
 * connect. The tests share that MIDlet and the program's static state, so any test that changes
 * engine fields must put them back.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules under the engine's jobs, with the MIDlet started against a server that can't be reached. */
public class EngineRulesTest
{
	@BeforeClass
	public static void startWithoutServer() throws Exception
	{
		// freePort closes its socket before returning, so connections to this port are refused.
		Emulator.start("Ad-Server: http://127.0.0.1:" + Emulator.freePort());
	}

	@Test
	public void unreachableServerLeavesNoBannersAndTextAds() throws Exception
	{
		assertFalse(Frontend.isActive());
		// The ad is fetched directly against the unreachable server, leaving no image and the
		// fallback text on the ad screen.
		AdCanvas.fetchSecondAd(Core.engine.adScreen);
		assertFalse(AdCanvas.secondAdOk);
		assertNull(Emulator.field(Core.engine.adScreen, "topAdImage"));
		assertEquals("Click Here", Emulator.field(Core.engine.adScreen, "topAdText"));
		Emulator.await("the registration screen", () -> Emulator.current() instanceof RegistrationCanvas);
	}

	@Test
	public void splitStringKeepsEmptyParts()
	{
		// Every separator cuts, empty parts between and after separators are kept ("a~~b~" gives
		// four parts), a string without one comes back whole, and a two-character separator is
		// matched as a unit.
		assertArrayEquals(new String[] {"http://x/a.png", "http://x/go", "21"}, Core.splitString("http://x/a.png~http://x/go~21", "~"));
		assertArrayEquals(new String[] {"a", "", "b", ""}, Core.splitString("a~~b~", "~"));
		assertArrayEquals(new String[] {"abc"}, Core.splitString("abc", "~"));
		assertArrayEquals(new String[] {"a", "b"}, Core.splitString("a::b", "::"));
	}

	@Test
	public void scaleImageTakesTheNearestPixel()
	{
		// The 2x2 source is red, green over blue, white; at 4x2 each column doubles (red, red,
		// green, green), and at 1x1 the top-left pixel remains.
		Image source = Image.createRGBImage(new int[] {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF}, 2, 2, true);
		int[] pixels = new int[8];
		Core.scaleImage(source, 4, 2).getRGB(pixels, 0, 4, 0, 0, 4, 2);
		assertArrayEquals(new int[] {0xFFFF0000, 0xFFFF0000, 0xFF00FF00, 0xFF00FF00, 0xFF0000FF, 0xFF0000FF, 0xFFFFFFFF, 0xFFFFFFFF}, pixels);
		pixels = new int[1];
		Core.scaleImage(source, 1, 1).getRGB(pixels, 0, 1, 0, 0, 1, 1);
		assertEquals(0xFFFF0000, pixels[0]);
	}

	@Test
	public void parseTrimsTheAnswer()
	{
		// Surrounding spaces and the CRLF are dropped; null stays null.
		assertEquals("a~b~1", ResponseParser.parse(" a~b~1\r\n"));
		assertNull(ResponseParser.parse(null));
	}

	@Test
	public void timeoutFallsBackTo30()
	{
		// The timeout is shared engine state, restored in finally so the other tests see the
		// original.
		String timeout = Core.engine.timeout;
		try
		{
			Core.engine.timeout = "5";
			assertEquals(5, Frontend.getTimeout());
			Core.engine.timeout = "0";
			// Zero and a non-number both give the default 30.
			assertEquals(30, Frontend.getTimeout());
			Core.engine.timeout = "soon";
			assertEquals(30, Frontend.getTimeout());
		}
		finally
		{
			Core.engine.timeout = timeout;
		}
	}

	@Test
	public void replaceHostKeepsThePath()
	{
		// Only the scheme, host and port are replaced; the path and query stay.
		assertEquals("http://localhost:9000/ads/get?x=1", DeviceInfo.replaceHost("http://ads.example.com:8080/ads/get?x=1", "http://localhost:9000"));
	}
}
