/*
 * Serves POST /sincronizarUsuariosControleEmbarque. It passes ParamsSincronizarUsuarios to the
 * sincronizarUsuariosControleEmbarqueService bean and returns its list of UsuarioEmbarcadaVO
 * directly as a JSON array.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarUsuarios;
import com.lanbemex.ventaboletos.rest.service.SincronizarUsuariosControleEmbarqueService;
import com.lanbemex.ventaboletos.vo.embarcada.UsuarioEmbarcadaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.List;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/sincronizarUsuariosControleEmbarque")
public class SincronizarUsuariosControleEmbarque {

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public List<UsuarioEmbarcadaVO> buscarUsuariosControleEmbarque(
			ParamsSincronizarUsuarios params) {
		SincronizarUsuariosControleEmbarqueService service = (SincronizarUsuariosControleEmbarqueService) AppContext
				.getApplicationContext().getBean("sincronizarUsuariosControleEmbarqueService");
		// Exceptions are not caught, so a failing service call reaches the JAX-RS runtime instead
		// of being mapped to a 404 as in the sync endpoints that return Response.
		return service.buscarUsuariosControleEmbarque(params);
	}
}
