/*
 * Serves POST /sincronizarTipoServicos, whose plural path differs from the class name. It returns,
 * as 200 JSON, the result of buscarListaTipoServicosPorId on the sincronizarTipoServicoService
 * bean.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarTipoServico;
import com.lanbemex.ventaboletos.rest.service.SincronizarTipoServicoService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/sincronizarTipoServicos")
public class SincronizarTipoServico {

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public Response buscarTipoServicos(ParamsSincronizarTipoServico params)
			throws Exception {
		// The bean is resolved outside the try, so lookup failures propagate rather than becoming
		// a 404.
		SincronizarTipoServicoService service = (SincronizarTipoServicoService) AppContext
				.getApplicationContext().getBean("sincronizarTipoServicoService");
		try {
			return Response.ok(service.buscarListaTipoServicosPorId(params), MediaType.APPLICATION_JSON).build();
		} catch (Exception e) {
			// Any service exception becomes a 404 whose entity is the exception message.
			return Response.status(Response.Status.NOT_FOUND).entity(e.getMessage()).build();
		}
	}
}
