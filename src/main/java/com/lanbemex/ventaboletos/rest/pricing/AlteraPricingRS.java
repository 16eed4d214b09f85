/*
 * Handles pricing requests: it searches pricings by filter, applies per-entry add, change, delete
 * or deactivate operations, and deletes in bulk by a day count. Each method looks up the
 * alteraPricingService bean from the Spring application context on every call and answers with a
 * JSON Response that has a UTF-8 charset. The two modifying methods first require a logged-in user
 * from UsuarioLogado, while the search does not check for one.
 */
package com.lanbemex.ventaboletos.rest.pricing;

import com.lanbemex.ventaboletos.enums.PricingOperacaoWS;
import com.lanbemex.ventaboletos.rest.bean.ParamsAlterarPricing;
import com.lanbemex.ventaboletos.rest.returns.PricingRetorno;
import com.lanbemex.ventaboletos.rest.service.AlteraPricingService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.pricing.Pricing;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlteraPricingRS {
	
	private static Logger log = LoggerFactory.getLogger(AlteraPricingRS.class);

	/**
	 * Builds the search from the request filters. Any exception thrown while parsing or searching,
	 * including one from a null params, is logged and answered with 204 No Content.
	 */
	public Response recuperarPricing(ParamsAlterarPricing params) {
		
		PricingRetorno pricingRetorno = new PricingRetorno();
		
		try {
			
			AlteraPricingService service = (AlteraPricingService) AppContext.getApplicationContext().getBean("alteraPricingService");
			Date dataViagemInicio = null;
			Date dataViagemFim = null;
			
			if(StringUtils.isNotBlank(params.getDataViagemInicio())) {
				// A blank date means no bound; a given date is parsed as dd/MM/yyyy and passed
				// through DateUtil.inicioFecha before it is used.
				dataViagemInicio = DateUtil.inicioFecha(DateUtil.getDateFromString(params.getDataViagemInicio(), "dd/MM/yyyy"));
			}
			
			if(StringUtils.isNotBlank(params.getDataViagemFim())) {
				dataViagemFim = DateUtil.inicioFecha(DateUtil.getDateFromString(params.getDataViagemFim(), "dd/MM/yyyy"));
			}
			
			List<Pricing> pricings = new ArrayList<Pricing>(); 
			// Copies the service result into a fresh list before it is returned.
			pricings.addAll(service.buscar(params.getPricingId(), params.getNomepricing(), params.getEmpresaId(), dataViagemInicio, dataViagemFim, params.getOrigemId(), params.getDestinoId()));
			
			pricingRetorno.setPricings(pricings);
			
			return Response.ok(pricingRetorno, MediaType.APPLICATION_JSON_TYPE + ";charset=utf-8").build();
			
		} catch (Exception e) {
			
			log.error(e.getMessage(), e);
			return Response.noContent().build();
			
		}
		
	}
	
	/**
	 * Applies each pricing in the body according to its pricingoperacao code. Every matched branch
	 * overwrites retorno, so the response text comes from the last matched entry, and entries with
	 * an unrecognised code leave it unchanged.
	 */
	public Response alterarPricing(ParamsAlterarPricing params) {
		
		// This default reply is returned when params or its list is null or empty, or when no
		// entry matched an operation.
		String retorno = "Tipo Opera\ufffd\ufffdo n\ufffdo identificada";
		AlteraPricingService service = (AlteraPricingService) AppContext.getApplicationContext().getBean("alteraPricingService");
		
		if(isUsuarioValido()) {
			
			if(params != null && params.getPricings() != null) {
				
				for (Pricing pricing : params.getPricings()) {
					
					if(PricingOperacaoWS.INCLUIR.toString().equals(pricing.getPricingoperacao())) {
						retorno = service.incluir(pricing);
						
					} else if(PricingOperacaoWS.ALTERAR.toString().equals(pricing.getPricingoperacao())) {
						retorno = service.alterar(pricing);
						
					} else if(PricingOperacaoWS.EXCLUIR.toString().equals(pricing.getPricingoperacao())) {
						retorno = service.excluir(pricing);
						
					} else if(PricingOperacaoWS.INATIVAR.toString().equals(pricing.getPricingoperacao())) {
						retorno = service.inativar(pricing);
					}
				}
			}
			
		} else {
			
			retorno = "Usu\ufffdrio da opera\ufffd\ufffdo n\ufffdo identificado ou inv\ufffdlido";
		}
		
		return Response.ok(retorno, MediaType.APPLICATION_JSON_TYPE + ";charset=utf-8").build();
	}
	
	/**
	 * Deletes by diasFimViagem through the service's integer overload. Null, zero or negative
	 * values skip the service and return the default message, and params must be non-null once the
	 * user check passes.
	 */
	public Response excluirPricingDiasFimViagem(ParamsAlterarPricing params) {
		
		String retorno = "Dias Fim Viagem informado \ufffd inv\ufffdlido.";
		
		if(isUsuarioValido()) {
			
			if(params.getDiasFimViagem() != null && params.getDiasFimViagem() > 0) {
				
				AlteraPricingService service = (AlteraPricingService) AppContext.getApplicationContext().getBean("alteraPricingService");
				retorno = service.excluir(params.getDiasFimViagem());
			}
			
		} else {
			
			retorno = "Usu\ufffdrio da opera\ufffd\ufffdo n\ufffdo identificado ou inv\ufffdlido";
		}
		
		return Response.ok(retorno, MediaType.APPLICATION_JSON_TYPE + ";charset=utf-8").build();
	}
	
	/**
	 * A request counts as valid only when UsuarioLogado reports a current user.
	 */
	private boolean isUsuarioValido() {
		return UsuarioLogado.getUsuarioLogado() != null;
	}
}
