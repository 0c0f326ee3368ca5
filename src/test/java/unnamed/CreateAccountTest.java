package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** "Create An Account for free": the server holds the account and the next start asks no more. */
public class CreateAccountTest
{
	@Test
	public void accountIsCreatedAndKept() throws Exception
	{
		Emulator.start();
		Emulator.registration();
		// Chooses the item the screen starts on, which this test takes to be Create An Account.
		Emulator.key(-5);
		Emulator.signIn("me@example.com", "secret");
		Emulator.await("the ad screen", () -> Emulator.current() instanceof AdCanvas);
		assertTrue(Emulator.serverKnowsDevice());
		// The second run shares the record stores; by Main Menu it must not have printed
		// isUserRegistered.
		String output = Emulator.restart("Main Menu");
		assertFalse(output, output.contains("isUserRegistered"));
	}
}
