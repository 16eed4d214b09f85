package com.lanbemex.ventaboletos.vo.asistenciadeviaje;

/**
 * The OAuth answer of the travel assistance service's /oauth/token: the bearer token the
 * other requests send.
 */
public class AsistenciaDeViajeToken {

	/**
	 * Named after the OAuth response key access_token, so the name must stay as it is.
	 */
	private String access_token;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
}
