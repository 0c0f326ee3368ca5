package unnamed;

/** Keeps the DeviceInfo it was made for. */
final class Listener
{
	/**
	 * Assigned only in the constructor. The class has no other member.
	 */
	private DeviceInfo info;

	Listener(DeviceInfo info)
	{
		this.info = info;
	}
}
