/*
 * Starts the emulator at 320 by 240 with distributor J205 and waits past the splash and the ad
 * screen. It presses -7 to reach the menu and checks two sample pixels for black. It then presses
 * -2 and -5 to reach the yoga canvas, checks the same two pixels for black and checks that the
 * mode is the select mode.
 */
package app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.Emulator;

/** Distributor J205 on a wide screen: the menu and the yoga canvas ask for portrait mode. */
public class DistributorTest
{
	@Test
	public void j205WideScreenShowsThePortraitMessage() throws Exception
	{
		MyMidlet midlet = Emulator.start(320, 240, "Ad-User: J205");
		Emulator.knownDevice();
		MenuScreen menu = midlet.splash.menuScreen;
		Emulator.await("the ad screen", () -> Emulator.current() != midlet.splash && Emulator.current() != menu);
		Emulator.key(-7);
		Emulator.await("the menu", () -> Emulator.current() == menu);
		Emulator.await("the message on black", () -> Emulator.pixel(5, 60) == 0 && Emulator.pixel(160, 60) == 0);
		Emulator.key(-2, -5);
		Emulator.await("the yoga canvas", () -> Emulator.current() == menu.controller);
		Emulator.await("the message on black", () -> Emulator.pixel(5, 60) == 0 && Emulator.pixel(160, 60) == 0);
		assertEquals(ScreenState.modeSelect, ScreenState.currentMode);
	}
}
