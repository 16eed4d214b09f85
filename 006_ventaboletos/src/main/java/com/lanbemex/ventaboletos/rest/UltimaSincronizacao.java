/*
 * Serves POST /ultimaSincronizacao for the EMBARCADA role. The ParamsUltimaSincDispositivo body is
 * passed to the ultimaSincronizacaoService bean's registrarUltimaSincronizaco, and its result is
 * returned as JSON with status 200.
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
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

@Path("/ultimaSincronizacao")
public class UltimaSincronizacao {
		
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed("EMBARCADA")
	@Produces(MediaType.APPLICATION_JSON)
	public Response UltimaSincronizacaoDispositivo(ParamsUltimaSincDispositivo params) throws Exception {
		UltimaSincronizacaoService service = (UltimaSincronizacaoService) AppContext.getApplicationContext()
																					.getBean("ultimaSincronizacaoService");
		
		// Only ServiceEmbarcadaException is mapped to a 404 with its message. Any other exception
		// leaves through the throws clause and is handled by the JAX-RS runtime, as is a failure
		// of the bean lookup above.
		try{
			return Response.ok(service.registrarUltimaSincronizaco(params), MediaType.APPLICATION_JSON).build();
		}catch(ServiceEmbarcadaException e){
			return Response.status(Status.NOT_FOUND).entity(e.getMessage()).build();
		}
	}
	
}
