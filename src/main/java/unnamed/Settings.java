package unnamed;

/**
 * The stored registration. Ads are removed only by a purchase, which happens outside the
 * program, so nothing here sets disabled or mode.
 */
final class Settings
{
	static boolean disabled = false;
	static int mode = 0;
	/** Set when a registration is stored. */
	static boolean ready;
	private Storage store = new Storage("registration");

	void prepare()
	{
		ready = store.hasData();
	}

	void register(boolean flag, String userName, String userPass)
	{
		// Name and password are joined by a newline, so a name containing one cannot be split back
		// apart.
		store.write(userName + "\n" + userPass);
		// ready follows the flag, not whether the write succeeded.
		ready = flag;
	}
}
