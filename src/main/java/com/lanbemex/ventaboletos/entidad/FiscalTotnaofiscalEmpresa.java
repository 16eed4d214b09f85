/*
 * Maps one configured totalizer row for a company, with a link to an extra-event type that may be
 * null; it holds only accessors, and the persistence provider does the loading and saving. Both
 * links are ManyToOne, so under JPA's default eager fetching one load also brings the Empresa and
 * the TipoEventoExtra. ACTIVO, FECMODIF and USUARIO_ID are not filled in by the entity, so callers
 * set them when they save.
 */
package com.lanbemex.ventaboletos.entidad;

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
 * Maps one row of FISCAL_TOTNAOFISCAL_EMPRESA, a non-fiscal totalizer a company registers in its
 * fiscal printers: its tipototalizador code, the description printed and, for extra events, the
 * event type; ids come from FISCAL_TOTNAOFISCAL_EMP_SEQ.
 */
@Entity
@SequenceGenerator(name = "FISCAL_TOTNAOFISCAL_EMP_SEQ", sequenceName = "FISCAL_TOTNAOFISCAL_EMP_SEQ", allocationSize = 1)
@Table(name = "FISCAL_TOTNAOFISCAL_EMPRESA")
public class FiscalTotnaofiscalEmpresa {

	/**
	 * One value per insert from FISCAL_TOTNAOFISCAL_EMP_SEQ; the id is null until persist.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "FISCALTOTNAOFISCAL_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "FISCAL_TOTNAOFISCAL_EMP_SEQ")
	private Long fiscaltotnaofiscalId;

	@Column(name = "TIPOTOTALIZADOR")
	private String tipototalizador;

	@Column(name = "DESCRICAO")
	private String descricao;

	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * The JoinColumn does not mark it required, so a null here writes a null TIPOEVENTOEXTRA_ID.
	 */
	@ManyToOne
	@JoinColumn(name = "TIPOEVENTOEXTRA_ID")
	private TipoEventoExtra tipoeventoextra;

	/**
	 * Boolean wrapper: a null column stays null here, and unboxing it then throws.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * TIMESTAMP keeps both date and time, and no callback sets it.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Long getFiscaltotnaofiscalId() {
		return fiscaltotnaofiscalId;
	}

	public void setFiscaltotnaofiscalId(Long fiscaltotnaofiscalId) {
		this.fiscaltotnaofiscalId = fiscaltotnaofiscalId;
	}

	public String getTipototalizador() {
		return tipototalizador;
	}

	public void setTipototalizador(String tipototalizador) {
		this.tipototalizador = tipototalizador;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public TipoEventoExtra getTipoeventoextra() {
		return tipoeventoextra;
	}

	public void setTipoeventoextra(TipoEventoExtra tipoeventoextra) {
		this.tipoeventoextra = tipoeventoextra;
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

}
