package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.stream.IntStream;

import org.junit.Test;

import app.MyMidlet;

/**
 * The ad screen on a tall screen: an image ad and a text ad from the server, the footer text, a
 * click recorded for each item, the More Apps and Remove ADS buttons, and Continue back to the
 * menu.
 */
public class AdScreenTest
{
	@Test
	public void adsClicksAndButtons() throws Exception
	{
		// A tall 240x640 screen fits both ads and the buttons. A one-second refresh keeps the wait
		// short.
		MyMidlet midlet = Emulator.start(240, 640, "Ad-Refresh: 1");
		Emulator.knownDevice();
		Emulator.await("the ad screen", () -> Emulator.current() instanceof AdCanvas);
		AdCanvas ads = (AdCanvas) Emulator.current();
		// Waits for at least one image ad, and at least one text ad other than the "Click Here"
		// placeholder.
		Emulator.await("an image ad and a text ad",
				() -> (Emulator.field(ads, "topAdImage") != null || Emulator.field(ads, "bottomAdImage") != null)
						&& !(Emulator.field(ads, "topAdText").equals("Click Here") && Emulator.field(ads, "bottomAdText").equals("Click Here")));

		int footer = (Integer) Emulator.field(ads, "sponsorY");
		// Dark footer text is looked for a few rows above sponsorY, between x 110 and 130. Only
		// the blue byte of each pixel is checked.
		assertTrue("the footer text", IntStream.rangeClosed(110, 130)
				.anyMatch(x -> IntStream.range(footer - 8, footer - 1).anyMatch(y -> (Emulator.pixel(x, y) & 0xFF) < 0x40)));

		// Fire on each item with a down between them: the two ads, Continue, then Remove Ads.
		Emulator.key(-5, -2, -5, -2, -5, -2, -5);
		Emulator.await("a click on each item", () -> Emulator.clicks().matches("2\\d=1\n3\\d=1\ncontinue=1\nremoveads=1\n"));
		String server = "http://127.0.0.1:" + Emulator.port;
		Emulator.touch(120, 344);
		Emulator.touch(120, 491);
		// Four requests come from the keyed items and two from the touches.
		Emulator.await("the URLs asked of the platform", () -> Emulator.requests.size() == 6);
		String requests = Emulator.requests.toString();
		assertTrue(requests, requests.contains(server + "/continue") && requests.contains(server + "/ad/2")
				&& requests.contains(server + "/ad/3") && requests.contains(server + "/removeads"));
		// indexOf differing from lastIndexOf means More Apps was asked for at least twice.
		assertTrue(requests, requests.indexOf(server + "/moreapps") != requests.lastIndexOf(server + "/moreapps"));

		// Touching Continue returns to the menu.
		Emulator.touch(120, 197);
		Emulator.await("the menu", () -> Emulator.current() == midlet.splash.menuScreen);
	}
}
