/*
 * JPA entity for a company bank account: institution, agency, account and integration numbers, an
 * active flag and audit columns. Mapping annotations sit on the getters, so the provider reads and
 * writes state through the getter and setter pairs rather than the fields directly. equals first
 * matches on bank details and then falls back to the id, while hashCode reads only the id;
 * toString prints the numbers together with the institution's name.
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

import org.apache.commons.lang.ObjectUtils;

@Entity
@SequenceGenerator(name = "EMPRESA_CONTABANCARIA_SEQ", sequenceName = "EMPRESA_CONTABANCARIA_SEQ", allocationSize = 1)
@Table(name = "EMPRESA_CONTABANCARIA")
public class EmpresaContaBancaria implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer empresaContaBancariaId;

	private Empresa empresa;

	private InstiFinanceira instituicaoFinandeira;

	private String numConta;

	private String numAgencia;

	private String numIntegracion;

	private Boolean activo;

	private Date fecmodif;

	private Integer usuarioId;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EMPRESA_CONTABANCARIA_SEQ")
	@Column(name = "EMPRESACONTABANCARIA_ID")
	public Integer getEmpresaContaBancariaId() {
		return empresaContaBancariaId;
	}

	public void setEmpresaContaBancariaId(Integer empresaContaBancariaId) {
		this.empresaContaBancariaId = empresaContaBancariaId;
	}

	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@JoinColumn(name = "INSTIFINANCEIRA_ID", referencedColumnName = "INSTIFINANCEIRA_ID")
	@ManyToOne
	public InstiFinanceira getInstituicaoFinandeira() {
		return instituicaoFinandeira;
	}

	public void setInstituicaoFinandeira(InstiFinanceira instituicaoFinandeira) {
		this.instituicaoFinandeira = instituicaoFinandeira;
	}

	@Column(name = "NUMCONTA")
	public String getNumConta() {
		return numConta;
	}

	public void setNumConta(String numConta) {
		this.numConta = numConta;
	}

	@Column(name = "NUMAGENCIA")
	public String getNumAgencia() {
		return numAgencia;
	}

	public void setNumAgencia(String numAgencia) {
		this.numAgencia = numAgencia;
	}

	@Column(name = "ACTIVO")
	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	@Column(name = "USUARIO_ID")
	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	
	@Column(name = "NUMINTEGRACION")
	public String getNumIntegracion() {
		return numIntegracion;
	}

	public void setNumIntegracion(String numIntegracion) {
		this.numIntegracion = numIntegracion;
	}

	/**
	 * First branch matches on bank data alone: same institution, agency, account, a non-null
	 * integration number and the same activo mean equal even with different ids. Otherwise
	 * equality falls back to the id, and two distinct unsaved accounts are never equal.
	 */
	@Override
	public boolean equals(Object old) {
		if (this == old) {
			return true;
		}
		if (!(old instanceof EmpresaContaBancaria)) {
			return false;
		}

		EmpresaContaBancaria oldObject = (EmpresaContaBancaria) old;

		// Institution, agency, account and activo are compared null-safely; numIntegracion must
		// be non-null on this object.
		if (ObjectUtils.equals(this.getInstituicaoFinandeira(), oldObject.getInstituicaoFinandeira())
				&& ObjectUtils.equals(this.getNumAgencia(), oldObject.getNumAgencia())
				&& ObjectUtils.equals(this.getNumConta(), oldObject.getNumConta())
				&& this.getNumIntegracion() != null
				&& this.getNumIntegracion().equals(oldObject.getNumIntegracion()) 
				&& ObjectUtils.equals(this.getActivo(), oldObject.getActivo())) {
			// For example, ids 2 and 6 with the same institution, agency 0012, account 5501,
			// integration A7 and activo true return true here before the ids are looked at.
			return true;
		}

		if(empresaContaBancariaId == null && oldObject.empresaContaBancariaId == null) {
			return false;
		}
		
		// From here on only the ids matter: ids 4 and 4 yield true even when the account numbers
		// differ, while null against 4, or 4 against 9, yields false.
		if ((this.empresaContaBancariaId == null && oldObject.empresaContaBancariaId != null)
				|| (this.empresaContaBancariaId != null
						&& !this.empresaContaBancariaId.equals(oldObject.empresaContaBancariaId))) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		// Requires a non-null institution, since getNome is called on it; null number fields print
		// as the text null.
		return this.getNumConta()+" - "+this.getNumAgencia()+" - "+this.getNumIntegracion()+" - "+this.getInstituicaoFinandeira().getNome();
	}
	
	@Override
	public int hashCode() {
		// Zero for an unsaved account, otherwise the id's Integer hash; the bank-detail fields
		// that equals compares take no part in it.
		int hash = 0;
		hash += (empresaContaBancariaId != null ? empresaContaBancariaId.hashCode() : 0);
		return hash;
	}
	
}
