package com.lanbemex.ventaboletos.web.utilerias.api;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

/**
 * Llama un endpoint de la API en un hilo propio y guarda el retorno, precedido por la URL base
 * del servidor, para mostrarlo al usuario.
 */
public class ApiCallRunnable implements Runnable {

	private static Logger log = Logger.getLogger(ApiCallRunnable.class);

	private String url;
	private String tenant;
	private String urlBase;
	private String usuario;
	private String senha;
	private ETipoEnvio tipoEnvio;
	/**
	 * Null until run ends. It is written on the running thread without synchronization, so read it
	 * only after that thread has finished.
	 */
	private String retorno;

	/**
	 * Requisicion GET sin autenticacion.
	 */
	public ApiCallRunnable(String url, String tenant, String urlBase) {
		this(url, tenant, urlBase, null, null, ETipoEnvio.GET);
	}

	/**
	 * Requisicion autenticada (Basic) con el usuario y la senha informados.
	 */
	public ApiCallRunnable(String url, String tenant, String urlBase, String usuario, String senha, ETipoEnvio tipoEnvio) {
		this.url = url;
		this.tenant = tenant;
		this.urlBase = urlBase;
		this.usuario = usuario;
		this.senha = senha;
		this.tipoEnvio = tipoEnvio;
	}

	@Override
	public void run() {
		// A new client for each call, closed in finally whatever happens.
		CloseableHttpClient client = HttpClients.createDefault();
		try {
			// Any type other than GET, null included, sends a POST with no body.
			HttpUriRequest request = ETipoEnvio.GET.equals(tipoEnvio) ? new HttpGet(url) : new HttpPost(url);
			// El tenant viene entre corchetes en la URL configurada y se manda como header.
			if (StringUtils.isNotBlank(tenant)) {
				request.addHeader("x-tenant-id", tenant);
			}
			if (usuario != null) {
				// A null senha becomes an empty password, e.g. "user:".
				String credenciais = usuario + ":" + StringUtils.defaultString(senha);
				request.addHeader("Authorization", "Basic " + new String(Base64.encodeBase64(credenciais.getBytes("UTF-8"))));
			}

			HttpResponse response = client.execute(request);
			String corpo = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
			// Error statuses do not throw here. A 404 gives "base - 404 body".
			retorno = urlBase + " - " + response.getStatusLine().getStatusCode() + " " + corpo;
		} catch (Exception e) {
			log.error("Erro ao chamar a API " + url, e);
			// Here retorno holds the exception message instead, which can be null.
			retorno = urlBase + " - " + e.getMessage();
		} finally {
			try {
				client.close();
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}
	}

	public String getRetorno() {
		return retorno;
	}
}
