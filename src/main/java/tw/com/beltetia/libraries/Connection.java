/*
 * Holds the test-server flag; MyCardActivity reads it to pick the dev host.
 */
package tw.com.beltetia.libraries;

public class Connection {

	public Boolean isTestServer;

	public Connection(Boolean isTestServer) {
		this.isTestServer = isTestServer;
	}
}
