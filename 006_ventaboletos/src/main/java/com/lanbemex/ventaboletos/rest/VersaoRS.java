/*
 * Serves GET /versao with the text from Version.readVersion; unlike the other endpoints shown, it
 * has no @RolesAllowed.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.web.utilerias.Version;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/versao")
public class VersaoRS {
	
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public String getVersao(){
		return Version.readVersion();
	}
}
