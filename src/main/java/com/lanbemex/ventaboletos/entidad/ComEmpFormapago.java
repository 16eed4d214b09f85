/*
 * Records that a company requires a given payment type, with an active flag and audit fields. The
 * company is loaded lazily and the payment type eagerly. hashCode and equals depend only on the
 * sequence-generated id, following the same rule as the category mapping.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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
 * Maps one row of COM_EMP_FORMAPAGO: a payment type whose tickets and events a company requires in the commission conference.
 */
@Entity
@SequenceGenerator(name = "COM_EMP_FORMAPAGO_SEQ", sequenceName = "COM_EMP_FORMAPAGO_SEQ", allocationSize = 1)
@Table(name = "COM_EMP_FORMAPAGO")
public class ComEmpFormapago implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Taken from COM_EMP_FORMAPAGO_SEQ, one value per insert.
	 */
	@Id
	@Column(name = "COMEMPFORMAPAGO_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "COM_EMP_FORMAPAGO_SEQ")
	private Integer comempformapagoId;

	/**
	 * Fetched on first access, so reading it outside an open persistence context may fail.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * Uses the default many-to-one fetch, so the payment type is loaded together with this row.
	 */
	@ManyToOne
	@JoinColumn(name = "FORMAPAGO_ID")
	private FormaPago formaPago;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECMODIF")
	private Date fecmodif;

	public Integer getComempformapagoId() {
		return comempformapagoId;
	}

	public void setComempformapagoId(Integer comempformapagoId) {
		this.comempformapagoId = comempformapagoId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public FormaPago getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Id 9 gives 31 + 9 = 40; a null id gives 31.
		result = prime * result + ((comempformapagoId == null) ? 0 : comempformapagoId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses instanceof, so null is rejected and a subclass proxy with the same id still
		// matches.
		if (!(obj instanceof ComEmpFormapago))
			return false;
		ComEmpFormapago other = (ComEmpFormapago) obj;
		// Compares ids by value with equals, not ==, so two Integer objects that both hold 200
		// still match.
		if (comempformapagoId == null) {
			if (other.comempformapagoId != null)
				return false;
		} else if (!comempformapagoId.equals(other.comempformapagoId))
			return false;
		return true;
	}

}
