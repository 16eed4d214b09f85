/*
 * Sends HTTP requests through Apache HttpClient and turns each JSON reply into a
 * RetornoGenericRest carrying the status code, reason phrase and a Gson-parsed body. Both
 * fazerChamada overloads build the request with retornaRequestWithHeader, run it on a new client
 * that the try-with-resources closes after each call, and then pick the success or error type by
 * status code. They differ only in taking a Class or a reflective Type for the success body. The
 * lazily created singleton holds no per-call state.
 */
package com.lanbemex.ventaboletos.rest.generic;

import com.google.gson.Gson;
import com.lanbemex.ventaboletos.enums.TipoEnvioRest;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GenericRest {

	private static final Logger log = LogManager.getLogger(GenericRest.class);
	private static GenericRest instance;
	
	/**
	 * The method is synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized GenericRest getInstance() {
		if(instance == null) {
			instance = new GenericRest();
		}
		
		return instance;
	}
	
	public <T> RetornoGenericRest fazerChamada(String uri, TipoEnvioRest metodo, String parametro, ContentType contentType, HashMap<String, String> headers, Class<T> targetClassType, Class<T> errorClass) throws Exception { 
		
		// A new client is built per call and closed on exit, so no connections are kept between
		// calls.
		try (CloseableHttpClient client = HttpClientBuilder.create().build()) {
		HttpUriRequest request = retornaRequestWithHeader(uri, metodo, parametro, contentType, headers);
		HttpResponse response = client.execute(request);
		RetornoGenericRest retorno = new RetornoGenericRest();
		retorno.setStatusResposta(response.getStatusLine().getStatusCode());
		retorno.setMensagemResposta(response.getStatusLine().getReasonPhrase());
		log.info(String.format("httpStatusCode: %s ", response.getStatusLine().getStatusCode()));
		
		// With no response entity the method returns null, so callers lose the status code in that
		// case.
		if(response.getEntity() != null) {
			String entity = EntityUtils.toString(response.getEntity());
			// Only 200 and 201 count as success; any other code, including other 2xx codes, parses
			// the body as errorClass.
			if(retorno.getStatusResposta() == 200 || retorno.getStatusResposta() == 201) {
				// A null target type leaves the content unset but still returns the status.
				if(targetClassType != null) {
					retorno.setConteudo(new Gson().fromJson(entity, targetClassType));
				}
			}else {
				retorno.setConteudoErro(new Gson().fromJson(entity, errorClass));
			}
			
		}else {
			return null;
		}

		return retorno;
		}
	}
	
	@SuppressWarnings("rawtypes")
	public <T> RetornoGenericRest fazerChamada(String uri, TipoEnvioRest metodo, String parametro, ContentType contentType, HashMap<String, String> headers, Type targetType, Class<T> errorClass) throws Exception { 
		
		try (CloseableHttpClient client = HttpClientBuilder.create().build()) {
		HttpUriRequest request = retornaRequestWithHeader(uri, metodo, parametro, contentType, headers);
		HttpResponse response = client.execute(request);
		RetornoGenericRest retorno = new RetornoGenericRest();
		retorno.setStatusResposta(response.getStatusLine().getStatusCode());
		retorno.setMensagemResposta(response.getStatusLine().getReasonPhrase());
		log.info(String.format("httpStatusCode: %s ", response.getStatusLine().getStatusCode()));
		
		if(response.getEntity() != null) {
			String entity = EntityUtils.toString(response.getEntity());
			if(retorno.getStatusResposta() == 200 || retorno.getStatusResposta() == 201) {
				if(targetType != null) {
					retorno.setConteudo(new Gson().fromJson(entity, targetType));
				}
			}else {
				retorno.setConteudoErro(new Gson().fromJson(entity, errorClass));
			}
			
		}else {
			return null;
		}

		return retorno;
		}
	}
	
	@SuppressWarnings("unused")
	private HttpUriRequest retornaRequestWithHeader(String uri, TipoEnvioRest metodo, String parametro, ContentType contentType, HashMap<String,String> headers) throws Exception{
		
		HttpPost post = new HttpPost(uri);
		
		HttpUriRequest httpRequest = null;
		
		// The body is built for every method but attached only to POST; a null parameter becomes
		// an empty UTF-8 body.
		StringEntity body = new StringEntity((parametro != null ? parametro : "") , "UTF-8");
		
		if (TipoEnvioRest.GET.equals(metodo)) {
			// For GET the parameter is URL-encoded and appended as a path segment, not as a query
			// string.
			httpRequest = new HttpGet((parametro != null? (montarUrlRequest(uri, URLEncoder.encode(parametro, Charset.forName("UTF-8").displayName()))) : uri));
		} else if(TipoEnvioRest.POST.equals(metodo)){
			
			httpRequest = new HttpPost (uri);
			((HttpPost)httpRequest).setEntity(body);
		}else if(TipoEnvioRest.DELETE.equals(metodo)) {
			// DELETE and PUT append the parameter without encoding, and PUT sends no body.
			httpRequest = new HttpDelete(montarUrlRequest(uri, parametro));
		}else if(TipoEnvioRest.PUT.equals(metodo)) {
			httpRequest = new HttpPut(montarUrlRequest(uri, parametro));
		}else {
			// This branch is reached both for a null method and for any value not handled above.
			throw new Exception("No request type especified.");
		}
		
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				httpRequest.addHeader(key, value);
			}
		}
		
		// The Content-type header is added only when a headers map was passed, even if it is
		// empty.
		if(headers != null && metodo != null) {
			httpRequest.addHeader("Content-type", contentType.getMimeType());
		}
		
		return httpRequest;
		
	}
	
	
	private String montarUrlRequest(String url, String path) {
		// The whole URL is lowercased before joining; for example "Api/Boletos" with "42" becomes
		// "api/boletos/42".
		url = url.toLowerCase();
		if(!url.endsWith("/")) {
			url += "/";
		}
		return url.concat(path);
	}
}
