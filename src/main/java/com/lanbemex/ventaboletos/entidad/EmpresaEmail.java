/*
 * Maps each EMPRESA_EMAIL row onto a JPA entity holding several text and address string columns,
 * an Empresa link, an ACTIVO flag and modification data. The persistence provider fills the fields
 * through the annotations. The accessors copy values in and out with no checks or defaults, so a
 * null column reaches callers as null. Identity rests on the generated id alone: equals, hashCode
 * and toString read only that field.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * With allocationSize 1 the provider draws one value from EMPRESA_EMAIL_SEQ for each insert
 * instead of reserving a block in memory.
 */
@Entity
@SequenceGenerator(name = "EMPRESA_EMAIL_SEQ", sequenceName = "EMPRESA_EMAIL_SEQ", allocationSize = 1)
@Table(name = "EMPRESA_EMAIL")
public class EmpresaEmail implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EMPRESA_EMAIL_SEQ")
	@Column(name = "EMPRESAEMAIL_ID")
	private Integer empresaEmailId;

	@Column(name = "TEXTOEMAIL")
	private String textoEmail;

	@Column(name = "TEXTOEMAILFISCAL")
	private String textoEmailFiscal;

	@Column(name = "TEXTOCUPOMEMBARQUE")
	private String textoCupomEmbarque;

	@Column(name = "ASSUNTO")
	private String assunto;

	@Column(name = "ASSUNTOFISCAL")
	private String assuntoFiscal;

	@Column(name = "EMAILDE")
	private String emailDe;
	
	@Column(name = "EMAILCOPIAOCULTA")
	private String emailCopiaOculta;
	
	@Column(name = "DESTINATARIO")
	private String destinatario;
	
	/**
	 * EMPRESA_ID sits in this table, so this side owns the link. No cascade is declared, so saving
	 * this entity does not save the Empresa it references.
	 */
	@OneToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;
	
	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * TIMESTAMP keeps the time of day as well as the date. No code here sets the field, so callers
	 * fill it before saving.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	

	public Integer getEmpresaEmailId() {
		return empresaEmailId;
	}

	public void setEmpresaEmailId(Integer empresaEmailId) {
		this.empresaEmailId = empresaEmailId;
	}

	public String getTextoEmail() {
		return textoEmail;
	}

	public void setTextoEmail(String textoEmail) {
		this.textoEmail = textoEmail;
	}

	public String getTextoCupomEmbarque() {
		return textoCupomEmbarque;
	}

	public void setTextoCupomEmbarque(String textoCupomEmbarque) {
		this.textoCupomEmbarque = textoCupomEmbarque;
	}

	public String getTextoEmailFiscal() {
		return textoEmailFiscal;
	}

	public void setTextoEmailFiscal(String textoEmailFiscal) {
		this.textoEmailFiscal = textoEmailFiscal;
	}

	public String getAssunto() {
		return assunto;
	}

	public void setAssunto(String assunto) {
		this.assunto = assunto;
	}
	
	public String getAssuntoFiscal() {
		return assuntoFiscal;
	}

	public void setAssuntoFiscal(String assuntoFiscal) {
		this.assuntoFiscal = assuntoFiscal;
	}

	public String getEmailDe() {
		return emailDe;
	}

	public String getEmailCopiaOculta() {
		return emailCopiaOculta;
	}

	public void setEmailCopiaOculta(String emailCopiaOculta) {
		this.emailCopiaOculta = emailCopiaOculta;
	}

	public String getDestinatario() {
		return destinatario;
	}

	public void setDestinatario(String destinatario) {
		this.destinatario = destinatario;
	}

	public void setEmailDe(String emailDe) {
		this.emailDe = emailDe;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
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
		// A null id gives 31*1+0 = 31 and id 7 gives 31*1+7 = 38. The hash changes once an id is
		// assigned, so put instances into hash-based collections only after persisting.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((empresaEmailId == null) ? 0 : empresaEmailId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because the classes must match exactly, an instance of any subclass never equals one of
		// this class, even with the same id.
		if (getClass() != obj.getClass())
			return false;
		EmpresaEmail other = (EmpresaEmail) obj;
		// Two instances with null ids count as equal, so different unsaved entities collapse into
		// one entry in a set.
		if (empresaEmailId == null) {
			if (other.empresaEmailId != null)
				return false;
		} else if (!empresaEmailId.equals(other.empresaEmailId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// A null id prints as the text "null"; id 12 prints as "12".
		return String.valueOf(this.getEmpresaEmailId());
	}

	
	
	  
}
