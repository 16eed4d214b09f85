/*
 * Serves POST /sincronizarOperador. It asks the sincronizarOperadorService bean for the
 * OperadorEmbarcadaVO matching ParamsSincronizarOperador, logs the elapsed time, and returns the
 * value as 200 JSON. Unlike /consultarOperadorProxy, which takes the same parameter type, service
 * failures here are caught and reported as a status instead of propagating.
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

import org.apache.log4j.Logger;

@Path("/sincronizarOperador")
public class SincronizarOperador {

	private static Logger log = Logger.getLogger(SincronizarOperador.class);

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public Response buscarDadosOperador(ParamsSincronizarOperador params) {
		long start = System.currentTimeMillis();
		SincronizarOperadorService service = (SincronizarOperadorService) AppContext
				.getApplicationContext().getBean("sincronizarOperadorService");
		// The variable is declared before the try so the value set inside it is still in scope for
		// the response built afterwards.
		OperadorEmbarcadaVO vo = null;
		try {
			vo = service.buscarDadosOperador(params);
		} catch (Exception e) {
			// A failure returns a 404 with the exception message before printInfo runs, so only
			// successful calls appear in the timing log.
			return Response.status(Response.Status.NOT_FOUND)
					.entity(e.getMessage()).build();
		}

		// Timing is taken after the service call and before the response is built, so
		// serialisation time is not included.
		printInfo("/sincronizarOperador", start);

		return Response.ok(vo, MediaType.APPLICATION_JSON).build();
	}

	/**
	 * For example, 61500 ms becomes 61 s, which splits into 1 minute and 1 second and logs "1
	 * minutos e 1 segundos"; the 500 ms remainder is dropped.
	 */
	private void printInfo(String service, long start) {
		long milliseconds = System.currentTimeMillis() - start;
		long minutes = ((milliseconds / 1000) / 60);
		long seconds = ((milliseconds / 1000) % 60);
		String info = String.format("[%s] %d minutos e %d segundos", service,
				minutes, seconds);
		// Reached only for calls under 1000 ms, which are logged in milliseconds so the line does
		// not read as zero time.
		if (minutes + seconds == 0) {
			info = String.format("[%s] %d milissegundos", service, milliseconds);
		}
		log.info(info);
	}

}
