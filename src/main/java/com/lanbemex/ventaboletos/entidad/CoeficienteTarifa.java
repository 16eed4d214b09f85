/*
 * An auditable JPA entity for COEFICIENTE_TARIFA. It holds a description and a BigDecimal
 * coefficient, plus an active flag, a modification timestamp and a user id. For the Auditavel
 * contract, clonar stores a copy of the current state in a transient field, and getCloneObject
 * hands that copy back. getCloneObject therefore returns null until clonar has run, and a later
 * change to this object does not update the stored copy until clonar is called again. Equality and
 * hashing use the id only, and equals requires the exact same class.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
import java.math.BigDecimal;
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
import javax.persistence.Transient;

@AuditarClasse(nome = "CoeficienteTarifa", tela = "auditarClasse.CoeficienteTarifa")
@Entity
@SequenceGenerator(name = "COEFICIENTE_TARIFA_SEQ", sequenceName = "COEFICIENTE_TARIFA_SEQ", allocationSize = 1)
@Table(name = "COEFICIENTE_TARIFA")
public class CoeficienteTarifa implements Serializable, Auditavel<CoeficienteTarifa> {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="COEFICIENTE_TARIFA_SEQ")
	@Column(name = "COEFICIENTETARIFA_ID")
	private Integer coeficienteId;

	@Column(name = "DESCCOEFICIENTE")
	private String descCoeficiente;
	@Column(name = "COEFICIENTE")
	private BigDecimal coeficiente;

	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	@Transient
	@NaoAuditar
	private CoeficienteTarifa coeficienteTarifaClone;
	
	public Integer getCoeficienteId() {
		return coeficienteId;
	}

	public void setCoeficienteId(Integer coeficienteId) {
		this.coeficienteId = coeficienteId;
	}

	public String getDescCoeficiente() {
		return descCoeficiente;
	}

	public void setDescCoeficiente(String descCoeficiente) {
		this.descCoeficiente = descCoeficiente;
	}

	public BigDecimal getCoeficiente() {
		return coeficiente;
	}

	public void setCoeficiente(BigDecimal coeficiente) {
		this.coeficiente = coeficiente;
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
	public CoeficienteTarifa getCloneObject() throws CloneNotSupportedException {
		// This returns the snapshot taken by the last clonar call as it is, without making a new
		// copy.
		return this.coeficienteTarifaClone;
	}

	public String getTextoInclusaoExclusao() {
		// The text identifies the record by id only. For example, id 7 yields "ID [7]", and an
		// unsaved record yields "ID [null]".
		return String.format("ID [%s]", this.getCoeficienteId());
	}

	/**
	 * Object.clone makes a shallow field-by-field copy. The snapshot shares the same Date and
	 * BigDecimal references, and it also copies whatever coeficienteTarifaClone held at the moment
	 * of the call.
	 */
	public void clonar() throws CloneNotSupportedException {
		coeficienteTarifaClone = new CoeficienteTarifa();
		coeficienteTarifaClone = (CoeficienteTarifa) clone();
	}
	
	@Override
	public String toString() {
		// The result is the description and the coefficient joined by " - ". For description X and
		// coefficient 1.25 this gives "X - 1.25", and a missing value prints as "null".
		return descCoeficiente +  " - " + coeficiente; 
	}

	/**
	 * The result is 31 * 1 plus the id's hash. Integer hashes equal their value, so id 7 gives 38
	 * and a null id gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((coeficienteId == null) ? 0 : coeficienteId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass() means an instance of a subclass is never equal to a plain
		// CoeficienteTarifa, even when the ids match.
		if (getClass() != obj.getClass())
			return false;
		CoeficienteTarifa other = (CoeficienteTarifa) obj;
		if (coeficienteId == null) {
			if (other.coeficienteId != null)
				return false;
		} else if (!coeficienteId.equals(other.coeficienteId))
			return false;
		return true;
	}

	
}
