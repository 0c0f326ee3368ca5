package unnamed;

import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

import app.MyMidlet;

/**
 * Runs the MIDlet in MicroEmulator's Headless host inside the test's JVM, as the README starts
 * it, against the stand-in server from stubs/ on a free port. One MIDlet a JVM: the program keeps
 * its state in statics.
 */
public final class Emulator
{
	public static int port;
	public static MyMidlet midlet;
	/** The URLs the MIDlet asked the platform to open. */
	public static final List<String> requests = new Vector<String>();
	private static File home;
	private static File jad;
	private static javax.microedition.lcdui.Image[] loadedBanners;

	/** Starts the stand-in server and the MIDlet on a 240x320 screen. */
	public static MyMidlet start(String... jadLines) throws Exception
	{
		return start(240, 320, jadLines);
	}

	/** Starts the stand-in server and the MIDlet; jadLines replace or add JAD attributes. */
	public static MyMidlet start(int width, int height, String... jadLines) throws Exception
	{
		port = freePort();
		// Each start runs a new server with empty state; the shutdown hook ends it with the test
		// JVM.
		Process server = new ProcessBuilder(java(), "stubs/AdServer.java", "" + port).inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Until the server listens, connecting throws IOException, which counts as not ready.
		await("the stand-in server", () -> {
			try
			{
				return http("GET", "/", null).equals("OK");
			}
			catch (IOException e)
			{
				return false;
			}
		});
		// The MIDlet reaches the server through the JAD's URLs, so their port 8090 becomes the
		// chosen one.
		String text = new String(Files.readAllBytes(Paths.get("Yoga.jad")), StandardCharsets.UTF_8).replace(":8090", ":" + port);
		for (String line : jadLines)
		{
			// Drops every line starting with the key, up to its colon, then appends the new line.
			// For example, "Ad-Refresh: 2" replaces the old Ad-Refresh line. A line with no colon
			// gives an empty key, which matches and removes every line.
			text = text.replaceAll("(?m)^" + line.substring(0, line.indexOf(':') + 1) + ".*\n", "") + line + "\n";
		}
		home = Files.createTempDirectory("yoga").toFile();
		jad = new File(home, "Yoga.jad");
		Files.write(jad.toPath(), text.getBytes(StandardCharsets.UTF_8));
		// Both this run and restart point user.home here, so the file record stores are shared.
		System.setProperty("user.home", home.getPath());
		// Every message the platform reports is kept, and BannerTest reads these as the URLs asked
		// to be opened.
		Message.addListener((level, title, message, throwable) -> requests.add(message));
		Headless.main(new String[] {"--usesystemclassloader", "--rms", "file", "--propertiesjad", jad.getPath(),
				"--resizableDevice", "" + width, "" + height, "app.MyMidlet"});
		midlet = (MyMidlet) Frontend.midlet;
		return midlet;
	}

	/** Starts the program again in a JVM of its own with the same record stores; its output. */
	public static String restart(String until) throws Exception
	{
		// A separate JVM, since a second MIDlet can't run in this one while the statics hold the
		// first.
		Process process = new ProcessBuilder(java(), "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"),
				"org.microemu.app.Headless", "--usesystemclassloader", "--rms", "file", "--propertiesjad", jad.getPath(),
				"--resizableDevice", "240", "320", "app.MyMidlet").redirectErrorStream(true).start();
		// StringBuffer is synchronized, so await can read it while the reader thread appends.
		StringBuffer output = new StringBuffer();
		Thread reader = new Thread(() -> {
			try (InputStream in = process.getInputStream())
			{
				for (int c = in.read(); c != -1; c = in.read())
				{
					// Each byte becomes one char, so only ASCII output reads as written.
					output.append((char) c);
				}
			}
			catch (IOException e)
			{
				// the process was ended
			}
		});
		reader.start();
		try
		{
			await(until, () -> output.indexOf(until) != -1);
			// Gives output after the marker a second to arrive, so callers can check what follows
			// it too.
			Thread.sleep(1000);
		}
		finally
		{
			// Runs in finally, so a timed-out wait leaves no process behind.
			process.destroy();
		}
		return output.toString();
	}

	/** A port nothing listens on. */
	public static int freePort() throws IOException
	{
		// Port 0 lets the system pick a free port. The socket is closed on return, so the port is
		// free but nothing listens on it.
		try (ServerSocket socket = new ServerSocket(0))
		{
			return socket.getLocalPort();
		}
	}

	private static String java()
	{
		return System.getProperty("java.home") + "/bin/java";
	}

	/** Makes the server know this device, as an account created earlier would. */
	public static void knownDevice() throws IOException
	{
		// One argument per line. Flag "1" in the sixth line creates an account for this device's
		// IMEI.
		http("POST", "/login", "someone@example.com\nY100\nsecret\n" + DeviceInfo.imei + "\nnuvora\n1\n");
	}

	/** Shows or hides each loaded banner, as a slot that served no image ad leaves it. */
	public static void banners(boolean top, boolean bottom)
	{
		// Saved on the first call so a hidden banner can be shown again. The first call must come
		// after both banners have loaded.
		if (loadedBanners == null)
		{
			loadedBanners = new javax.microedition.lcdui.Image[] {Core.engine.topBanner, Core.engine.bottomBanner};
		}
		Core.engine.topBanner = top ? loadedBanners[0] : null;
		Core.engine.bottomBanner = bottom ? loadedBanners[1] : null;
	}

	/** Ads removed, as a purchase outside the program would: no banners. */
	public static void adsRemoved()
	{
		Settings.disabled = true;
	}

	/** The engine's more-apps and remove-ads URLs, as a JAD with or without them gives. */
	public static void menuUrls(String moreApps, String removeAds)
	{
		Core.engine.moreAppsUrl = moreApps;
		Core.engine.removeAdsUrl = removeAds;
	}

	/** Starts the connectivity check, as the program does once the menu or ad screen is shown. */
	public static void startChecking()
	{
		Core.flushAll();
	}

	public static boolean checking()
	{
		return Core.checkEnabled;
	}

	public static boolean serverKnowsDevice() throws IOException
	{
		// Flag "0" only asks. The answer "1" means an account is held for this IMEI.
		return http("POST", "/login", "\nY100\nsecret\n" + DeviceInfo.imei + "\nnuvora\n0\n").equals("1");
	}

	/** The clicks the server counted, "" while it can't be read. */
	public static String clicks()
	{
		try
		{
			return http("GET", "/clicks", null);
		}
		catch (IOException e)
		{
			return "";
		}
	}

	public static String http(String method, String path, String body) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
		connection.setRequestMethod(method);
		if (body != null)
		{
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream())
			{
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		// For a status of 400 or more, getInputStream throws, so 404 and 500 reach the caller as
		// IOException.
		try (InputStream in = connection.getInputStream())
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			for (int c = in.read(); c != -1; c = in.read())
			{
				bytes.write(c);
			}
			return bytes.toString("UTF-8");
		}
	}

	/** Waits for the registration screen that a new device is shown after the splash. */
	public static RegistrationCanvas registration() throws InterruptedException
	{
		await("the registration screen", () -> current() instanceof RegistrationCanvas);
		return (RegistrationCanvas) current();
	}

	/** Fills the shown registration form and chooses Ok. */
	public static void signIn(String email, String password) throws Exception
	{
		// Takes the form's first two items to be the e-mail and password fields.
		javax.microedition.lcdui.Form form = (javax.microedition.lcdui.Form) current();
		((javax.microedition.lcdui.TextField) form.get(0)).setString(email);
		((javax.microedition.lcdui.TextField) form.get(1)).setString(password);
		command("Ok");
	}

	public static Displayable current()
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	public static boolean ended()
	{
		return MIDletBridge.getMIDletContext(midlet) == null || MIDletBridge.getCurrentMIDlet() != midlet;
	}

	/** Presses the keys on the current Displayable and waits until each is handled. */
	public static void key(int... codes) throws InterruptedException
	{
		for (int code : codes)
		{
			display().keyPressed(code);
			settle();
		}
	}

	public static void touch(int x, int y) throws InterruptedException
	{
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		settle();
	}

	/** Chooses the command of that label on the current Displayable. */
	public static void command(String label) throws Exception
	{
		Displayable current = current();
		// getCommands is reached by reflection. Its result is read as a Vector of Command.
		java.lang.reflect.Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object command : (Vector<?>) commands.invoke(current))
		{
			if (((Command) command).getLabel().equals(label))
			{
				display().commandAction((Command) command, current);
				settle();
				return;
			}
		}
		fail("no command " + label + " on " + current);
	}

	private static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Waits until the events queued so far are handled, and the screens they showed. */
	public static void settle() throws InterruptedException
	{
		// The first round waits for the events queued so far, and the second for what they queued
		// in turn. A round that times out after 10 s goes on without failing.
		for (int round = 0; round < 2 && !ended(); round++)
		{
			CountDownLatch done = new CountDownLatch(1);
			Display.getDisplay(midlet).callSerially(done::countDown);
			done.await(10, TimeUnit.SECONDS);
		}
	}

	public static void await(String what, BooleanSupplier condition) throws InterruptedException
	{
		// The condition is checked before each 50 ms sleep. The wait fails after 30 s.
		for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(50))
		{
			if (System.currentTimeMillis() > end)
			{
				fail("timed out waiting for " + what);
			}
		}
	}

	/** The colour of a pixel of what the screen shows, -1 before anything is shown. */
	public static int pixel(int x, int y)
	{
		J2SEMutableImage screen = (J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
		// Only the low 24 bits are kept, so alpha plays no part when compared with colour().
		return screen == null ? -1 : ((BufferedImage) screen.getImage()).getRGB(x, y) & 0xFFFFFF;
	}

	/** The colour of a plain image. */
	public static int colour(javax.microedition.lcdui.Image image)
	{
		int[] pixel = new int[1];
		// Samples the pixel at (5,5), so the image must be at least 6x6 and of one colour.
		image.getRGB(pixel, 0, 1, 5, 5, 1, 1);
		return pixel[0] & 0xFFFFFF;
	}

	public static Object field(Object owner, String name)
	{
		try
		{
			// Only fields declared on the runtime class itself are found. A superclass field gives
			// IllegalStateException.
			java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
