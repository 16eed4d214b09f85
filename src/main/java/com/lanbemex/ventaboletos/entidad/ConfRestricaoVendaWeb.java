/*
 * Maps one company's web-sale amount row and takes part in field auditing through clonar,
 * getCloneObject and getTextoInclusaoExclusao. Unlike the section entities it defines no equals or
 * hashCode, so instances compare by identity, and its audit text is built from the id alone.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.Transient;

/**
 * The persistent class for the CONF_RESTRICAO_VENDAWEB database table: the minimum amount of a web
 * sale for one company.
 */
@AuditarClasse(nome = "ConfRestricaoVendaWeb", tela = "auditarClasse.ConfRestricaoVendaWeb")
@Entity
@SequenceGenerator(name = "CONF_RESTRICAO_VENDAWEB_SEQ", sequenceName = "CONF_RESTRICAO_VENDAWEB_SEQ", allocationSize = 1)
@Table(name = "CONF_RESTRICAO_VENDAWEB")
public class ConfRestricaoVendaWeb implements Serializable, Auditavel<ConfRestricaoVendaWeb> {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONF_RESTRICAO_VENDAWEB_SEQ")
	@Column(name = "CONFRESTRICAOVENDAWEB_ID")
	private Integer confRestricaoVendaWebId;

	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * Held as a Double, so arithmetic on the amount follows floating-point rounding rather than
	 * exact decimals like the BigDecimal amounts elsewhere.
	 */
	@Column(name = "VALOR")
	private Double valor;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Transient audit snapshot, neither persisted nor audited itself; null until clonar is called.
	 */
	@Transient
	@NaoAuditar
	private ConfRestricaoVendaWeb confRestricaoVendaWebClone;

	public Integer getConfRestricaoVendaWebId() {
		return confRestricaoVendaWebId;
	}

	public void setConfRestricaoVendaWebId(Integer confRestricaoVendaWebId) {
		this.confRestricaoVendaWebId = confRestricaoVendaWebId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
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
	 * Keeps a copy of the current state, the original that an update is audited against.
	 */
	@Override
	public void clonar() throws CloneNotSupportedException {
		// Object.clone copies fields shallowly, so the company object is shared with this instance
		// and, unlike the section entities, is not forced to load.
		confRestricaoVendaWebClone = (ConfRestricaoVendaWeb) this.clone();
	}

	@Override
	public ConfRestricaoVendaWeb getCloneObject() throws CloneNotSupportedException {
		return confRestricaoVendaWebClone;
	}

	/**
	 * Example: id 42 gives "ID [42]". Before the row is saved the id is null, and %s prints it as
	 * "ID [null]".
	 */
	@Override
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", getConfRestricaoVendaWebId());
	}
}
