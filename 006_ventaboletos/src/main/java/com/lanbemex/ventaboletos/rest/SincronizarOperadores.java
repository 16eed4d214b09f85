/*
 * Serves POST /sincronizarOperadores for the EMBARCADA role by passing the ParamsDadosOperador
 * body to the sincronizarOperadoresService bean and returning its UsuarioEmbarcadaVO list
 * serialized as JSON.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsDadosOperador;
import com.lanbemex.ventaboletos.rest.service.SincronizarOperadoresService;
import com.lanbemex.ventaboletos.vo.embarcada.UsuarioEmbarcadaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.List;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/sincronizarOperadores")
public class SincronizarOperadores {
	
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed("EMBARCADA")
	@Produces(MediaType.APPLICATION_JSON)
	public List<UsuarioEmbarcadaVO> buscarDadosOperador(ParamsDadosOperador params) {
		SincronizarOperadoresService service = (SincronizarOperadoresService) AppContext.getApplicationContext()
																					.getBean("sincronizarOperadoresService");
		// There is no try/catch, so any exception from the lookup or the service goes to the
		// JAX-RS runtime and this class picks no status.
		return  service.buscarDadosOperador(params);
	}

	
}
