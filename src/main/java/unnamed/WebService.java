/*
 * Sends each request as an HTTP POST to the base URL, followed by "/" and the method name. The
 * arguments go in the body as UTF-8 lines, and the whole reply body is returned decoded as UTF-8.
 * The four named methods only fix the method name and the argument order; call does the work. call
 * turns any IOException into JAXRPCException, which is unchecked, so callers such as Account.login
 * catch Exception. read also loads Core's banner images.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.xml.rpc.JAXRPCException;

/**
 * Client of the ad and sign-in server. Each method POSTs its arguments, one a line, to the
 * server's URL followed by the method's name and returns the answer's body; when the server
 * can't be reached it throws JAXRPCException, as a web-service stub does.
 */
final class WebService
{
	private String baseUrl;

	WebService(String baseUrl)
	{
		this.baseUrl = baseUrl;
	}

	String login(String email, String userName, String password, String imei, String product, String flag)
	{
		return call("login", new String[] {email, userName, password, imei, product, flag});
	}

	String trackClick(String adId, String appName, String userName, String channel)
	{
		return call("trackClick", new String[] {adId, appName, userName, channel});
	}

	String getSecondAds(String userName, String appName, String width, String height, String partnerId, String clientVersion, String imei, String userAgent, String locale, String channel)
	{
		return call("getSecondAds", new String[] {userName, appName, width, height, partnerId, clientVersion, imei, userAgent, locale, channel});
	}

	String getThirdAds(String userName, String appName, String width, String height, String partnerId, String clientVersion, String imei, String userAgent, String locale, String channel)
	{
		return call("getThirdAds", new String[] {userName, appName, width, height, partnerId, clientVersion, imei, userAgent, locale, channel});
	}

	private String call(String method, String[] args)
	{
		try
		{
			HttpConnection connection = (HttpConnection) Connector.open(baseUrl + "/" + method);
			try
			{
				connection.setRequestMethod(HttpConnection.POST);
				StringBuffer body = new StringBuffer();
				for (int i = 0; i < args.length; i++)
				{
					// Every argument ends with a newline, so six arguments give six lines; a null
					// argument is appended as the text "null".
					body.append(args[i]).append('\n');
				}
				OutputStream out = connection.openOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				// Closing the output stream ends the request body before the reply is read; the
				// finally closes the connection even when reading fails.
				out.close();
				return new String(read(connection), "UTF-8");
			}
			finally
			{
				connection.close();
			}
		}
		catch (IOException e)
		{
			throw new JAXRPCException(e);
		}
	}

	/** The body of the connection's answer. */
	static byte[] read(HttpConnection connection) throws IOException
	{
		InputStream in = connection.openInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[512];
		// Reads 512-byte chunks until read returns -1, so a body of any length is collected whole.
		for (int n = in.read(buffer); n != -1; n = in.read(buffer))
		{
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}
}
