/*
 * Serves POST /sincronizarOperador for the EMBARCADA role. The JSON body goes to the Spring bean
 * sincronizarOperadorService, and the OperadorEmbarcadaVO it returns is written back as JSON. Any
 * exception from the service becomes a 404 carrying the exception message. printInfo logs the
 * elapsed time only when the call succeeds.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarOperador;
import com.lanbemex.ventaboletos.rest.service.SincronizarOperadorService;
import com.lanbemex.ventaboletos.vo.embarcada.OperadorEmbarcadaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/sincronizarOperador")
public class SincronizarOperador {

	private static Logger log = LoggerFactory.getLogger(SincronizarOperador.class);

		
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed("EMBARCADA")
	@Produces(MediaType.APPLICATION_JSON)
	public Response buscarDadosOperador(ParamsSincronizarOperador params) {
		long start = System.currentTimeMillis();
		// The bean is looked up by name on every request, outside the try, so a missing bean or
		// wrong type propagates instead of becoming a 404.
		SincronizarOperadorService service = (SincronizarOperadorService) AppContext.getApplicationContext()
																					.getBean("sincronizarOperadorService");
		
		OperadorEmbarcadaVO vo = null;
		try {
			vo = service.buscarDadosOperador(params);
		} catch (Exception e) {
			return Response.status(Status.NOT_FOUND).entity(e.getMessage()).build();
		}
		printInfo("/sincronizarOperador", start);
		return Response.ok(vo, MediaType.APPLICATION_JSON).build();
	}

	private void printInfo(String service, long start) {
		// The time is split into whole minutes and leftover seconds, so 125000 ms logs as 2
		// minutos e 5 segundos, while 450 ms gives 0 and 0 and uses the milliseconds message
		// instead.
		long milliseconds = (System.currentTimeMillis()-start);
		long minutos = (milliseconds/1000)/60;
		long segundos = (milliseconds/1000)%60;
		String info = String.format("[%s] %d minutos e %d segundos", service, minutos, segundos);
		if (minutos+segundos==0)
			info = String.format("[%s] %d milissegundos", service, milliseconds);
		log.info(info);
	}

	
}
