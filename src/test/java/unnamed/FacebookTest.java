package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** "Login with Facebook": the sign-in through the server, then the program goes on. */
public class FacebookTest
{
	@Test
	public void facebookSignIn() throws Exception
	{
		Emulator.start();
		Emulator.registration();
		// Moves one item down from the first to Login with Facebook and chooses it.
		Emulator.key(-2, -5);
		Emulator.signIn("me@example.com", "secret");
		Emulator.await("the ad screen", () -> Emulator.current() instanceof AdCanvas);
		assertTrue(Emulator.serverKnowsDevice());
		// Settings.ready means the registration was stored.
		assertTrue(Settings.ready);
	}
}
