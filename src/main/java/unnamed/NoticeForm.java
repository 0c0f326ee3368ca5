/*
 * Shows a "Note" form saying the free app needs connectivity, with a single Ok command. The
 * constructor makes the form current on the midlet's display, and pressing Ok destroys the app.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class NoticeForm extends Form implements CommandListener
{

	private Command okCommand;
	private String noticeText = "This is a free application, it can run only when a proper connectivity is found.";

	public NoticeForm()
	{
		super("Note");
		okCommand = new Command("Ok", Command.OK, 5);
		noticeText = "This is a free application, it can run only when a proper connectivity is found.";
		append(noticeText);

		try
		{
			// deleteAll clears the text appended above, so after the re-append the form holds a
			// single copy.
			removeCommand(okCommand);
			deleteAll();
		}
		catch (Exception le)
		{
			le.printStackTrace();
		}
		append(noticeText);
		addCommand(okCommand);
		setCommandListener(this);
		Frontend.midlet.display.setCurrent(this);
	}

	public final void commandAction(Command command, Displayable displayable)
	{
		if(command == okCommand)
		{
			Frontend.midlet.destroyApp(true);
		}
	}
}
