/*
 * Serves POST /sincronizarRutas for the EMBARCADA role by passing the ParamsSincronizarRuta body
 * to the sincronizarRutaService bean and returning buscarListaRutasPorId's result as JSON with
 * status 200.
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
import javax.ws.rs.core.Response.Status;

@Path("/sincronizarRutas")
public class SincronizarRutas {
	
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed("EMBARCADA")
	@Produces(MediaType.APPLICATION_JSON)
	public Response buscarRutas(ParamsSincronizarRuta params) throws Exception {
		SincronizarRutaService service = (SincronizarRutaService) AppContext.getApplicationContext()
																					.getBean("sincronizarRutaService");
		// Every exception from the service maps to a 404 carrying its message. The bean lookup is
		// outside the try, so its failures propagate through the throws clause.
		try{
			return Response.ok(service.buscarListaRutasPorId(params), MediaType.APPLICATION_JSON).build();
		}catch(Exception e){
			return Response.status(Status.NOT_FOUND).entity(e.getMessage()).build();
		}

	}

	
}
