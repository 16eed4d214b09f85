/*
 * Holds a Long id and five strings as a plain mutable bean, set either through the six-argument
 * constructor or field by field through the setters, with no validation or derived values.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemAlertaUsuario {

	/**
	 * A wrapper Long, so it may be null, and unboxing it to a primitive long then throws.
	 */
	private Long usuarioId;
	
	private String nombUsuario;
	
	private String nombPaterno;
	
	private String nombMaterno;
	
	private String cveUsuario;
	
	private String nombempresa;
	
	/**
	 * Leaves every field, including the id, null.
	 */
	public ItemAlertaUsuario() {
	}

	/**
	 * Five of the six parameters are Strings, so arguments passed in the wrong order still
	 * compile, and each must follow the parameter order to land in the right field.
	 */
	public ItemAlertaUsuario(Long usuarioId, String nombUsuario,
			String nombPaterno, String nombMaterno, String cveUsuario,
			String nombempresa) {
		this.usuarioId = usuarioId;
		this.nombUsuario = nombUsuario;
		this.nombPaterno = nombPaterno;
		this.nombMaterno = nombMaterno;
		this.cveUsuario = cveUsuario;
		this.nombempresa = nombempresa;
	}

	public Long getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Long usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNombUsuario() {
		return nombUsuario;
	}

	public void setNombUsuario(String nombUsuario) {
		this.nombUsuario = nombUsuario;
	}

	public String getNombPaterno() {
		return nombPaterno;
	}

	public void setNombPaterno(String nombPaterno) {
		this.nombPaterno = nombPaterno;
	}

	public String getNombMaterno() {
		return nombMaterno;
	}

	public void setNombMaterno(String nombMaterno) {
		this.nombMaterno = nombMaterno;
	}

	public String getCveUsuario() {
		return cveUsuario;
	}

	public void setCveUsuario(String cveUsuario) {
		this.cveUsuario = cveUsuario;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}
	
}
