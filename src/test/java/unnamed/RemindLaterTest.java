package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** "Remind later": the program goes on, and asks again at the next start. */
public class RemindLaterTest
{
	@Test
	public void remindLaterAsksAgain() throws Exception
	{
		Emulator.start();
		Emulator.registration();
		// y 270 falls in the third band, Remind later.
		Emulator.touch(120, 270);
		Emulator.await("the ad screen", () -> Emulator.current() instanceof AdCanvas);
		assertFalse(Settings.ready);
		String output = Emulator.restart("Response");
		// Response0 in the second run shows that it asked again.
		assertTrue(output, output.contains("Response0"));
	}
}
