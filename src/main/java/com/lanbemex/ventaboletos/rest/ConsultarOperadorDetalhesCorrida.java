/*
 * Handles POST /consultarOperadorDetalhesCorrida. The JSON ParamsOperadorDetalhesCorrida goes to
 * the consultarOperadorDetalhesCorridaService bean, and the DetalheCorridaVO it returns is sent as
 * JSON. Time measured from method entry, bean lookup included, is logged through printInfo once
 * the service has returned.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsOperadorDetalhesCorrida;
import com.lanbemex.ventaboletos.rest.service.ConsultarOperadorDetalhesCorridaService;
import com.lanbemex.ventaboletos.vo.embarcada.DetalheCorridaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;

@Path("/consultarOperadorDetalhesCorrida")
public class ConsultarOperadorDetalhesCorrida {

	private static Logger log = Logger.getLogger(ConsultarOperadorDetalhesCorrida.class);
	
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public DetalheCorridaVO buscarDetalhesCorrida(ParamsOperadorDetalhesCorrida params) {
		long start = System.currentTimeMillis();
		ConsultarOperadorDetalhesCorridaService service = (ConsultarOperadorDetalhesCorridaService) AppContext
				.getApplicationContext().getBean(
						"consultarOperadorDetalhesCorridaService");
		// Any exception from the service propagates uncaught, so failed calls skip the timing log.
		DetalheCorridaVO vo = service.buscarDetalhesCorrida(params);
		printInfo("/consultarOperadorDetalhesCorrida", start);
		return vo;
	}
	
	/**
	 * Integer division discards the part below one second. For example, 1999 ms becomes 1 s and
	 * logs "0 minutos e 1 segundos", not a fractional value.
	 */
	private void printInfo(String service, long start) {
		long milliseconds = System.currentTimeMillis() - start;
		long minutes = ((milliseconds / 1000) / 60);
		long seconds = ((milliseconds / 1000) % 60);
		String info = String.format("[%s] %d minutos e %d segundos", service, minutes, seconds);
		// The sum is zero only below one second, so a short call such as 420 ms logs the raw "420
		// milissegundos" instead of two zeros.
		if (minutes + seconds == 0) {
			info = String.format("[%s] %d milissegundos", service, milliseconds);
		}
		log.info(info);
	}
}
