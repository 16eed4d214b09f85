/*
 * A JPA entity for CODIGO_BARRA_TRECHO. It ties an origin Parada, a destination Parada and an
 * Empresa to three code strings: terminal, company and route. It also holds an active flag, a
 * modification timestamp and a user id. The accessors are plain pass-throughs. Identity rests only
 * on codigoBarraId, which is used by both hashCode and equals, so the class's collection behaviour
 * depends on whether the sequence has assigned an id yet.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * With allocationSize = 1, each persist draws exactly one value from CODIGOBARRATRECHO_SEQ.
 */
@Entity
@SequenceGenerator(name = "CODIGOBARRATRECHO_SEQ", sequenceName = "CODIGOBARRATRECHO_SEQ", allocationSize = 1)
@Table(name = "CODIGO_BARRA_TRECHO")
public class CodigoBarraTrecho implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="CODIGOBARRATRECHO_SEQ")
	@Column(name = "CODIGOBARRATRECHO_ID")
	private Integer codigoBarraId;

	/**
	 * Origin and destination are two independent many-to-one links to the same Parada table,
	 * through ORIGEN_ID and DESTINO_ID. Nothing here requires them to differ.
	 */
	@ManyToOne()
	@JoinColumn(name="ORIGEN_ID")
	private Parada origen;
	
	@ManyToOne()
	@JoinColumn(name="DESTINO_ID")
	private Parada destino;
	
	
	/**
	 * The join names EMPRESA_ID on both sides, so the foreign key matches the Empresa's EMPRESA_ID
	 * column.
	 */
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa;
	@Column(name = "CODTERMINAL")
	private String codTerminal;
	@Column(name = "CODEMPRESA")
	private String codEmpresa;
	@Column(name = "CODRUTA")
	private String codRuta;

	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;


	public Integer getCodigoBarraId() {
		return codigoBarraId;
	}



	public void setCodigoBarraId(Integer codigoBarraId) {
		this.codigoBarraId = codigoBarraId;
	}



	public Parada getOrigen() {
		return origen;
	}



	public void setOrigen(Parada origen) {
		this.origen = origen;
	}



	public Parada getDestino() {
		return destino;
	}



	public void setDestino(Parada destino) {
		this.destino = destino;
	}



	public Empresa getEmpresa() {
		return empresa;
	}



	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}



	public String getCodTerminal() {
		return codTerminal;
	}



	public void setCodTerminal(String codTerminal) {
		this.codTerminal = codTerminal;
	}



	public String getCodEmpresa() {
		return codEmpresa;
	}



	public void setCodEmpresa(String codEmpresa) {
		this.codEmpresa = codEmpresa;
	}



	public String getCodRuta() {
		return codRuta;
	}



	public void setCodRuta(String codRuta) {
		this.codRuta = codRuta;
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
	 * The hash is the id's hash, or 0 when there is no id. Its value therefore changes once the
	 * sequence assigns an id, and an instance stored in a hash-based collection before that is
	 * filed under the old value.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (codigoBarraId != null ? codigoBarraId.hashCode() : 0);
		return hash;
	}

	/**
	 * Only the id is compared. Ids 5 and 5 give true, and ids 5 and 6 give false. A null id
	 * against 5 gives false, and two null ids give true, so any two unsaved instances count as
	 * equal. A null argument fails the instanceof test and gives false, while instanceof lets
	 * subclass instances compare as equal.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof CodigoBarraTrecho)) {
			return false;
		}
		CodigoBarraTrecho other = (CodigoBarraTrecho) object;
		if ((this.codigoBarraId == null && other.codigoBarraId != null) 
				|| (this.codigoBarraId != null	&& !this.codigoBarraId.equals(other.codigoBarraId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// The output names the class and shows only the id, for example codigoBarraId=5 or
		// codigoBarraId=null before persisting.
		return "com.lanbemex.ventaboletos.entidad.CodigoBarraTrecho[codigoBarraId="
				+ codigoBarraId + "]";
	}
	


}
