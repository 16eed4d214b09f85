/*
 * Serves a GET endpoint that returns, as XML, the list of active users from the UsuarioDAO bean.
 * The DAO is looked up by name in the Spring context on each request.
 */
package com.lanbemex.ventaboletos.ws.rs;

import com.lanbemex.ventaboletos.dao.UsuarioDAO;
import com.lanbemex.ventaboletos.vo.caja.UsuarioActivoVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/usuarios")
public class UsuarioRS {

	@GET
	@Produces(MediaType.APPLICATION_XML)
	public List<UsuarioActivoVO> buscarUsuarios() {
		
		UsuarioDAO dao = 
				(UsuarioDAO) AppContext.getApplicationContext().getBean("usuarioDAO");
		
		// No parameters or filtering are applied here, and the DAO result is returned unchanged.
		List<UsuarioActivoVO> retorno = dao.buscarUsuariosActivo();

		return retorno;
	}
}
