/*
 * One name/value pair that Caller writes as an escaped XML child element.
 */
package tw.com.beltetia.soap;

public class MySoapObject {

	String name;
	String value;

	public MySoapObject(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
