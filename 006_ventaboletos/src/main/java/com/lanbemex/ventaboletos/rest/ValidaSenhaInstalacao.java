/*
 * Answers GET /validaSenhaInstalacao for the EMBARCADA role by checking the senha query parameter
 * through PasswordHelper and returning the text true or false as JSON.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.utilerias.PasswordHelper;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/validaSenhaInstalacao")
public class ValidaSenhaInstalacao {
	
	private static Logger log = LoggerFactory.getLogger(ValidaSenhaInstalacao.class);

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@RolesAllowed("EMBARCADA")
	public Response validaSenhaInstalacao(@QueryParam("senha") String senha){
		// A missing senha parameter arrives as null and is passed on unchanged to the check.
		return Response.ok(Boolean.toString(validarSenhaInstalacao(senha)), MediaType.APPLICATION_JSON).build();
	}
	
	
	private boolean validarSenhaInstalacao(String senha) {
		// Any exception during the check is logged and reported as false, so a failure still
		// answers 200 with false rather than an error status.
		try {
			new PasswordHelper();
			return PasswordHelper.getInstance().isValidPassword(senha);

		} catch (Exception e) {
			log.error("Erro ao validar senha instala\ufffd\ufffdo", e);
			return false;
		}
	}
	
}
