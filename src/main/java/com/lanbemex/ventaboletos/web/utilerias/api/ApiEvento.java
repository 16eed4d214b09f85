package com.lanbemex.ventaboletos.web.utilerias.api;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Envia un evento a la API de operaciones: POST con el mapa de datos como JSON en UTF-8,
 * autenticacion Basic (credenciales ya en Base64) y el tenant como header.
 */
public class ApiEvento {

	private String encodedAuth;

	public ApiEvento(String encodedAuth) {
		this.encodedAuth = encodedAuth;
	}

	/**
	 * Devuelve el cuerpo de la respuesta precedido por el codigo HTTP, p.ej. "200 {...}".
	 */
	public String sendPostRequestUTF(String url, String tenantId, Map<String, String> datos) throws IOException {
		// A new client is built for every call and closed in the finally block, so no connection
		// is shared between events. The close also runs when execute throws.
		CloseableHttpClient client = HttpClients.createDefault();
		try {
			HttpPost post = new HttpPost(url);
			post.addHeader("Authorization", "Basic " + encodedAuth);
			// With a blank tenant the header is left out entirely rather than sent empty.
			if (StringUtils.isNotBlank(tenantId)) {
				post.addHeader("x-tenant-id", tenantId);
			}
			post.setEntity(new StringEntity(new JSONObject(datos).toString(), ContentType.APPLICATION_JSON.withCharset("UTF-8")));

			HttpResponse response = client.execute(post);
			// A response without an entity counts as an empty body, so the result is then only the
			// code and a space, e.g. "204 ".
			String corpo = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
			return response.getStatusLine().getStatusCode() + " " + corpo;
		} finally {
			client.close();
		}
	}
}
