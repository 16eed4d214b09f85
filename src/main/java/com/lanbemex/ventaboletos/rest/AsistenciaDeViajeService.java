/*
 * Calls a travel-assistance REST API on behalf of one empresa. Each public call first loads that
 * empresa's chave/valor settings from EmpresaAsistenciaDeViajeConfigService into a map, then reads
 * the base "url" and the credentials from it and sends the request through Unirest. init, run once
 * by Spring after construction, installs a Gson-backed mapper so asObject can parse response
 * bodies into the token and response classes. It also builds the HttpClient that every request
 * reuses. getToken obtains the token that buscarCidades and buscarTiposDocumentos then send as a
 * Bearer header.
 */
package com.lanbemex.ventaboletos.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.ObjectMapper;
import com.mashape.unirest.http.Unirest;
import com.lanbemex.ventaboletos.entidad.EmpresaAsistenciaDeViajeConfig;
import com.lanbemex.ventaboletos.service.EmpresaAsistenciaDeViajeConfigService;

import com.lanbemex.ventaboletos.vo.asistenciadeviaje.AsistenciaDeViajeToken;
import com.lanbemex.ventaboletos.vo.asistenciadeviaje.BuscaCiudadResponse;
import com.lanbemex.ventaboletos.vo.asistenciadeviaje.TipoDocumentoResponse;

import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton; the empresa config list is instance state overwritten on every call, so
 * loading and reading it happen under the instance lock.
 */
@Service("asistenciaDeViajeService")
public class AsistenciaDeViajeService {
	private static Logger log = Logger.getLogger(AsistenciaDeViajeService.class);
	
	private List<EmpresaAsistenciaDeViajeConfig> empresaAsistenciaDeViajeConfig;
	
	@Autowired
	private EmpresaAsistenciaDeViajeConfigService empresaAsistenciaDeViajeConfigService;
	
	private static HttpClient unsafeHttpClient;
	
	@PostConstruct
	public void init() {
		try {
			// Unirest settings are static, so this mapper serves every asObject call in the
			// process, not only this service's. Disabling HTML escaping keeps characters such as <
			// and > literal in serialized JSON.
			Unirest.setObjectMapper(new ObjectMapper() {
				
				private Gson gson = new GsonBuilder().disableHtmlEscaping().create();

				@Override
				public <T> T readValue(String value, Class<T> valueType) {
					return gson.fromJson(value, valueType);
				}

				@Override
				public String writeValue(Object value) {
					return gson.toJson(value);
				}
			});
			
			// Kept in a static field and handed to Unirest again before each request here, because
			// Unirest holds a single global client.
			unsafeHttpClient = HttpClients
					.custom()
					.build();
		} catch (Exception e) {
			// A failure is only logged, so bean startup still completes.
			log.error("", e);
		}
	}
	
	/**
	 * Converts the last loaded config list into a chave→valor map. With no list loaded it returns
	 * an empty map, not null. A repeated chave keeps the valor of the later entry, e.g. (url, A)
	 * then (url, B) gives url→B.
	 */
	private HashMap<String, String> retornaValoresAsistenciaDeViaje() {

		HashMap<String, String> map = new HashMap<>();

		if (this.empresaAsistenciaDeViajeConfig != null) {

			for (EmpresaAsistenciaDeViajeConfig empresaAsistenciaDeViajeConfig : this.empresaAsistenciaDeViajeConfig) {
				map.put(empresaAsistenciaDeViajeConfig.getChave(), empresaAsistenciaDeViajeConfig.getValor());
			}
		}
		return map;
	}

	/**
	 * Replaces the shared list with the rows for empresaId and builds a new map from it, so the
	 * caller keeps its own copy after the lock is released.
	 */
	public synchronized HashMap<String, String> buscarInformacoes(Integer empresaId) {
		empresaAsistenciaDeViajeConfig = empresaAsistenciaDeViajeConfigService.buscarByEmpresa(empresaId);
		
		return retornaValoresAsistenciaDeViaje();
	}
	
	/**
	 * Requests an OAuth token with the password grant, using the empresa's stored client and user
	 * credentials.
	 */
	public AsistenciaDeViajeToken getToken(Integer empresaId) throws Exception {
		
		HashMap<String, String> informacoes = buscarInformacoes(empresaId);
		
		String url = null;
		
		// apenas a url e registrada, as credenciais nao vao para o log
		log.info("request=" + (informacoes != null ? informacoes.get("url") : null));
		
		if (informacoes != null){
			url = informacoes.get("url").toString();
		}
		
		Unirest.setHttpClient(unsafeHttpClient);
		
		// Sends a form-encoded body. Config keys grantType, clientId, clientSecret, usuario and
		// senha map to the standard OAuth parameter names.
		HttpResponse<AsistenciaDeViajeToken> resposta = Unirest.post(url + "/oauth/token")
				.field("grant_type", informacoes.get("grantType"))
				.field("client_id", informacoes.get("clientId"))
				.field("client_secret", informacoes.get("clientSecret"))
				.field("username", informacoes.get("usuario"))
				.field("password", informacoes.get("senha"))
				.asObject(AsistenciaDeViajeToken.class);

		if (resposta != null) {
			// Only 200 or 201 counts as success; any other status reaches the throw below with the
			// response's status text.
			if (resposta.getStatus() == 200 || resposta.getStatus() == 201) {
				return resposta.getBody();
			}
		}

		throw new Exception("erro ao enviar requisicao getToken AsistenciaDeViaje " + resposta.getStatusText());

	}
	
	
	/**
	 * Fetches the city list from the fixed ciudades path, authorising with the token returned by
	 * getToken.
	 */
	public BuscaCiudadResponse buscarCidades(String token, Integer empresaId) throws Exception {
		
		HashMap<String, String> informacoes = buscarInformacoes(empresaId);
		
		String url = null;
		
		log.info("request=" + (informacoes != null ? informacoes.get("url") : null));
		
		if (informacoes != null){
			url = informacoes.get("url").toString();
		}
		
		Unirest.setHttpClient(unsafeHttpClient);
		
		HttpResponse<BuscaCiudadResponse> resposta = Unirest.get(url + "/apix/gn/ciudades/co")
				.header("Authorization", "Bearer " + token)
				.asObject(BuscaCiudadResponse.class);
		
		if (resposta != null) {
			if (resposta.getStatus() == 200 || resposta.getStatus() == 201) {
				return resposta.getBody();
			}
		}

		throw new Exception("erro ao enviar requisicao getToken AsistenciaDeViaje " + resposta.getStatusText());

	}
	
	
	/**
	 * Fetches the document-type list the same way, differing only in path and response class.
	 */
	public TipoDocumentoResponse buscarTiposDocumentos(String token, Integer empresaId) throws Exception {
		
		HashMap<String, String> informacoes = buscarInformacoes(empresaId);
		
		String url = null;
		
		log.info("request=" + (informacoes != null ? informacoes.get("url") : null));
		
		if (informacoes != null){
			url = informacoes.get("url").toString();
		}
		
		Unirest.setHttpClient(unsafeHttpClient);
		
		HttpResponse<TipoDocumentoResponse> resposta = Unirest.get(url + "/apix/gn/tipos-documentos")
				.header("Authorization", "Bearer " + token)
				.asObject(TipoDocumentoResponse.class);
		
		if (resposta != null) {
			if (resposta.getStatus() == 200 || resposta.getStatus() == 201) {
				return resposta.getBody();
			}
		}

		throw new Exception("erro ao enviar requisicao getToken AsistenciaDeViaje " + resposta.getStatusText());

	}
	
}
