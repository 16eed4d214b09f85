/*
 * Adapts ContrasenaUtileria's static hash to Spring Security's PasswordEncoder.
 */
package com.lanbemex.ventaboletos.utilerias.spring.security;

import com.lanbemex.ventaboletos.utilerias.seguridad.ContrasenaUtileria;

import org.springframework.dao.DataAccessException;
import org.springframework.security.authentication.encoding.PasswordEncoder;

/**
 * Implementacion de {@link PasswordEncoder}, para encriptar contrasenas
 * actualmente se encodifica en md5+base64
 *
 */
public class MiPasswordEncoder implements PasswordEncoder{

	/**
	 * The salt argument is ignored, so equal passwords always encode to the same string.
	 */
	public String encodePassword(String pwd, Object salt)
			throws DataAccessException {
		return ContrasenaUtileria.encriptarContrasena(pwd);
	}

	public boolean isPasswordValid(String encPass, String pwd, Object salt)
			throws DataAccessException {
		// Validity is a plain string comparison between the freshly encoded candidate and the
		// stored value.
		return encodePassword(pwd, salt).equals(encPass);
	}

}
