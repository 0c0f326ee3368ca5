package unnamed;

/** State of the screen Loader: 0 while a target waits to be shown, 1 once it is taken. */
final class Flags
{
	/**
	 * Loader waits while this is not 0 and sets it to 1 under its own lock.
	 */
	static int state;
}
