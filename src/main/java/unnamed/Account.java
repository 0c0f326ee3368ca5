/*
 * Shows a form with e-mail and password fields and sends the sign-in request when the user presses
 * Ok. registerAccount builds a new form each time and shows it. commandAction gets Ok or Back from
 * that form: Back returns to the registration canvas, and Ok calls login. Only an answer of
 * exactly "1" records the registration and moves Frontend on; any other answer shows an error
 * alert.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * The registration screen's actions: signing in at the server, and the form that creates an
 * account or signs in with Facebook.
 */
final class Account implements CommandListener
{
	private RegistrationCanvas registration;
	private Form form;
	private TextField email;
	private TextField password;
	private Command okCommand = new Command("Ok", Command.OK, 1);
	private Command backCommand = new Command("Back", Command.BACK, 2);
	/**
	 * Product value sent with the login, chosen by each registerAccount call; it is null until the
	 * form is first shown.
	 */
	private String product;

	Account(RegistrationCanvas registration)
	{
		this.registration = registration;
	}

	/** The server's answer, "0" when it can't be reached. */
	String login(String email, String userName, String password, String imei, String product, String flag)
	{
		try
		{
			return Core.engine.webService.login(email, userName, password, imei, product, flag);
		}
		catch (Exception e)
		{
			System.out.println("login: " + e);
			// A failed call gives "0", which never equals "1", so commandAction treats it as a
			// failed registration.
			return "0";
		}
	}

	/** Shows the form for a new account, or for a Facebook sign-in. */
	void registerAccount(boolean newAccount)
	{
		product = newAccount ? "nuvora" : "facebook";
		form = new Form(newAccount ? "Create An Account" : "Login with Facebook");
		email = new TextField("E-mail", "", 64, TextField.EMAILADDR);
		password = new TextField("Password", "", 32, TextField.PASSWORD);
		form.append(email);
		form.append(password);
		form.addCommand(okCommand);
		form.addCommand(backCommand);
		form.setCommandListener(this);
		Frontend.midlet.display.setCurrent(form);
	}

	public final void commandAction(Command command, Displayable displayable)
	{
		if (command == backCommand)
		{
			Frontend.midlet.display.setCurrent(registration);
		}
		else if (login(email.getString(), Core.userName, Core.password, DeviceInfo.imei, product, "1").equals("1"))
		{
			// The request sent the typed e-mail with Core.userName and Core.password; the typed
			// password first appears here, handed to the canvas.
			registration.registerAccount(true, email.getString(), password.getString());
			Frontend.advanceScreen();
		}
		else
		{
			// Passing the form as the second argument returns the display to it when the alert is
			// dismissed, so the typed values stay.
			Frontend.midlet.display.setCurrent(new Alert("Registration", "The registration failed.", null, AlertType.ERROR), form);
		}
	}
}
