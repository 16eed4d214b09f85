/*
 * Serves POST /sincronizarUsuariosControleEmbarque for the EMBARCADA role by handing the
 * ParamsSincronizarUsuarios body to the sincronizarUsuariosControleEmbarqueService bean and
 * returning its UsuarioEmbarcadaVO list serialized as JSON.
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
	@RolesAllowed("EMBARCADA")
	@Produces(MediaType.APPLICATION_JSON)
	public List<UsuarioEmbarcadaVO> buscarUsuariosControleEmbarque(ParamsSincronizarUsuarios params) {
		SincronizarUsuariosControleEmbarqueService service = (SincronizarUsuariosControleEmbarqueService) AppContext.getApplicationContext()
																					.getBean("sincronizarUsuariosControleEmbarqueService");
		// There is no exception handling here, so errors from the lookup or the service reach the
		// JAX-RS runtime, which decides the response status.
		return  service.buscarUsuariosControleEmbarque(params);
	}

	
}
