package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A refusal message of a category; at most one message of a category is the API's default.
 */
@Entity
@Table(name = "MENSAGEM_RECUSA")
@SequenceGenerator(name = "MENSAGEM_RECUSA_SEQ", sequenceName = "MENSAGEM_RECUSA_SEQ", allocationSize = 1)
public class MensagemRecusa implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "MENSAGEM_RECUSA_SEQ")
	@Column(name = "MENSAGEMRECUSA_ID")
	private Integer mensagemRecusaId;

	@Column(name = "DESCRICAO")
	private String descricao;

	@ManyToOne
	@JoinColumn(name = "CATEGORIA_ID")
	private Categoria categoria;

	/**
	 * The column may hold null, which getPadraoAPI reports as false.
	 */
	@Column(name = "INDPADRAOAPI")
	private Boolean padraoAPI;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getMensagemRecusaId() {
		return mensagemRecusaId;
	}

	public void setMensagemRecusaId(Integer mensagemRecusaId) {
		this.mensagemRecusaId = mensagemRecusaId;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	/**
	 * An unset flag reads as false.
	 */
	public Boolean getPadraoAPI() {
		return padraoAPI == null ? false : padraoAPI;
	}

	/**
	 * Storing null leaves the column null, yet the getter still reports false.
	 */
	public void setPadraoAPI(Boolean padraoAPI) {
		this.padraoAPI = padraoAPI;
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

	/**
	 * Unsaved messages all hash to 0. The hash changes when the id is assigned, so a hash set
	 * filled before saving no longer finds them.
	 */
	@Override
	public int hashCode() {
		return mensagemRecusaId != null ? mensagemRecusaId.hashCode() : 0;
	}

	/**
	 * Two messages without an id are equal only when they are the same instance. Once both have
	 * ids, the ids decide.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof MensagemRecusa)) {
			return false;
		}
		MensagemRecusa other = (MensagemRecusa) object;
		if (this.mensagemRecusaId == null || other.mensagemRecusaId == null) {
			return this == other;
		}
		return this.mensagemRecusaId.equals(other.mensagemRecusaId);
	}

	/**
	 * Returns the description, null when descricao is unset.
	 */
	@Override
	public String toString() {
		return getDescricao();
	}
}
