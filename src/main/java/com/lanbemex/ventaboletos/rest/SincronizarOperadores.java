/*
 * Serves POST /sincronizarOperadores. It passes ParamsDadosOperador to the
 * sincronizarOperadoresService bean and returns its list of UsuarioEmbarcadaVO directly, which
 * JAX-RS serialises as a JSON array.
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
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public List<UsuarioEmbarcadaVO> buscarDadosOperador(
			ParamsDadosOperador params) {
		SincronizarOperadoresService service = (SincronizarOperadoresService) AppContext
				.getApplicationContext().getBean("sincronizarOperadoresService");
		// No exception handling is done here, so a service failure reaches the JAX-RS runtime
		// instead of being turned into a 404.
		return service.buscarDadosOperador(params);
	}

}
