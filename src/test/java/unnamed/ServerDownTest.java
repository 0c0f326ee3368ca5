/*
 * With the Ad-Server pointed at a free port where nothing listens, a touch low on the registration
 * screen takes Remind later, and the connectivity notice follows, holding one text and ending the
 * MIDlet on Ok.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/** The server down: after Remind later the connectivity notice shows, and Ok ends the MIDlet. */
public class ServerDownTest
{
	@Test
	public void noticeThenEnd() throws Exception
	{
		Emulator.start("Ad-Server: http://127.0.0.1:" + Emulator.freePort());
		Emulator.registration();
		Emulator.touch(120, 270);
		Emulator.await("the notice", () -> Emulator.current() instanceof NoticeForm);
		NoticeForm notice = (NoticeForm) Emulator.current();
		// The notice must hold exactly that one StringItem.
		assertEquals(1, notice.size());
		assertEquals("This is a free application, it can run only when a proper connectivity is found.", ((StringItem) notice.get(0)).getText());
		Emulator.command("Ok");
		Emulator.await("the end of the MIDlet", Emulator::ended);
	}
}
