/*
 * Serves POST /sincronizarRolOperativos, a path that differs from the class name. It sends
 * ParamsSincronizarRolOperativo to buscarListaRolOperativosPorId on the
 * sincronizarRolOperativoService bean and returns the result as 200 JSON.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarRolOperativo;
import com.lanbemex.ventaboletos.rest.service.SincronizarRolOperativoService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/sincronizarRolOperativos")
public class SincronizarRolOperativo {

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public Response buscarRolOperativos(ParamsSincronizarRolOperativo params)
			throws Exception {
		// Lookup errors, such as an unknown bean name, are raised here before the try and escape
		// through the throws clause.
		SincronizarRolOperativoService service = (SincronizarRolOperativoService) AppContext
				.getApplicationContext().getBean(
						"sincronizarRolOperativoService");
		try {
			return Response.ok(service.buscarListaRolOperativosPorId(params),
					MediaType.APPLICATION_JSON).build();
		} catch (Exception e) {
			// A failure inside the service becomes a 404 whose body is the exception message.
			return Response.status(Response.Status.NOT_FOUND)
					.entity(e.getMessage()).build();
		}
	}
}
