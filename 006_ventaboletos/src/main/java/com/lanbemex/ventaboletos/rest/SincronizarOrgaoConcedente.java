/*
 * Serves POST /sincronizarOrgaoConcedentes for the EMBARCADA role. The
 * ParamsSincronizarOrgaoConcedente body goes to the sincronizarOrgaoConcedenteService bean, and
 * its lookup by id is returned as JSON with status 200.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarOrgaoConcedente;
import com.lanbemex.ventaboletos.rest.service.SincronizarOrgaoConcedenteService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

@Path("/sincronizarOrgaoConcedentes")
public class SincronizarOrgaoConcedente {
	
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed("EMBARCADA")
	@Produces(MediaType.APPLICATION_JSON)
	public Response buscarOrgaoConcedentes(ParamsSincronizarOrgaoConcedente params) throws Exception {
		SincronizarOrgaoConcedenteService service = (SincronizarOrgaoConcedenteService) AppContext.getApplicationContext()
																					.getBean("sincronizarOrgaoConcedenteService");
		// Only the service call is guarded. Any exception there becomes a 404 whose body is the
		// message, while a failed bean lookup above leaves through the throws clause.
		try{
			return Response.ok(service.buscarListaOrgaoConcedentesPorId(params), MediaType.APPLICATION_JSON).build();
		}catch(Exception e){
			return Response.status(Status.NOT_FOUND).entity(e.getMessage()).build();
		}

	}

	
}
