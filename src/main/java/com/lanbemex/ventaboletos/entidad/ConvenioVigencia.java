/*
 * JPA entity for one row of CONVENIO_VIGENCIA. It holds a travel date range, a sale date range, an
 * active flag, audit fields (modification time, user id) and a many-to-one link to a Convenio. Its
 * identity for equals and hashCode is the generated id plus the four range dates. The flag, the
 * audit fields and the Convenio link play no part in that identity.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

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
 * With allocationSize 1, each new row takes its own value from CONVENIO_VIGENCIA_SEQ, and no block
 * of ids is reserved in memory.
 */
@Entity
@SequenceGenerator(name="CONVENIO_VIGENCIA_SEQ", sequenceName="CONVENIO_VIGENCIA_SEQ", allocationSize=1)
@Table(name = "CONVENIO_VIGENCIA")
public class ConvenioVigencia implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The generator name points at the sequence declared on the class, so a new instance has no id
	 * until the provider assigns one on persist.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONVENIO_VIGENCIA_SEQ")
	@Column(name="CONVENIOVIGENCIA_ID")
	private Integer convenioVigenciaId;
	/**
	 * TIMESTAMP keeps the time of day, so range boundaries carry hours and minutes as well as the
	 * date.
	 */
	@Column(name = "FECINICIOVIAJE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecinicioviaje;
	@Column(name = "FECFINVIAJE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecfinviaje;
	@Column(name = "FECINICIOVENTA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecinicioventa;
	@Column(name = "FECFINVENTA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecfinventa;
	/**
	 * The column is nullable on the Java side; getActivo below hides a null from callers.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@JoinColumn(name = "CONVENIO_ID", referencedColumnName = "CONVENIO_ID")
	@ManyToOne
	private Convenio convenio;

	public ConvenioVigencia() {
	}

	public ConvenioVigencia(Integer convenioVigenciaId) {
		this.convenioVigenciaId = convenioVigenciaId;
	}

	public Integer getConvenioVigenciaId() {
		return convenioVigenciaId;
	}

	public void setConvenioVigenciaId(Integer convenioVigenciaId) {
		this.convenioVigenciaId = convenioVigenciaId;
	}

	public Date getFecinicioviaje() {
		return fecinicioviaje;
	}

	public void setFecinicioviaje(Date fecinicioviaje) {
		this.fecinicioviaje = fecinicioviaje;
	}

	public Date getFecfinviaje() {
		return fecfinviaje;
	}

	public void setFecfinviaje(Date fecfinviaje) {
		this.fecfinviaje = fecfinviaje;
	}

	public Date getFecinicioventa() {
		return fecinicioventa;
	}

	public void setFecinicioventa(Date fecinicioventa) {
		this.fecinicioventa = fecinicioventa;
	}

	public Date getFecfinventa() {
		return fecfinventa;
	}

	public void setFecfinventa(Date fecfinventa) {
		this.fecfinventa = fecfinventa;
	}

	public Boolean getActivo() {
		// A null flag reads as false, but the setter can still store null, and that null is what
		// gets persisted.
		return activo == null?false:activo;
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

	public Convenio getConvenio() {
		return convenio;
	}

	public void setConvenio(Convenio convenio) {
		this.convenio = convenio;
	}

	/**
	 * Uses the same five fields as equals, so two instances that are equal always hash alike; keep
	 * both methods in step when fields change.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(convenioVigenciaId, fecfinventa, fecfinviaje, fecinicioventa, fecinicioviaje);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison means an instance of any subclass never equals a plain
		// ConvenioVigencia.
		if (getClass() != obj.getClass())
			return false;
		ConvenioVigencia other = (ConvenioVigencia) obj;
		return Objects.equals(convenioVigenciaId, other.convenioVigenciaId) && Objects.equals(fecfinventa, other.fecfinventa)
				&& Objects.equals(fecfinviaje, other.fecfinviaje) && Objects.equals(fecinicioventa, other.fecinicioventa)
				&& Objects.equals(fecinicioviaje, other.fecinicioviaje);
	}

	@Override
	public String toString() {
		return "ConvenioVigencia [convenioVigenciaId=" + convenioVigenciaId + ", fecinicioviaje=" + fecinicioviaje
				+ ", fecfinviaje=" + fecfinviaje + ", fecinicioventa=" + fecinicioventa + ", fecfinventa=" + fecfinventa
				+ "]";
	}
	
}
