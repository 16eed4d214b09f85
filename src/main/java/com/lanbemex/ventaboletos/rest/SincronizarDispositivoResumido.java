/*
 * Serves POST /sincronizarDispositivoResumido. It takes the same bean and parameter type as
 * /sincronizarDispositivo but calls getDispositivoEmbarcadaResumido, and returns that result as
 * 200 JSON.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarDispositivo;
import com.lanbemex.ventaboletos.rest.service.SincronizarService;
import com.lanbemex.ventaboletos.rest.service.exception.ServiceEmbarcadaException;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/sincronizarDispositivoResumido")
public class SincronizarDispositivoResumido {

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public Response buscarDispositivo(ParamsSincronizarDispositivo params) 
			throws Exception {
		// The lookup is shared with SincronizarDispositivo, and both cast the bean to
		// SincronizarService, so that bean must implement both methods.
		SincronizarService service = (SincronizarService) AppContext
				.getApplicationContext().getBean("sincronizarService");
		try {
			return Response.ok(service.getDispositivoEmbarcadaResumido(params),
					MediaType.APPLICATION_JSON).build();
		} catch (ServiceEmbarcadaException e) {
			return Response.status(Response.Status.NOT_FOUND)
					.entity(e.getMessage()).build();
		}
	}
}
