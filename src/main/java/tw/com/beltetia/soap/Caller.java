/*
 * Makes one SOAP 1.1 call over HTTP. It wraps each name/value pair as a child element of the
 * method element, posts the envelope, and returns the text of the first element named method plus
 * "Result". Any exception is logged under the method name and gives an empty string, as does a
 * reply without that element.
 */
package tw.com.beltetia.soap;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.net.URLConnection;
import java.net.URL;
import java.util.ArrayList;

public class Caller {

	MySoapService service;
	ArrayList<MySoapObject> soapObjectSet;

	public Caller(MySoapService service, ArrayList<MySoapObject> soapObjectSet) {
		this.service = service;
		this.soapObjectSet = soapObjectSet;
	}

	public String Call() {
		String method = service.methodName;
		try {
			String body = "";
			for (MySoapObject object : soapObjectSet) {
				// Values are HTML-escaped, so "1&2" is sent as "1&amp;2"; names go in unchanged.
				body += "<" + object.name + ">" + TextUtils.htmlEncode(object.value) + "</" + object.name + ">";
			}
			URLConnection connection = new URL(service.url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			// The SOAPAction header value is wrapped in double quotes.
			connection.setRequestProperty("SOAPAction", "\"" + service.soapAction + "\"");
			connection.getOutputStream().write(("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + method
					+ " xmlns=\"" + service.namespace + "\">" + body + "</" + method + "></soap:Body></soap:Envelope>").getBytes("UTF-8"));

			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(connection.getInputStream(), "UTF-8");
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals(method + "Result")) {
					// nextText returns that element's text content, for example the JSON string
					// inside Get_MyGameIdResult.
					return parser.nextText();
				}
			}
		} catch (Exception e) {
			Log.e("Caller", method, e);
		}
		return "";
	}
}
