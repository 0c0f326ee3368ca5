package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.CursorState;
import app.MenuScreen;
import app.MyMidlet;
import app.YogaCanvas;

/** The banners: shown on the menu and the yoga screens, focused past the lists, clicked, refreshed. */
public class BannerTest
{
	@Test
	public void bannersOnMenuAndYogaScreens() throws Exception
	{
		// Replaces any Ad-Refresh line of Yoga.jad; the refreshed top banner is awaited further
		// down.
		MyMidlet midlet = Emulator.start("Ad-Refresh: 2");
		// Registered before the splash ends, so the start leads to the ad screen, not
		// registration.
		Emulator.knownDevice();
		Emulator.await("the ad screen", () -> Emulator.current() instanceof AdCanvas);
		Emulator.key(-7);
		MenuScreen menuScreen = midlet.splash.menuScreen;
		Emulator.await("the menu", () -> Emulator.current() == menuScreen);
		// On the 240x320 screen, y 310 lies inside the bottom banner.
		awaitBannersShown(310);

		// the focus starts on the top banner; up goes round to the bottom one, down back to the top
		assertEquals(-1, menuScreen.menu.selected);
		assertTrue(Frontend.isUpHeld());
		Emulator.key(-1);
		assertEquals(5, menuScreen.menu.selected);
		assertTrue(Frontend.isDownHeld());
		Emulator.key(-5, -2);
		assertEquals(-1, menuScreen.menu.selected);
		Emulator.key(-5);
		// Ad ids begin with the slot's digit, so this needs one click counted in slot 2 and one in
		// slot 3; (?s) lets .* cross lines.
		Emulator.await("a click on each banner", () -> Emulator.clicks().matches("(?s).*2\\d=1\n.*3\\d=1\n.*"));
		Emulator.await("the banners' URLs asked of the platform", () -> Emulator.requests.size() == 2);

		// Read before the refresh so the wait below can see the id change.
		Object firstId = Emulator.field(Core.engine, "topBannerId");
		Emulator.await("a new top banner", () -> !firstId.equals(Emulator.field(Core.engine, "topBannerId")));

		Emulator.key(-2, -5);
		YogaCanvas yoga = (YogaCanvas) Emulator.field(menuScreen, "controller");
		Emulator.await("the section list", () -> Emulator.current() == yoga);
		// On the section list the bottom banner is probed one font line higher.
		awaitBannersShown(310 - menuScreen.font.getHeight());
		CursorState cursor = (CursorState) Emulator.field(yoga, "mainMenu");
		assertEquals(-1, cursor.index);
		Emulator.key(-2);
		assertEquals(0, cursor.index);
		Emulator.key(-1);
		assertEquals(-1, cursor.index);
		assertTrue(Frontend.isUpHeld());
		Emulator.key(-1);
		assertEquals(4, cursor.index);
		assertTrue(Frontend.isDownHeld());
	}

	/** The banners stand at the top and above bottomY, the bottom one's lower end being below it. */
	private static void awaitBannersShown(int bottomY) throws InterruptedException
	{
		Emulator.await("the top banner", () -> Emulator.pixel(120, 10) == Emulator.colour(Core.engine.topBanner));
		Emulator.await("the bottom banner", () -> Emulator.pixel(120, bottomY) == Emulator.colour(Core.engine.bottomBanner));
	}
}
