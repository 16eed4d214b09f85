/*
 * Exposes POST /logar, which passes the JSON ParamsLogin to the logar method of the loginService
 * bean and wraps the result in a 200 JSON response.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.rest.bean.ParamsLogin;
import com.lanbemex.ventaboletos.rest.service.LoginService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/logar")
public class LoginRS {

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@RolesAllowed({ "EMBARCADA" })
	@Produces(MediaType.APPLICATION_JSON)
	public Response login(ParamsLogin params) {
		// Neither the bean lookup nor logar is wrapped in a try, so their exceptions are left to
		// the JAX-RS runtime rather than mapped to a status here.
		LoginService service = (LoginService) AppContext
				.getApplicationContext().getBean(
						"loginService");
		return Response.ok(service.logar(params),
				MediaType.APPLICATION_JSON).build();
	}
}
