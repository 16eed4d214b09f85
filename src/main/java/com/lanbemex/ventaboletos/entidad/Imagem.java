/*
 * Maps one row of table IMAGEM: the picture's raw bytes with its name, active flag, last-change
 * time, user id and an external flag. The id from sequence IMAGEM_SEQ is the only field that
 * equals, hashCode and toString read.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "IMAGEM_SEQ", sequenceName = "IMAGEM_SEQ", allocationSize = 1)
@Table(name = "IMAGEM")
public class Imagem implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="IMAGEM_SEQ")
	@Column(name = "IMAGEM_ID")
	private Integer imagemId;
	
	/**
	 * Mapped as a large object, so once loaded the whole picture sits in this array.
	 */
	@Lob
	@Column(name = "IMAGEM")
	private byte[] imagem;
	
	@Column(name = "NOMBIMAGEM")
	private String nombImagem;
	
	@Column(name = "ACTIVO")
	private Boolean activo; 
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	@Column(name = "IND_EXTERNO")
	private Boolean indExterno;

	public Integer getImagemId() {
		return imagemId;
	}

	public void setImagemId(Integer imagemId) {
		this.imagemId = imagemId;
	}

	public byte[] getImagem() {
		return imagem;
	}

	public void setImagem(byte[] imagem) {
		this.imagem = imagem;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNombImagem() {
		return nombImagem;
	}

	public void setNombImagem(String nombImagem) {
		this.nombImagem = nombImagem;
	}

	/**
	 * @return the indExterno
	 */
	public Boolean getIndExterno() {
		// A null column reads as false, so a row with IND_EXTERNO unset reports false and callers
		// can unbox the result without a null check.
		return indExterno == null ? false : indExterno;
	}

	/**
	 * @param indExterno the indExterno to set
	 */
	public void setIndExterno(Boolean indExterno) {
		this.indExterno = indExterno;
	}

	@Override
	public int hashCode() {
		// Uses only the id, so an unsaved instance hashes to 0 and its hash changes once the
		// sequence assigns an id.
		int hash = 0;
		hash += (imagemId != null ? imagemId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof Imagem)) {
			return false;
		}
		Imagem other = (Imagem) object;
		// Two instances that both have a null id compare equal. An instance with an id equals only
		// one with the same id. A subclass instance also passes the instanceof test.
		if ((this.imagemId == null && other.imagemId != null) || (this.imagemId != null && !this.imagemId.equals(other.imagemId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.Imagem[imagemId=" + imagemId + "]";
	}
	
}
