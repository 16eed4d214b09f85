/*
 * Exposes POST /alterarSenha, which takes a JSON ParamsAlterarSenha body and passes it to the
 * alterarSenhaService Spring bean. Whatever that bean returns is sent back as a 200 JSON response.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsAlterarSenha;
import com.lanbemex.ventaboletos.rest.service.AlterarSenhaService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/alterarSenha")
public class AlterarSenhaRS {

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public Response alterarSenha(ParamsAlterarSenha params) {
		// The service is fetched by bean name on every request rather than injected, so this
		// string must match the Spring bean definition or the lookup fails before any work is
		// done.
		AlterarSenhaService service = (AlterarSenhaService) AppContext
				.getApplicationContext().getBean("alterarSenhaService");
		return Response.ok(service.alterarSenha(params),
				MediaType.APPLICATION_JSON).build();
	}
}
