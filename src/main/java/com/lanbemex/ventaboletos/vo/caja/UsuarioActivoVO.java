/*
 * Holds a user's id, name and key for XML binding. With no name given, @XmlRootElement uses the
 * decapitalized class name, "usuarioActivoVO", as the root element.
 */
package com.lanbemex.ventaboletos.vo.caja;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class UsuarioActivoVO {
	
	private Integer usuarioId;
	
	private String nombusuario;
	
	private String cveusuario;
	
	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNombusuario() {
		return nombusuario;
	}

	public void setNombusuario(String nombusuario) {
		this.nombusuario = nombusuario;
	}

	public String getCveusuario() {
		return cveusuario;
	}

	public void setCveusuario(String cveUsuario) {
		this.cveusuario = cveUsuario;
	}
	
}
