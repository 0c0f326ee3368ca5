package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The device id: made once, stored, and sent unchanged on the next start. */
public class DeviceIdTest
{
	@Test
	public void deviceIdIsKeptAcrossStarts() throws Exception
	{
		Emulator.start();
		String imei = DeviceInfo.imei;
		// An IMEI is 15 digits long.
		assertEquals(15, imei.length());
		assertEquals(imei, new Storage("imAddImei").read());
		assertEquals(imei, Core.engine.deviceStore.read());
		// The second start must send the stored id rather than make a new one.
		String output = Emulator.restart("Response");
		assertTrue(output, output.contains("Response0 for " + imei));
	}
}
