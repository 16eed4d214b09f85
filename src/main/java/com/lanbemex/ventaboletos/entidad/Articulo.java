/*
 * JPA entity for stock articles: an id drawn from ARTICULO_SEQ, a description, an active flag,
 * audit fields and the Clasificacion that points back at it. equals and hashCode rest on the id
 * alone, and the constants name the fixed article ids for the three AIDF types.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Ticket stock article (ARTICULO). The ids of the fixed articles match the AIDF type ids, so an
 * AIDF type id can be used directly to load its article.
 */
@Entity
@SequenceGenerator(name = "ARTICULO_SEQ", sequenceName = "ARTICULO_SEQ", allocationSize = 1)
@Table(name = "ARTICULO")
public class Articulo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Article of the continuous-form sale (AIDF type 1).
	 */
	public static final Integer TIPO_VENDA = 1;
	/**
	 * Article of the manual sale (AIDF type 2).
	 */
	public static final Integer TIPO_VENDA_MANUAL = 2;
	/**
	 * Article used for every other kind of form (AIDF type 3).
	 */
	public static final Integer TIPO_OUTRO = 3;

	/**
	 * With allocationSize 1, each insert takes the next ARTICULO_SEQ value directly, so ids match
	 * the sequence with no gaps left by preallocation.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ARTICULO_SEQ")
	@Column(name = "ARTICULO_ID")
	private Integer articuloId;

	@Column(name = "DESCARTICULO")
	private String descarticulo;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * mappedBy makes this the inverse side: the foreign key lives on Clasificacion, so setting
	 * clasificacion here alone stores no link.
	 */
	@OneToOne(mappedBy = "articulo")
	private Clasificacion clasificacion;

	public Articulo() {
	}

	/**
	 * Builds a reference carrying only the id, for example new Articulo(TIPO_VENDA) for the
	 * continuous-form article.
	 */
	public Articulo(Integer articuloId) {
		this.articuloId = articuloId;
	}

	public Integer getArticuloId() {
		return articuloId;
	}

	public void setArticuloId(Integer articuloId) {
		this.articuloId = articuloId;
	}

	public String getDescarticulo() {
		return descarticulo;
	}

	public void setDescarticulo(String descarticulo) {
		this.descarticulo = descarticulo;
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

	public Clasificacion getClasificacion() {
		return clasificacion;
	}

	public void setClasificacion(Clasificacion clasificacion) {
		this.clasificacion = clasificacion;
	}

	/**
	 * The hash comes from the id alone. Every unsaved article hashes to 0, and the hash changes
	 * once the id is assigned.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (articuloId != null ? articuloId.hashCode() : 0);
		return hash;
	}

	/**
	 * Two articles are equal when their ids are equal, and two articles that both lack an id also
	 * compare equal.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Articulo)) {
			return false;
		}
		Articulo other = (Articulo) object;
		if ((this.articuloId == null && other.articuloId != null) || (this.articuloId != null && !this.articuloId.equals(other.articuloId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Shows the description. It returns null while descarticulo is unset.
		return getDescarticulo();
	}
}
