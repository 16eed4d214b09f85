/*
 * Answers a GET, open only to the EMBARCADA role, with the string "true" or "false" telling
 * whether the senha query parameter passes PasswordHelper's check.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.utilerias.PasswordHelper;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;

@Path("/validaSenhaInstalacao")
public class ValidaSenhaInstalacao {

	private static Logger log = Logger.getLogger(ValidaSenhaInstalacao.class);
	
	@GET
	@Produces({"application/json"})
	@RolesAllowed({"EMBARCADA"})
	public Response validaSenhaInstalacao(@QueryParam("senha") String senha){
		return Response.ok(Boolean.toString(validarSenhaInstalacao(senha)), "application/json").build();
	}

	/**
	 * Any exception thrown while creating or using PasswordHelper is logged and reported as false,
	 * so callers get a 200 carrying false rather than an error.
	 */
	private boolean validarSenhaInstalacao(String senha){
		try {
			new PasswordHelper();
			return PasswordHelper.getInstance().isValidPassword(senha);
		} catch (Exception e) {
			log.error("Erro ao validar senha instalação", e);
			return false;
		}
	}
}
