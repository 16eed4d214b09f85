/*
 * JPA entity mapped to ASISTENCIA_VIAJE_EMPRESA that ties an Empresa to a tarifa, with an activo
 * flag and the time and user of the last change. The annotations sit on the fields, so the
 * provider reads and writes the fields directly rather than through the accessors, and identity
 * rests on the generated id.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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
 * The travel assistance fare (TARIFA) a company charges; one active row per company.
 */
@Entity
@SequenceGenerator(name = "ASISTENCIA_VIAJE_EMPRESA_SEQ", sequenceName = "ASISTENCIA_VIAJE_EMPRESA_SEQ", allocationSize = 1)
@Table(name = "ASISTENCIA_VIAJE_EMPRESA")
public class AsistenciaDeViajeEmpresa implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is drawn from ASISTENCIA_VIAJE_EMPRESA_SEQ one value per insert (allocationSize 1)
	 * and stays null until the entity is persisted.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ASISTENCIA_VIAJE_EMPRESA_SEQ")
	@Column(name = "ASISTENCIAVIAJEEMPRESA_ID")
	private Integer asistenciaDeViajeEmpresaId;

	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * No precision or scale is declared, so a loaded value keeps whatever scale the database
	 * column gives it.
	 */
	@Column(name = "TARIFA")
	private BigDecimal tarifa;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	/**
	 * Only the user's numeric id is kept, not a relation, so this field adds no join when the row
	 * is read.
	 */
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getAsistenciaDeViajeEmpresaId() {
		return asistenciaDeViajeEmpresaId;
	}

	public void setAsistenciaDeViajeEmpresaId(Integer asistenciaDeViajeEmpresaId) {
		this.asistenciaDeViajeEmpresaId = asistenciaDeViajeEmpresaId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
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
		// Every unsaved instance hashes to 0 and the hash changes once the id is assigned, so an
		// instance put in a hash set before persisting is not found there afterwards.
		return asistenciaDeViajeEmpresaId != null ? asistenciaDeViajeEmpresaId.hashCode() : 0;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof AsistenciaDeViajeEmpresa)) {
			return false;
		}
		AsistenciaDeViajeEmpresa other = (AsistenciaDeViajeEmpresa) object;
		// With a null id an object equals only itself; with an id, any AsistenciaDeViajeEmpresa
		// holding an equal id matches, and a null argument fails the instanceof test.
		return asistenciaDeViajeEmpresaId == null ? other.asistenciaDeViajeEmpresaId == null && this == other : asistenciaDeViajeEmpresaId.equals(other.asistenciaDeViajeEmpresaId);
	}
}
