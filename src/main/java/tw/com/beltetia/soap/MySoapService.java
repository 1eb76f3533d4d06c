/*
 * Endpoint settings for Caller: SOAPAction header, method element name, its XML namespace, and the
 * post URL.
 */
package tw.com.beltetia.soap;

public class MySoapService {

	String soapAction;
	String methodName;
	String namespace;
	String url;

	public MySoapService(String soapAction, String methodName, String namespace, String url) {
		this.soapAction = soapAction;
		this.methodName = methodName;
		this.namespace = namespace;
		this.url = url;
	}
}
