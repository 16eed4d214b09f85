/*
 * Posts one FechamentoCntCorrenteVO record to a remote integration endpoint as hand-built JSON
 * with HTTP Basic authentication. It returns the first entry of the response's ReturnERP array.
 * The flow is fechamtoToJson builds the body, getRequest adds headers and entity, the client
 * executes, the status is checked, then getRetornoJSON parses. The lazily created singleton holds
 * no state, so one instance serves every caller.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.enums.TipoEnvioRest;
import com.lanbemex.ventaboletos.vo.integracao.FechamentoCntCorrenteVO;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;

public class IntegracaoSapRest {
	
	private static final Logger log = Logger.getLogger(IntegracaoSapRest.class);
	
	private static IntegracaoSapRest instance;
	
	public static synchronized IntegracaoSapRest getInstance() {
		if(instance == null) {
			instance = new IntegracaoSapRest();
		}
		return instance;
	}

	/**
	 * Non-200/201 statuses and I/O errors are logged and yield null. JSON problems, which
	 * getRetornoJSON wraps in RuntimeException, are rethrown. The RuntimeException catch must come
	 * first, since Exception would otherwise shadow it and the code would not compile.
	 */
	public JSONObject enviarIntegracaoSap(FechamentoCntCorrenteVO fechamento, String url, String credenciais) {
		try {
			
			HttpClient client = HttpClientBuilder.create().build();
			
			HttpUriRequest request = getRequest(url, TipoEnvioRest.POST, credenciais, fechamtoToJson(fechamento));
			
			HttpResponse response = client.execute(request);
			
			if(!(response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 201)) {
				throw new Exception("Ocorreu um erro na requisi\u00e7\u00e3o." + (response.getStatusLine() != null ? response.getStatusLine().getReasonPhrase() : ""));
			}

			return getRetornoJSON(response);
		} catch (RuntimeException e) {
			throw new RuntimeException("Erro na conversão do JSON na integração SAP", e);
		} catch (Exception e) {
			log.error("Erro no envio/retorno da requisicao para integração SAP", e);
			e.printStackTrace();
		}
		return null;	
	}
	
	/**
	 * Expects a body shaped like {"MT_Boleto_RES": {"ReturnERP": [ {...} ]}}. An empty entity
	 * returns null. A missing key or an empty array logs the raw body and throws a
	 * RuntimeException.
	 */
	private JSONObject getRetornoJSON(HttpResponse response) {
		String rest = "";
		try {
			HttpEntity entity = response.getEntity();
			
			if(entity == null) {
				return null;
			}
			
			rest = EntityUtils.toString(entity);
			
			JSONObject result = new JSONObject(rest);
			JSONObject boleto = result.getJSONObject("MT_Boleto_RES");
			return boleto.getJSONArray("ReturnERP").getJSONObject(0);
		} catch (Exception e) {
			log.error("Erro no JSON integração SAP: " + rest);
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	
	private String fechamtoToJson(FechamentoCntCorrenteVO fcc) {
		StringBuilder json = new StringBuilder();

		json.append("{");
		json.append(" \"ID_LEGADO\": \"010\",");
		json.append(" \"AGENCIA\": {");
		// KUNNR is the point-of-sale number padded to 10 digits, e.g. "123" becomes "0000000123".
		// XBLNR below carries the same number unpadded.
		json.append(" \"KUNNR\": \"").append(formatarValorPorTamanhoZeroEsquerda(fcc.getNumPuntoVenta(), 10)).append("\",");
		json.append(" \"TSTCD1\": \"").append(fcc.getCnpjPuntoVenta()).append("\"");
		json.append(" },");
		json.append(" \"BOLETO\": [{");
		json.append(" \"ZBUKRS\": \"").append(fcc.getEmpresaId()).append("\",");
		json.append(" \"ZZFCAIXA\": \"").append(fcc.getFechamentocntcorrenteId()).append("\",");
		json.append(" \"FILIAL\": {");
		json.append(" \"UF\": \"").append(fcc.getUfEmpresa()).append("\"");
		json.append(" },");
		json.append(" \"GJAHR\": \"").append(fcc.getAnofechamento()).append("\",");
		json.append(" \"MONAT\": \"").append(fcc.getMesfechamento()).append("\",");
		json.append(" \"BLDAT\": \"").append(fcc.getFecfechamento()).append("\",");
		json.append(" \"BUDAT\": \"").append(fcc.getFeclancamento()).append("\",");
		json.append(" \"XBLNR\": \"").append(fcc.getNumPuntoVenta()).append("\",");
		// Any comma in the total's text becomes a dot, e.g. "1234,50" is sent as "1234.50".
		json.append(" \"WRBTR\": \"").append(fcc.getTotal().toString().replace(",", ".")).append("\"");
		json.append(" }]");
		json.append("}");

		return json.toString();
	}
	
	/**
	 * Always builds a POST with JSON Accept and Content-type headers and the given JSON as its
	 * body.
	 */
	private HttpUriRequest getRequest(String uri, TipoEnvioRest tipoEnvio, String credenciais, String json) throws Exception {
		HttpPost request = new HttpPost(uri);
		
		StringEntity entity = new StringEntity(json);
		
		request.addHeader("Authorization",getAuthorization(credenciais));
		request.setHeader("Accept", "application/json");
		request.setHeader("Content-type", "application/json");
		request.setEntity(entity);
		
		return request;
	}
	
	/**
	 * credenciais is encoded whole as "user:password". getBytes() uses the platform default
	 * charset.
	 */
	private String getAuthorization(String credenciais) {
		return "Basic "+  new String(Base64.encodeBase64(credenciais.getBytes()));
	}
	
	/**
	 * Truncates to the first tamanho characters or left-pads with '0'. For example ("123", 5)
	 * gives "00123", ("1234567", 5) gives "12345", and (null, 3) gives "000".
	 */
	public static String formatarValorPorTamanhoZeroEsquerda(String value, int tamanho) {
		value = (value == null ? "" : value);

		if(value.length() > tamanho) {
			value = value.substring(0, tamanho);
		}
		
		while(value.length() < tamanho) {
			value = "0" + value;
		}
		
		return value;
	}

}
