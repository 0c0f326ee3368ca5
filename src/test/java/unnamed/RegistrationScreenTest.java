/*
 * One new device is started for the whole class and its registration screen kept, so each test
 * must end on that screen; assertForm does so by choosing Back on every form it checks. The
 * screen's selection is read by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

/** The registration screen a new device sees: keys, touch, the form's Back, a refused sign-in. */
public class RegistrationScreenTest
{
	private static RegistrationCanvas registration;

	@BeforeClass
	public static void newDevice() throws Exception
	{
		Emulator.start();
		registration = Emulator.registration();
	}

	private static int selected() throws Exception
	{
		return (Integer) Emulator.field(registration, "selected");
	}

	/**
	 * Checks the shown form's title, then Back must return the very same registration screen for
	 * the next steps.
	 */
	private static void assertForm(String title) throws Exception
	{
		assertEquals(title, ((Form) Emulator.current()).getTitle());
		Emulator.command("Back");
		assertSame(registration, Emulator.current());
	}

	@Test
	public void keysMoveRoundTheThreeItemsAndChoose() throws Exception
	{
		// Tests run in any order, so the starting selection is read, not assumed; moves wrap round
		// three items.
		int first = selected();
		Emulator.key(-2);
		assertEquals((first + 1) % 3, selected());
		Emulator.key(56, -2);
		assertEquals(first, selected());
		Emulator.key(-1, 50);
		assertEquals((first + 1) % 3, selected());
		// Stepping back to item 0 makes the select below open the first form whatever earlier keys
		// left.
		while (selected() != 0)
		{
			Emulator.key(-1);
		}
		Emulator.key(-5);
		assertForm("Create An Account");
		Emulator.key(-2, 53);
		assertForm("Login with Facebook");
	}

	@Test
	public void touchSelectsABandAndActivatesOnRelease() throws Exception
	{
		Emulator.touch(120, 50);
		assertEquals(0, selected());
		assertForm("Create An Account");
		Emulator.touch(120, 160);
		assertForm("Login with Facebook");
	}

	@Test
	public void emptyEmailIsRefused() throws Exception
	{
		// An empty e-mail brings an Alert, OK returns to the same form, the server records no
		// account and nothing is stored; Back restores the registration screen.
		Emulator.touch(120, 50);
		Form form = (Form) Emulator.current();
		Emulator.signIn("", "secret");
		assertTrue(Emulator.current() instanceof Alert);
		Emulator.command("OK");
		assertSame(form, Emulator.current());
		assertFalse(Emulator.serverKnowsDevice());
		assertFalse(Settings.ready);
		Emulator.command("Back");
	}
}
