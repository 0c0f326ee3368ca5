/*
 * Follows a device the server knows from the splash, through the start ad screen, to the menu
 * after Skip, then checks the stored registration holds the device id and a newline.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.Images;
import app.MyMidlet;

/** The start: splash, then for a device the server knows the ad screen, then (Skip) the menu. */
public class StartTest
{
	@Test
	public void splashThenAdScreenThenMenu() throws Exception
	{
		MyMidlet midlet = Emulator.start();
		Emulator.knownDevice();
		assertSame(midlet.splash, Emulator.current());
		Emulator.await("the logo", () -> Emulator.pixel(120, 160) == Emulator.colour(Images.logo));
		Emulator.await("the copyright", () -> Emulator.pixel(120, 160) == Emulator.colour(Images.copyright));
		Emulator.await("the ad screen", () -> Emulator.current() instanceof AdCanvas);
		Emulator.key(-7);
		Emulator.await("the menu", () -> Emulator.current() == midlet.splash.menuScreen);
		assertEquals("the registration is stored", true, Settings.ready);
		assertEquals("under the device's own id", DeviceInfo.imei + "\n", new Storage("registration").read());
	}
}
