/*
 * Serves POST /sincronizarClasses. It passes ParamsSincronizarClasse to buscarListaClassesPorId on
 * the sincronizarClasseService bean and returns the result as 200 JSON.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarClasse;
import com.lanbemex.ventaboletos.rest.service.SincronizarClasseService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/sincronizarClasses")
public class SincronizarClasses {

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public Response buscarClasses(ParamsSincronizarClasse params)
			throws Exception {
		// The lookup sits outside the try, so a missing or mistyped bean propagates through the
		// throws clause instead of becoming a 404.
		SincronizarClasseService service = (SincronizarClasseService) AppContext
				.getApplicationContext().getBean("sincronizarClasseService");
		try {
			return Response.ok(service.buscarListaClassesPorId(params),
					MediaType.APPLICATION_JSON).build();
		} catch (Exception e) {
			// Any exception from the service becomes a 404 whose body is the exception message; a
			// null message leaves the body empty.
			return Response.status(Response.Status.NOT_FOUND)
					.entity(e.getMessage()).build();
		}
	}
}
