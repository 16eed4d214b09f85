package com.lanbemex.ventaboletos.web.utilerias.api;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Consulta la API de importacion OPTZ (URL de OPTZ_IMPORT_URL, token de TOKEN_OPTZ) por los
 * servicios de un dia y extrae la placa y los conductores del resultado.
 */
public class ApiOPTZ {

	private static Logger log = Logger.getLogger(ApiOPTZ.class);

	private String url;
	private String token;

	public ApiOPTZ(String url, String token) {
		this.url = url;
		this.token = token;
	}

	/**
	 * GET a la URL con los parametros en la query (un nombre puede repetirse; los valores ya
	 * codificados, como "%3A", se mandan como vienen). Devuelve el arreglo de la respuesta, o
	 * null si la llamada falla o no responde 200.
	 */
	public JSONArray consultarApi(String[][] parametros) {
		// The URL is built before the try, so a parameter row with fewer than two entries or a
		// null value throws to the caller instead of returning null.
		StringBuilder sUrl = new StringBuilder(url);
		for (int i = 0; i < parametros.length; i++) {
			// The first parameter opens the query with "?" unless the base URL already has one.
			// For example, "h/x?a=1" with {{"d","2"}} gives "h/x?a=1&d=2".
			sUrl.append(sUrl.indexOf("?") < 0 ? "?" : "&");
			// Any value containing "%" is taken as already encoded and appended unchanged.
			sUrl.append(parametros[i][0]).append("=").append(parametros[i][1].contains("%") ? parametros[i][1] : codificar(parametros[i][1]));
		}

		CloseableHttpClient client = HttpClients.createDefault();
		try {
			HttpGet get = new HttpGet(sUrl.toString());
			get.addHeader("Authorization", "Bearer " + token);
			get.addHeader("Accept", "application/json");
			HttpResponse response = client.execute(get);
			String corpo = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
			if (response.getStatusLine().getStatusCode() != 200) {
				log.error("OPTZ " + response.getStatusLine().getStatusCode() + ": " + corpo);
				return null;
			}
			// A single-object response is wrapped in brackets so the caller always gets an array,
			// e.g. "{...}" becomes a one-element array. A body that is not JSON throws here and
			// ends as null.
			return new JSONArray(corpo.trim().startsWith("[") ? corpo : "[" + corpo + "]");
		} catch (Exception e) {
			log.error("Erro ao consultar OPTZ " + sUrl, e);
			return null;
		} finally {
			// A failure while closing is only logged, so it never replaces the result already
			// returned.
			try {
				client.close();
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Del primer servicio con placa toma "Placa", el tipo de servicio ("Servico", devuelto como
	 * "Servicio") y el "Codigo", y la lista de "Conductores" (nombres distintos, en el orden de los
	 * tramos; cada conductor es texto o un objeto con "Nome"). Sin resultado devuelve un mapa vacio.
	 */
	public Map<String, Object> extraerDatos(JSONArray resultado) {
		Map<String, Object> datos = new HashMap<String, Object>();
		if (resultado == null) {
			return datos;
		}
		List<String> conductores = new ArrayList<String>();
		for (int i = 0; i < resultado.length(); i++) {
			JSONObject servicio = resultado.optJSONObject(i);
			if (servicio == null) {
				continue;
			}
			String placa = servicio.optString("Placa", "");
			// Only the first service with a non-empty "Placa" fills these three fields. Later
			// services only add drivers.
			if (!placa.isEmpty() && !datos.containsKey("Placa")) {
				datos.put("Placa", placa);
				// With a null default, "Servicio" and "Codigo" can map to null even when "Placa"
				// is present.
				datos.put("Servicio", servicio.optString("Servico", null));
				datos.put("Codigo", servicio.optString("Codigo", null));
			}
			JSONArray lsConductores = servicio.optJSONArray("Conductores");
			for (int j = 0; lsConductores != null && j < lsConductores.length(); j++) {
				JSONObject obj = lsConductores.optJSONObject(j);
				String nome = obj == null ? lsConductores.optString(j, "") : obj.optString("Nome", "");
				if (!nome.isEmpty() && !conductores.contains(nome)) {
					conductores.add(nome);
				}
			}
		}
		// With neither a plate nor a driver the map stays empty, just as with a null result.
		if (datos.containsKey("Placa") || !conductores.isEmpty()) {
			datos.put("Conductores", conductores);
		}
		return datos;
	}

	private static String codificar(String valor) {
		try {
			return URLEncoder.encode(valor, "UTF-8");
		} catch (Exception e) {
			return valor;
		}
	}
}
