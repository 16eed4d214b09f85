/*
 * Serves POST /sincronizarOrgaoConcedentes, a plural path that differs from the class name. It
 * returns, as 200 JSON, what buscarListaOrgaoConcedentesPorId on the
 * sincronizarOrgaoConcedenteService bean gives for the request parameters.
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

@Path("/sincronizarOrgaoConcedentes")
public class SincronizarOrgaoConcedente {

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public Response buscarOrgaoConcedentes(
			ParamsSincronizarOrgaoConcedente params) throws Exception {
		// Lookup happens before the try, so a bad bean name or type propagates through the throws
		// clause.
		SincronizarOrgaoConcedenteService service = (SincronizarOrgaoConcedenteService) AppContext
				.getApplicationContext().getBean("sincronizarOrgaoConcedenteService");
		try {
			return Response.ok(service.buscarListaOrgaoConcedentesPorId(params), MediaType.APPLICATION_JSON).build();
		} catch (Exception e) {
			// Any exception from the service, checked or unchecked, becomes a 404 whose entity is
			// the exception message.
			return Response.status(Response.Status.NOT_FOUND).entity(e.getMessage()).build();
		}
	}
}
