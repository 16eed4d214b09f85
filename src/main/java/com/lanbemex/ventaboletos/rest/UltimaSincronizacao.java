/*
 * Exposes a POST endpoint, open only to the EMBARCADA role, that passes a JSON
 * ParamsUltimaSincDispositivo body to the ultimaSincronizacaoService Spring bean and returns that
 * bean's result as JSON. A ServiceEmbarcadaException becomes a 404 whose body is the exception
 * message. Any other exception leaves the method uncaught.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsUltimaSincDispositivo;
import com.lanbemex.ventaboletos.rest.service.UltimaSincronizacaoService;
import com.lanbemex.ventaboletos.rest.service.exception.ServiceEmbarcadaException;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

@Path("/ultimaSincronizacao")
public class UltimaSincronizacao {

	@POST
	@Consumes("application/json")
	@RolesAllowed({ "EMBARCADA" })
	@Produces({ "application/json" })
	public Response UltimaSincronizacaoDispositivo(ParamsUltimaSincDispositivo params) throws Exception{

		// The service is fetched by bean name on every request, so this name must match the Spring
		// configuration or the lookup or cast fails.
		UltimaSincronizacaoService s = (UltimaSincronizacaoService) AppContext
				.getApplicationContext().getBean("ultimaSincronizacaoService");
		
		try {
			return Response.ok(s.registrarUltimaSincronizaco(params), "application/json").build();
	    } catch (ServiceEmbarcadaException e) {
			return Response.status(Response.Status.NOT_FOUND).entity(e.getMessage()).build();
		}
	}
}
