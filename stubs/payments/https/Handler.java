// Setting: sends https URLs to the payments stand-in on 127.0.0.1.
package payments.https;

import java.io.IOException;
import java.net.*;

public class Handler extends URLStreamHandler {
	@Override
	protected URLConnection openConnection(URL url) throws IOException {
		return new URL("http", "127.0.0.1", Integer.getInteger("payments.port"), url.getFile()).openConnection();
	}
}
