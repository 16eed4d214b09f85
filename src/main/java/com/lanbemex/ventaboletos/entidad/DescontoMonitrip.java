/*
 * JPA entity for one DESCONTO_MONITRIP row: a discount type code, its description, the
 * configuration value it is listed under, and the usual active flag, modification time and user
 * id. Its id comes from a one-step database sequence. Equality and hash use only that id. toString
 * joins the type code and the description with " - ".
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Discount type reported to the Monitrip service (DESCONTO_MONITRIP). The same type code may be
 * listed under several configurations (dis); a Categoria keeps the type code.
 */
@Entity
@SequenceGenerator(name = "DESCONTO_MONITRIP_SEQ", sequenceName = "DESCONTO_MONITRIP_SEQ", allocationSize = 1)
@Table(name = "DESCONTO_MONITRIP")
public class DescontoMonitrip implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key drawn from DESCONTO_MONITRIP_SEQ when the row is persisted. With allocationSize
	 * 1, each insert takes the next sequence value and no block of ids is kept in memory.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "DESCONTO_MONITRIP_SEQ")
	@Column(name = "DESCONTOMONITRIP_ID")
	private Integer descontoMonitripId;

	/**
	 * Type code, kept as text, so a code with leading zeros keeps them. It is the first part of
	 * toString.
	 */
	@Column(name = "TIPO")
	private String tipo;

	@Column(name = "DESCRICAO")
	private String descricao;

	/**
	 * The configuration the type belongs to, as named by the DESCONTO_MONITRIP_CONF_DIS constant.
	 */
	@Column(name = "DIS")
	private String dis;

	/**
	 * Boolean wrapper, so a null column reads as null rather than false.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public DescontoMonitrip() {
	}

	public Integer getDescontoMonitripId() {
		return descontoMonitripId;
	}

	public void setDescontoMonitripId(Integer descontoMonitripId) {
		this.descontoMonitripId = descontoMonitripId;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getDis() {
		return dis;
	}

	public void setDis(String dis) {
		this.dis = dis;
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

	@Override
	public int hashCode() {
		// Hash of the id alone, and 0 before the row has an id. The hash changes once the id is
		// assigned, so put instances in hash-based collections only after they have an id.
		return (descontoMonitripId != null ? descontoMonitripId.hashCode() : 0);
	}

	@Override
	public boolean equals(Object object) {
		// A reference compared with itself is equal even when the id is still null.
		if (this == object) {
			return true;
		}
		if (!(object instanceof DescontoMonitrip)) {
			return false;
		}
		DescontoMonitrip other = (DescontoMonitrip) object;
		// If this id is null the result is false, so two distinct unsaved instances are never
		// equal. Otherwise the ids are compared by value.
		return this.descontoMonitripId != null && this.descontoMonitripId.equals(other.descontoMonitripId);
	}

	/**
	 * The text the category screen shows and selects by, e.g. "01 - ESTUDANTE".
	 */
	@Override
	public String toString() {
		// A null part prints as "null": for example, tipo "01" with no description gives "01 -
		// null".
		return tipo + " - " + descricao;
	}

}
