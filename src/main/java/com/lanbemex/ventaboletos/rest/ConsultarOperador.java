/*
 * Handles POST /consultarOperadorProxy by handing the JSON ParamsSincronizarOperador to the
 * consultarOperadorService bean and returning its OperadorEmbarcadaVO as JSON. It then logs the
 * elapsed time through printInfo. The clock starts before the bean lookup, so the logged time
 * covers both the lookup and the query.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarOperador;
import com.lanbemex.ventaboletos.rest.service.ConsultarOperadorService;
import com.lanbemex.ventaboletos.vo.embarcada.OperadorEmbarcadaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;

@Path("/consultarOperadorProxy")
public class ConsultarOperador {
	
	private static Logger log = Logger.getLogger(ConsultarOperador.class);

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public OperadorEmbarcadaVO buscarDadosOperador(ParamsSincronizarOperador params) {
		long start = System.currentTimeMillis();
		ConsultarOperadorService service = (ConsultarOperadorService) AppContext
				.getApplicationContext().getBean(
						"consultarOperadorService");
		// There is no try block, so an exception from the service reaches the JAX-RS runtime and
		// the timing line is never logged.
		OperadorEmbarcadaVO vo = service.buscarDadosOperador(params);
		printInfo("/consultarOperadorProxy", start);
		return vo;
	}
	
	/**
	 * Splits elapsed milliseconds into whole minutes and seconds and drops the rest. For example,
	 * 125000 ms is 125 s, which logs "2 minutos e 5 segundos".
	 */
	private void printInfo(String service, long start) {
		long milliseconds = System.currentTimeMillis() - start;
		long minutes = ((milliseconds / 1000) / 60);
		long seconds = ((milliseconds / 1000) % 60);
		String info = String.format("[%s] %d minutos e %d segundos", service, minutes, seconds);
		// Both parts are zero only when the call took under 1000 ms, such as 750 ms, which is then
		// logged as "750 milissegundos".
		if (minutes + seconds == 0) {
			info = String.format("[%s] %d milissegundos", service, milliseconds);
		}
		log.info(info);
	}
}
