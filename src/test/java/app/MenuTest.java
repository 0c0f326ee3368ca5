/*
 * Reaches the menu once, so the tests share one MIDlet, its click log and the clicks counter. Each
 * list test sets the more-apps and remove-ads URLs and rebuilds the menu, so an empty URL drops
 * its item. checkList selects each item but the last and checks its effect.
 * upAndDownPastAMissingBanner checks where the selection ends after up and down presses with only
 * one banner shown.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Emulator;
import unnamed.Frontend;

/** The main menu's four item lists and what each item does in each of them. */
public class MenuTest
{
	private static MenuScreen menu;
	private static String server;
	/**
	 * Clicks persist across tests, so the expected count keeps rising from test to test.
	 */
	private static int clicks;

	@BeforeClass
	public static void menu() throws Exception
	{
		MyMidlet midlet = Emulator.start();
		Emulator.knownDevice();
		menu = midlet.splash.menuScreen;
		Emulator.await("the ad screen", () -> Emulator.current() != midlet.splash && Emulator.current() != menu);
		Emulator.key(-7);
		Emulator.await("the menu", () -> Emulator.current() == menu);
		server = "http://127.0.0.1:" + Emulator.port;
		assertArrayEquals(new String[] {"Start", "Free Apps", "Remove Ads", "About", "Exit"}, menu.menu.items);
	}

	@Test
	public void freeAppsAndRemoveAds() throws Exception
	{
		checkList(server + "/moreapps", server + "/removeads", "Start", "Free Apps", "Remove Ads", "About", "Exit");
	}

	@Test
	public void freeAppsOnly() throws Exception
	{
		checkList(server + "/moreapps", "", "Start", "Free Apps", "About", "Exit");
	}

	@Test
	public void removeAdsOnly() throws Exception
	{
		checkList("", server + "/removeads", "Start", "Remove Ads", "About", "Exit");
	}

	@Test
	public void neither() throws Exception
	{
		checkList("", "", "Start", "About", "Exit");
	}

	@Test
	public void upAndDownPastAMissingBanner() throws Exception
	{
		assertTrue(Frontend.isActive());
		// Rebuilds with whichever URLs the previous test left.
		menu.buildMenu();
		Emulator.banners(false, true);
		Emulator.key(-2, -1, -1, -2);
		assertEquals(1, menu.menu.selected);
		Emulator.banners(true, false);
		menu.menu.selected = menu.menu.items.length - 2;
		Emulator.key(-2, -2, -2, -1);
		assertEquals(menu.menu.items.length - 2, menu.menu.selected);
		Emulator.banners(true, true);
	}

	/** Builds the menu for those URLs, then selects each item but Exit and sees its action. */
	private static void checkList(String moreApps, String removeAds, String... items) throws Exception
	{
		Emulator.menuUrls(moreApps, removeAds);
		menu.buildMenu();
		assertArrayEquals(items, menu.menu.items);
		for (int item = 0; item < items.length - 1; item++)
		{
			menu.buildMenu();
			Emulator.startChecking();
			int requests = Emulator.requests.size();
			// Presses down one more time than the index, for example three presses for item 2.
			for (int down = 0; down <= item; down++)
			{
				Emulator.key(-2);
			}
			Emulator.key(-5);
			if (items[item].equals("Start"))
			{
				Emulator.await("the section list", () -> Emulator.current() == menu.controller);
				Emulator.key(-7);
				Emulator.await("the menu", () -> Emulator.current() == menu);
			}
			else if (items[item].equals("About"))
			{
				// About is the one item after which checking must be off; the final assert
				// requires it on for every other item.
				assertFalse(Emulator.checking());
			}
			else
			{
				String url = items[item].equals("Free Apps") ? moreApps : removeAds;
				Emulator.await(url, () -> Emulator.requests.size() > requests);
				assertTrue(Emulator.requests.get(requests).endsWith(url));
				// Free Apps and Remove Ads are both recorded under the removeads id, so the
				// expected line uses the running count, for example removeads=3 after the third
				// such click.
				String recorded = "removeads=" + ++clicks + "\n";
				Emulator.await("the click", () -> Emulator.clicks().endsWith(recorded));
			}
			assertTrue(items[item], items[item].equals("About") || Emulator.checking());
		}
	}
}
