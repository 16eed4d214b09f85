/*
 * Serves POST /sincronizarCorridas. It passes ParamsSincronizarCorrida to buscarListaCorridasPorId
 * on the sincronizarCorridaService bean and returns the result as 200 JSON.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarCorrida;
import com.lanbemex.ventaboletos.rest.service.SincronizarCorridaService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/sincronizarCorridas")
public class SincronizarCorridas {

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public Response buscarCorridas(ParamsSincronizarCorrida params)
			throws Exception {
		// Bean lookup runs before the try, so its failures escape through the throws clause rather
		// than producing a status code.
		SincronizarCorridaService service = (SincronizarCorridaService) AppContext
				.getApplicationContext().getBean("sincronizarCorridaService");
		try {
			return Response.ok(service.buscarListaCorridasPorId(params),
					MediaType.APPLICATION_JSON).build();
		} catch (Exception e) {
			// The sibling sync endpoints answer 404, but a service failure here is reported as 406
			// Not Acceptable, with the exception message as the body.
			return Response.status(Response.Status.NOT_ACCEPTABLE)
					.entity(e.getMessage()).build();
		}
	}
}
