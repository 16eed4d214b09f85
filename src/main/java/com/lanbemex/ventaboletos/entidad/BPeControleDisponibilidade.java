/*
 * Holds one reusable BPe number: state key, company and state registration say who may reuse it,
 * series and number are kept as text, and the id of the rejected BPe that freed it is recorded.
 * The class is a plain JPA bean with no logic. Callers set every field before persisting,
 * including the key, because the key has no generated-value rule. The sale type is stored as the
 * enum constant's name, and the active flag decides whether the number can still be taken.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.utileriascomunes.enums.EnumTipoVendaBpeControleDisponibilidade;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Maps one row of BPE_CTRL_DISPONIBILIDADE: a BPe number (series and number) of a state and company
 * that a rejected sale gave back, free to be taken by the next sale of the same channel. An active
 * row is still free; taking it marks it inactive. The id is assigned by the caller from
 * BPE_CTRL_DISPONIBILIDADE_SEQ.
 */
@Entity
@SequenceGenerator(name = "BPE_CTRL_DISPONIBILIDADE_SEQ", sequenceName = "BPE_CTRL_DISPONIBILIDADE_SEQ", allocationSize = 1)
@Table(name = "BPE_CTRL_DISPONIBILIDADE")
public class BPeControleDisponibilidade implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "BPECTRLDISP_ID")
	private Long bpeCtrlDispId;

	@Column(name = "CVEESTADO")
	private String cveEstado;

	@Column(name = "EMPRESA_ID")
	private Integer empresaId;

	/**
	 * Series and number are text, so they compare and sort as strings: "10" sorts before "9".
	 */
	@Column(name = "SERIE")
	private String serie;

	@Column(name = "NUMERO")
	private String numero;

	@Column(name = "BPEREJEITADO_ID")
	private Long bpeRejeitadoId;

	@Column(name = "INSCRICAOESTADUAL_ID")
	private Integer inscricaoestadualId;

	/**
	 * Stored as the constant's name, not its ordinal. Reordering the enum does no harm, but
	 * renaming a constant leaves old rows holding a name that no longer maps.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "TIPOVENDA")
	private EnumTipoVendaBpeControleDisponibilidade tipoVenda;

	/**
	 * Boxed, so it may be null as well as true or false; callers that test it should handle null.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECMODIF")
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Long getBpeCtrlDispId() {
		return bpeCtrlDispId;
	}

	public void setBpeCtrlDispId(Long bpeCtrlDispId) {
		this.bpeCtrlDispId = bpeCtrlDispId;
	}

	public String getCveEstado() {
		return cveEstado;
	}

	public void setCveEstado(String cveEstado) {
		this.cveEstado = cveEstado;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public Long getBpeRejeitadoId() {
		return bpeRejeitadoId;
	}

	public void setBpeRejeitadoId(Long bpeRejeitadoId) {
		this.bpeRejeitadoId = bpeRejeitadoId;
	}

	public Integer getInscricaoestadualId() {
		return inscricaoestadualId;
	}

	public void setInscricaoestadualId(Integer inscricaoestadualId) {
		this.inscricaoestadualId = inscricaoestadualId;
	}

	public EnumTipoVendaBpeControleDisponibilidade getTipoVenda() {
		return tipoVenda;
	}

	public void setTipoVenda(EnumTipoVendaBpeControleDisponibilidade tipoVenda) {
		this.tipoVenda = tipoVenda;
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
