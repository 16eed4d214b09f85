/*
 * Looks up geolocation data for a free-text address by calling an external HTTP service set in the
 * active RevenueConfig record. pesquisarGeoloc loads that config and checks that it has a URL. It
 * then posts a JSON body with the address and access headers, and parses a 200 response as a JSON
 * list, returning its first element. Any failure other than a BusinessException is logged and
 * rethrown wrapped in a BusinessException.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbemex.ventaboletos.dao.RevenueConfigDAO;
import com.lanbemex.ventaboletos.entidad.RevenueConfig;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.RevenueConfigService;
import com.lanbemex.ventaboletos.vo.revenue.RevenueGeoloc;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.zkoss.util.resource.Labels;

@Service("revenueConfigService")
public class RevenueConfigServiceImpl implements RevenueConfigService {
	private static Logger log = Logger.getLogger(RevenueConfigService.class);
	
	@Autowired
	private RevenueConfigDAO revenueConfigDAO;

	@Override
	public RevenueConfig obtenerRevenueConfigActivo() {
		return revenueConfigDAO.obtenerRevenueConfigActivo();
	}

	@Override
	public RevenueGeoloc pesquisarGeoloc(String endereco) throws BusinessException {
		RevenueGeoloc retorno = null;
		try {
			// The config is fetched from the DAO on every call instead of being held in a field.
			RevenueConfig revenueConfig = obtenerRevenueConfigActivo();
			verificarRevenueConfigGeoloc(revenueConfig);
			HttpPost request = new HttpPost(revenueConfig.getUrlGeoLoc());
			// The token and connector id go as custom headers. The JSON body is an object with the
			// single key endereco holding the address.
			request.addHeader("token-access", revenueConfig.getToken());
		    request.addHeader("connector-id", revenueConfig.getConnectorId());
		    request.addHeader("Content-type", "application/json");
		    
		    JSONObject payload = new JSONObject();
		    payload.put("endereco", endereco);
		    HttpEntity entityPost = new StringEntity(payload.toString(), ContentType.APPLICATION_JSON);
		    request.setEntity(entityPost);
		    
		    CloseableHttpClient client = HttpClientBuilder.create().build();
			HttpResponse response = client.execute(request);
		    // A status other than 200, an absent body or an empty JSON list all return null rather
		    // than throwing an error.
		    if (response.getStatusLine().getStatusCode() == 200) {
		    	if (response.getEntity() != null) {
			    	Type listType = new TypeToken<List<RevenueGeoloc>>(){}.getType();
			    	String entity = EntityUtils.toString(response.getEntity());
			    	List<RevenueGeoloc> retornos = new Gson().fromJson(entity, listType);
			    	if (!retornos.isEmpty()) {
			    		retorno = retornos.get(0);
					}
				}
			}
		} catch (BusinessException e) {
			// A BusinessException from the config check passes through unchanged, so its label
			// message reaches the caller. Without this clause the catch below would catch it and
			// wrap it again.
			throw e;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage());
		}
		return retorno;
	}
	
	private void verificarRevenueConfigGeoloc(RevenueConfig revenueConfig) throws BusinessException {
		// Only a missing config or a blank URL is rejected here; the token and connector id are
		// not checked.
		if(revenueConfig == null || StringUtils.isBlank(revenueConfig.getUrlGeoLoc())) {
			throw new BusinessException(Labels.getLabel("editarCatalogoDeParadaController.MSG.RevenueGeolocConfig.value"));
		}
	}
	
}
