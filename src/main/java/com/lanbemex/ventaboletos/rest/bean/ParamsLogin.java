package com.lanbemex.ventaboletos.rest.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Request body of the device login: user name, password and the device IMEI.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class ParamsLogin {

	/**
	 * Nothing here validates these values. Any property missing from the JSON stays null.
	 */
	String usuario;
	String senha;
	String imei;

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

}
