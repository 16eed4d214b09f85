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
 * Entity for LOG_AUDITORIA: one change found by the auditor, with the field, its old and new
 * values, the changed and main classes, the screen (a label key), the kind of change and the id
 * of the audited record. fecmodif is the time of the change and usuario the user who made it.
 */
@Entity
@SequenceGenerator(name = "LOG_AUDITORIA_SEQ", sequenceName = "LOG_AUDITORIA_SEQ", allocationSize = 1)
@Table(name = "LOG_AUDITORIA")
public class LogAuditoria implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Long id from LOG_AUDITORIA_SEQ, one value per insert. equals and hashCode rely on it.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "LOG_AUDITORIA_SEQ")
	@Column(name = "LOGAUDITORIA_ID")
	private Long logauditoriaId;

	@Column(name = "CAMPO_ALTERADO")
	private String campoAlterado;

	/**
	 * The column is declared with length 4000. A longer old value will not fit the column as
	 * declared.
	 */
	@Column(name = "VALOR_ANTERIOR", length = 4000)
	private String valorAnterior;

	/**
	 * The same 4000 length applies to the new value.
	 */
	@Column(name = "VALOR_NOVO", length = 4000)
	private String valorNovo;

	@Column(name = "CLASSE_ALTERADA")
	private String classeAlterada;

	@Column(name = "CLASSE_PRINCIPAL")
	private String classePrincipal;

	@Column(name = "TELA")
	private String tela;

	@Column(name = "TIPO_ALTERACAO")
	private String tipoAlteracao;

	/**
	 * Kept as text, so the id of any audited type fits, whatever its Java type.
	 */
	@Column(name = "ID_AUDITADO")
	private String idAuditado;

	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	@ManyToOne
	@JoinColumn(name = "USUARIO_ID")
	private Usuario usuario;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	/**
	 * JPA needs this no-argument constructor to build instances when loading rows.
	 */
	public LogAuditoria() {
	}

	public Long getLogauditoriaId() {
		return logauditoriaId;
	}

	public void setLogauditoriaId(Long logauditoriaId) {
		this.logauditoriaId = logauditoriaId;
	}

	public String getCampoAlterado() {
		return campoAlterado;
	}

	public void setCampoAlterado(String campoAlterado) {
		this.campoAlterado = campoAlterado;
	}

	public String getValorAnterior() {
		return valorAnterior;
	}

	public void setValorAnterior(String valorAnterior) {
		this.valorAnterior = valorAnterior;
	}

	public String getValorNovo() {
		return valorNovo;
	}

	public void setValorNovo(String valorNovo) {
		this.valorNovo = valorNovo;
	}

	public String getClasseAlterada() {
		return classeAlterada;
	}

	public void setClasseAlterada(String classeAlterada) {
		this.classeAlterada = classeAlterada;
	}

	public String getClassePrincipal() {
		return classePrincipal;
	}

	public void setClassePrincipal(String classePrincipal) {
		this.classePrincipal = classePrincipal;
	}

	public String getTela() {
		return tela;
	}

	public void setTela(String tela) {
		this.tela = tela;
	}

	public String getTipoAlteracao() {
		return tipoAlteracao;
	}

	public void setTipoAlteracao(String tipoAlteracao) {
		this.tipoAlteracao = tipoAlteracao;
	}

	public String getIdAuditado() {
		return idAuditado;
	}

	public void setIdAuditado(String idAuditado) {
		this.idAuditado = idAuditado;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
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

	/**
	 * Unsaved entries all hash to 0, and the hash changes once the id is assigned.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (logauditoriaId != null ? logauditoriaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof LogAuditoria)) {
			return false;
		}
		LogAuditoria other = (LogAuditoria) object;
		// Two entries with null ids are equal, so unsaved log entries collapse into one element in
		// a Set.
		if ((this.logauditoriaId == null && other.logauditoriaId != null) || (this.logauditoriaId != null && !this.logauditoriaId.equals(other.logauditoriaId))) {
			return false;
		}
		return true;
	}

}
