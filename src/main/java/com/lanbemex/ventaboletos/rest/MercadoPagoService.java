/*
 * Registers and lists stores and point-of-sale terminals through the Mercado Pago REST API, using
 * one shared instance with no state of its own. Each method builds Bearer-token JSON headers,
 * serializes any request object with Gson and passes the call to GenericRest.fazerChamada. Only
 * status 200 or 201 counts as success. The two register methods return the parsed VO on success
 * and the parsed error content otherwise, while the two lookup methods return null on any failure.
 * Registering the store first lets its returned StoreVO be passed to cadastrarPOSMercadoPago, so
 * the terminal is linked to that store.
 */
package com.lanbemex.ventaboletos.rest;

import com.google.gson.Gson;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.enums.TipoEnvioRest;
import com.lanbemex.ventaboletos.rest.generic.GenericRest;
import com.lanbemex.ventaboletos.rest.generic.RetornoGenericRest;
import com.lanbemex.ventaboletos.vo.mercadopago.PosVO;
import com.lanbemex.ventaboletos.vo.mercadopago.RetornoErro;
import com.lanbemex.ventaboletos.vo.mercadopago.RetornoPosVO;
import com.lanbemex.ventaboletos.vo.mercadopago.RetornoStoreVO;
import com.lanbemex.ventaboletos.vo.mercadopago.StoreVO;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.apache.commons.lang.WordUtils;
import org.apache.http.entity.ContentType;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MercadoPagoService {

	private static final Logger log = LogManager.getLogger(MercadoPagoService.class);

	private static MercadoPagoService instance;

	/**
	 * Synchronized so that callers racing on the first call cannot each create their own instance.
	 */
	public static synchronized MercadoPagoService getInstance() {
		if (instance == null) {
			instance = new MercadoPagoService();
		}
		return instance;
	}
	
	/**
	 * Private so the only way to get an instance is getInstance.
	 */
	private MercadoPagoService() {
		
	}

	
	/**
	 * Returns a StoreVO on 200/201, otherwise the error content. Returns null if anything throws,
	 * for example when empresa, its city, its state or either name is null.
	 */
	public Object cadastrarStoreMercadoPago(Empresa empresa, String nomeStore, String idStoreMercadoPago, String userIdMercadoPago, String urlApiMercadoPago, String tokenMercadoPago){
		
		try{
			
			/* StoreVO - Mensagem */			
			StoreVO consulta = new StoreVO();
			consulta.setName(nomeStore);
			consulta.setExternal_id(idStoreMercadoPago);
			StoreVO.Location item = new StoreVO.Location();			
			item.setStreet_number(empresa.getNumero());
			item.setStreet_name(empresa.getLogradouro());
			// Lowercasing before WordUtils.capitalize turns an upper-case name like "SAO PAULO"
			// into "Sao Paulo", since capitalize alone only raises the first letter of each word.
			item.setCity_name(WordUtils.capitalize(empresa.getCidade().getNombciudad().toLowerCase()));
			item.setState_name(WordUtils.capitalize(empresa.getCidade().getEstado().getNombestado().toLowerCase()));
			item.setLatitude(empresa.getLatitude());
			item.setLongitude(empresa.getLongitude());
			item.setReference(empresa.getComplemento());
			consulta.setLocation(item);
			
				
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("Authorization", "Bearer " + tokenMercadoPago);
	        headers.put("Accept", "application/json");
	        headers.put("Content-type", "application/json");		
						
			String userId = userIdMercadoPago;		
					
			
			// Errors for this call are parsed as plain Object, not RetornoErro, so the error value
			// handed back has no fixed shape.
			RetornoGenericRest<?> resposta = GenericRest.getInstance().fazerChamada(urlApiMercadoPago + "/users/" + userId + "/stores",
					TipoEnvioRest.POST, new Gson().toJson(consulta).toString(), ContentType.APPLICATION_JSON , headers, (Type) StoreVO.class,
					Object.class);			
			if (resposta != null && (resposta.getStatusResposta().equals(200) || resposta.getStatusResposta().equals(201))) {				
				return (StoreVO) resposta.getConteudo();
			} 
			
			// A null response also reaches this line. The exception from calling getConteudoErro
			// on it is caught below, so the caller gets null.
			return resposta.getConteudoErro();			
			
		}catch (Exception e) {
			log.error("erro ao enviar requisicao ", e);					
			return null;
		}
		
	}

	/**
	 * Returns a PosVO on 200/201 and the parsed RetornoErro otherwise. Returns null when the call
	 * throws or no response comes back.
	 */
	public Object cadastrarPOSMercadoPago(String nomePOS, StoreVO storeVO, String idPOSMercadoPago, String urlApiMercadoPago, String tokenMercadoPago){
		
		try{
			
			/* POS - Mensagem */			
			PosVO consulta = new PosVO();
			consulta.setName(nomePOS);
			consulta.setFixed_amount(false);
			// The store is optional. With a null storeVO the terminal is sent without store_id or
			// external_store_id.
			if (storeVO != null){
				consulta.setStore_id(storeVO.getId());
				consulta.setExternal_store_id(storeVO.getExternal_id());
			}
			
			consulta.setExternal_id(idPOSMercadoPago);
			consulta.setCategory(5611203); // código da categoria do ponto de venda
			
				
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("Authorization", "Bearer " + tokenMercadoPago);
	        headers.put("Accept", "application/json");
	        headers.put("Content-type", "application/json");			
											
			// POST to /pos. Unlike store creation, the path carries no user id.
			RetornoGenericRest<?> resposta = GenericRest.getInstance().fazerChamada(urlApiMercadoPago + "/pos",
					TipoEnvioRest.POST, new Gson().toJson(consulta).toString(), ContentType.APPLICATION_JSON , headers, (Type) PosVO.class,
					RetornoErro.class);			
			if (resposta != null && (resposta.getStatusResposta().equals(200) || resposta.getStatusResposta().equals(201))) {				
				return (PosVO) resposta.getConteudo();
			} 
			
			return resposta.getConteudoErro();			
			
		}catch (Exception e) {
			log.error("erro ao enviar requisicao ", e);					
			return null;
		}
		
	}
	
	public RetornoStoreVO retornarStoreMercadoPago(String userIdMercadoPago, String urlApiMercadoPago, String tokenMercadoPago) {
		try {		
			HashMap<String, String> headers = new HashMap<String, String>();				
			headers.put("Authorization", "Bearer " + tokenMercadoPago);
	        headers.put("Accept", "application/json");
	        headers.put("Content-type", "application/json");
			
			String userId = userIdMercadoPago;
					
			// GET with a null body. On success the whole search result is parsed into
			// RetornoStoreVO.
			RetornoGenericRest<?> resposta = GenericRest.getInstance().fazerChamada(urlApiMercadoPago + "/users/" + userId + "/stores/search",
								TipoEnvioRest.GET, (String) null, ContentType.APPLICATION_JSON, headers,
								(Type) RetornoStoreVO.class, RetornoErro.class);
			if (resposta != null && (resposta.getStatusResposta().equals(200) || resposta.getStatusResposta().equals(201))) {
				return (RetornoStoreVO) resposta.getConteudo();
			}
		}catch (Exception e) {
			log.error("erro ao enviar requisicao ", e);
		}				
		// The same null is returned for an error status, a null response or an exception, so
		// callers cannot tell these cases apart.
		return null;
	}

	public RetornoPosVO retornarPosMercadoPago(String urlApiMercadoPago, String tokenMercadoPago) {
		try {		
			HashMap<String, String> headers = new HashMap<String, String>();				
			headers.put("Authorization", "Bearer " + tokenMercadoPago);
	        headers.put("Accept", "application/json");
	        headers.put("Content-type", "application/json");						
					
			// Lists terminals for the account behind the token. No user id or filter is sent, so
			// the result covers every store.
			RetornoGenericRest<?> resposta = GenericRest.getInstance().fazerChamada(urlApiMercadoPago + "/pos",
								TipoEnvioRest.GET, (String) null, ContentType.APPLICATION_JSON, headers,
								(Type) RetornoPosVO.class, RetornoErro.class);
			if (resposta != null && (resposta.getStatusResposta().equals(200) || resposta.getStatusResposta().equals(201))) {
				return (RetornoPosVO) resposta.getConteudo();
			}
		}catch (Exception e) {
			log.error("erro ao enviar requisicao ", e);
		}				
		return null;
	}	
	
	
}
