/*
 * Serves POST /sincronizarRutas. It passes ParamsSincronizarRuta to buscarListaRutasPorId on the
 * sincronizarRutaService bean and returns the result as 200 JSON.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarRuta;
import com.lanbemex.ventaboletos.rest.service.SincronizarRutaService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/sincronizarRutas")
public class SincronizarRutas {

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public Response buscarRutas(ParamsSincronizarRuta params) throws Exception {
		// The lookup precedes the try, so a missing bean propagates instead of producing a status
		// code.
		SincronizarRutaService service = (SincronizarRutaService) AppContext
				.getApplicationContext().getBean("sincronizarRutaService");
		try {
			return Response.ok(service.buscarListaRutasPorId(params),
					MediaType.APPLICATION_JSON).build();
		} catch (Exception e) {
			// Any exception thrown by the service is answered with a 404 carrying the exception
			// message.
			return Response.status(Response.Status.NOT_FOUND)
					.entity(e.getMessage()).build();
		}
	}
}
