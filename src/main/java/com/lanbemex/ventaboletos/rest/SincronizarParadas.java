/*
 * Serves POST /sincronizarParadas. It passes ParamsSincronizarParada to buscarListaParadasPorId on
 * the sincronizarParadaService bean and returns the result as 200 JSON.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarParada;
import com.lanbemex.ventaboletos.rest.service.SincronizarParadaService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/sincronizarParadas")
public class SincronizarParadas {

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public Response buscarParadas(ParamsSincronizarParada params)
			throws Exception {
		// Bean lookup sits outside the try, so only exceptions from the service call itself are
		// mapped below.
		SincronizarParadaService service = (SincronizarParadaService) AppContext
				.getApplicationContext().getBean("sincronizarParadaService");
		try {
			return Response.ok(service.buscarListaParadasPorId(params),
					MediaType.APPLICATION_JSON).build();
		} catch (Exception e) {
			// Every service exception becomes a 404 with its message as the body.
			return Response.status(Response.Status.NOT_FOUND)
					.entity(e.getMessage()).build();
		}
	}
}
