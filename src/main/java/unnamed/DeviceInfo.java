package unnamed;

import java.util.Date;

/***
 * <p>
 * Determines a device identifier, kept in a record store, and the user agent string.
 * <p>
 * If no identifier is stored yet, one is taken from the device store or
 * generated from the current time.
 */
final class DeviceInfo
{	
	/** main core instance. */
	protected Core core;
	/** The device identifier. */
	protected static String imei = "358584031043848";
	/** The user agent string. */
	protected static String userAgent = "NokiaE66/1.0 (100.21.108) SymbianOS/9.2 Series60/3.1; Profile/MIDP-2.0 Configuration/CLDC-1.1";
	/** The device store - holds our deviceid for us */
	private Storage imeiStore;
	protected static String deviceId = "";
	
	
	protected DeviceInfo(Core core)
	{
		this.core = core;
	
		try
		{
			new Listener(this);

			imeiStore = new Storage("imAddImei");

			try
			{

				// A stored identifier takes priority. Otherwise the shared device store is
				// checked, and if that has nothing a new identifier is built from the current time
				// and saved in both stores.
				if(this.imeiStore.hasData())
				{
					String imeistore = this.imeiStore.read();
					imei = imeistore.trim();
				}
				else
				{
					if(this.core.deviceStore!=null)
					{
						//Look for an identifier from other midlet installations, else create a new one
						String imeistore = this.core.deviceStore.read();
						if(imeistore!=null)
						{
							imei = imeistore.trim();
	
							this.imeiStore.write(imei);
						}
						else
						{

							// The current time in milliseconds, 13 digits at present, is padded
							// out to 15 characters.
							imei = timestampString();
							imei = padImei(false,imei);
							imei = imei.trim();
	
							this.imeiStore.write(imei);
	
							//Store in the global store of midlet installation
							this.core.deviceStore.write(imei);
						}
					}
					else
					{
						imei = timestampString();
						imei = padImei(false,imei);
						imei = imei.trim();
	
						this.imeiStore.write(imei);
						//Store in the global store of midlet installation
						this.core.deviceStore = new Storage("deviceStore");
						this.core.deviceStore.write(imei);
					}
				}
			}

			catch (Exception e)
			{
				e.printStackTrace();
			}

			deviceId = imei.trim();

			// The check for "Error" runs after deviceId is copied, so deviceId keeps "Error" while
			// imei becomes "0".
			if (imei.equals("Error"))
			{
				imei = "0";
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			String userAgentStr = "";

			userAgentStr = System.getProperty("microedition.platform");
			// The user agent is built as "<platform>;Profile/<profiles>
			// Configuration/<configuration>". A missing property is appended as "null".
			userAgent = userAgentStr + ";Profile/";

			userAgentStr = System.getProperty("microedition.profiles");
			userAgent = userAgent + userAgentStr;


			userAgent = userAgent + " Configuration/";

			userAgentStr = System.getProperty("microedition.configuration");
			userAgent = userAgent + userAgentStr;
		}
		catch (Exception e)
		{
			userAgent = "NokiaE66/1.0 (100.21.108) SymbianOS/9.2 Series60/3.1; Profile/MIDP-2.0 Configuration/CLDC-1.1";
		}
		System.out.println("USER AGENT: " + userAgent);
	}
	
	
	
	/***
	 * Extends the given string toward 15 characters by appending its
	 * odd-indexed characters, then pads it with zeros.
	 */
	private static String padImei(boolean includeOtherIMEI,String imeipad)
	{
		String imeiStr = new String(imeipad);
		int lengthofImei = imeiStr.length();

		char[] singlearray = imeiStr.toCharArray();

		//Append the odd-indexed characters of the original string
		for(int MaxPad=0;MaxPad<(15-lengthofImei)*2;MaxPad++)
		{
			if(MaxPad<=singlearray.length-1)
			{
				if (MaxPad % 2 != 0)
				{
					imeiStr = imeiStr + singlearray[MaxPad];
				}
			}
		}

		if(imeiStr.length()<15)
		{
			// The bound is re-evaluated as the string grows, so this appends only about half of
			// the missing zeros. A 10-character string becomes 13 characters, not 15.
			for(int MaxPad=0;MaxPad<15-imeiStr.length();MaxPad++)
			{
				imeiStr = imeiStr + "0";
			}
			return imeiStr;
		}
		else
		{
			return imeiStr;
		}
	}

	private static String timestampString()
	{
		Date timestamp = new Date();

		return new StringBuffer().append(timestamp.getTime()).toString();
	}
    

	/**
	 * Replaces the part of the URL before its third '/' with the given prefix.
	 * @param URL
	 * @param iPAddress the prefix to put in front of the URL's path
	 * @return the URL with the replaced prefix
	 * */
	protected static String replaceHost(String URL,String iPAddress)
	{
		char[] URLArray = URL.toCharArray();
        int j=0,k=0;
		String UrlPrtStr = "";
		
		for( int i=0;i<URLArray.length;i++)
		{
			if(URLArray[i] == '/')
			{
				j++;
			}
			
			UrlPrtStr = new StringBuffer( String.valueOf( UrlPrtStr)).append(URLArray[i]).toString();
			if(j>=3)
			{
				k=i;
				break;
			}
		}
		
		
		String subURL = URL.substring(k, URL.length());

		String tempURL = new StringBuffer(String.valueOf(iPAddress)).append(subURL).toString();


		return tempURL;

	}

	
		
	
}
// EOF
