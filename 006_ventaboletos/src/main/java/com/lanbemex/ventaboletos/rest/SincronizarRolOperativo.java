/*
 * Serves POST /sincronizarRolOperativos for the EMBARCADA role. The ParamsSincronizarRolOperativo
 * body is passed to the sincronizarRolOperativoService bean, and its by-id lookup result is sent
 * back as JSON with status 200.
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
import javax.ws.rs.core.Response.Status;

@Path("/sincronizarRolOperativos")
public class SincronizarRolOperativo {
	
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed("EMBARCADA")
	@Produces(MediaType.APPLICATION_JSON)
	public Response buscarRolOperativos(ParamsSincronizarRolOperativo params) throws Exception {
		SincronizarRolOperativoService service = (SincronizarRolOperativoService) AppContext.getApplicationContext()
																					.getBean("sincronizarRolOperativoService");
		// A service exception of any type is answered with 404 and the exception message as body.
		// Errors from the bean lookup above are not caught here and leave through the throws
		// clause.
		try{
			return Response.ok(service.buscarListaRolOperativosPorId(params), MediaType.APPLICATION_JSON).build();
		}catch(Exception e){
			return Response.status(Status.NOT_FOUND).entity(e.getMessage()).build();
		}

	}

	
}
