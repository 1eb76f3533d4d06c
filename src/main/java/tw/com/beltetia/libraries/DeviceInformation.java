/*
 * Reads the device's Android ID and hashes it, between a key and a salt, into a SHA-1 hex string.
 */
package tw.com.beltetia.libraries;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;

public class DeviceInformation {

	Context context;

	public DeviceInformation(Context context) {
		this.context = context;
	}

	public String getDeviceID() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getSHA1Hash(String key, String salt) {
		try {
			// The %040x format zero-pads to 40 hex digits because BigInteger drops the digest's
			// leading zeros.
			return String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest((key + getDeviceID() + salt).getBytes("UTF-8"))));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
