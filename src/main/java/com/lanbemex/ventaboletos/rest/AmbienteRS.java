/*
 * Serves GET /ambiente and returns, as JSON, the string that the ambienteService bean gives from
 * getAmbienteReadOnly.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.service.AmbienteService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/ambiente")
public class AmbienteRS {

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public String getReplica(){
		// No @RolesAllowed is declared on this method, unlike the POST endpoints beside it.
		AmbienteService service = (AmbienteService) AppContext.getApplicationContext().getBean("ambienteService");
		return service.getAmbienteReadOnly();
	}
}
