package unnamed;

/** 0, or 1 once the exit screen was asked for. */
final class Session
{
	/**
	 * Core.isExiting compares this with 1 only. Any other value counts as not exiting.
	 */
	static int mode;
}
