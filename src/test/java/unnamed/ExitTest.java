/*
 * Leaves the start ad screen for the menu, picks the exit entry with the key run below, and
 * expects an ad screen whose Skip ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.MyMidlet;

/** Exit: the exit ad screen, then Skip ends the MIDlet. */
public class ExitTest
{
	@Test
	public void exitShowsTheAdScreenThenEnds() throws Exception
	{
		MyMidlet midlet = Emulator.start();
		// Called while the splash shows, so the start finds the device known and skips
		// registration.
		Emulator.knownDevice();
		Emulator.await("the ad screen", () -> Emulator.current() instanceof AdCanvas);
		Emulator.key(-7);
		Emulator.await("the menu", () -> Emulator.current() == midlet.splash.menuScreen);
		Emulator.key(-2, -2, -2, -2, -2, -5);
		Emulator.await("the exit ad screen", () -> Emulator.current() instanceof AdCanvas);
		assertEquals(1, Session.mode);
		Emulator.key(-7);
		Emulator.await("the end of the MIDlet", Emulator::ended);
	}
}
