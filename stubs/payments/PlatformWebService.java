// Stand-in for the payments web service: answers Get_MyGameId on 127.0.0.1.
package payments;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.UUID;

public class PlatformWebService {

	public static HttpServer start() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/PlatformWebService/PlatformWebService.asmx", exchange -> {
			String[] request = new String(exchange.getRequestBody().readAllBytes()).split("</?DEVICE_ID>");
			byte[] reply = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><Get_MyGameIdResponse xmlns=\"http://tempuri.org/\">"
					+ "<Get_MyGameIdResult>{\"ServData\":[{\"ReturnMsg\":\"Success\",\"MyGameId\":\"" + myGameId(request[1]) + "\"}]}</Get_MyGameIdResult></Get_MyGameIdResponse></soap:Body></soap:Envelope>").getBytes();
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		System.setProperty("payments.port", "" + server.getAddress().getPort());
		return server;
	}

	public static String myGameId(String deviceId) {
		return UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
	}
}
