/*
 * Sends a GET built from a base URL and a map of query values, and returns the response body
 * stream. It fails on any status other than 200.
 */
package solsatec;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class RequisicionHttpToBinary {

	public static InputStream enviaRequisicaoGET(String unoHostWebService, String authorization,
			Map<String, String> misParametros) throws Exception {
		try {
			String urlRequest = unoHostWebService;
			// "?" is always appended, so an empty map yields "host?". Entries are joined as given
			// without encoding, and {a=1, b=2} gives "host?a=1&b=2" in the map's iteration order.
			urlRequest += "?";

			for (Map.Entry<String, String> params : misParametros.entrySet()) {
				if (!urlRequest.endsWith("?")) {
					urlRequest += "&";
				}
				urlRequest += (params.getKey() + "=" + params.getValue());
			}

			URL url = new URL(urlRequest);
			int timeout = 6 * 60 * 1000;
			System.out.println(String.format("Call %s [timeout %d ms]", unoHostWebService, timeout));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			if (authorization != null) {
				conn.setRequestProperty("Authorization", authorization);
			}
			conn.setDoOutput(true);
			conn.setRequestMethod(RequisicionHttpToJSON.ETipoEnvio.GET.toString());

			// 204 gets its own message, and any other non-200 status fails below.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
				throw new RuntimeException("Failed : HTTP no content : " + conn.getResponseCode());
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
			}
			return conn.getInputStream();
		} catch (Exception e) {
			System.err.println(String.format("Erro no processo Call %s [mensagem: %s]", unoHostWebService, e.toString()));
			// Every failure, including the status errors above, is logged and rethrown as
			// RequisicionException carrying only the original message.
			throw new RequisicionException("Requisição: " + e.getMessage());
		}
	}

}
