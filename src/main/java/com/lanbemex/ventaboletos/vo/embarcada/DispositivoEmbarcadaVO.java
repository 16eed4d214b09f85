/*
 * Carries one device's data: its ids, agency and company details, status values, sync info, a
 * message, and nested lists of per-state records, selling companies, payment forms, fees and
 * blocked ticket types. Callers fill it through setters, and per-state records can also be
 * appended one at a time through add. Only estados and empresasVenda start as empty lists. The
 * other three lists stay null until their setter is called, so callers must check them before use.
 */
package com.lanbemex.ventaboletos.vo.embarcada;

import java.util.ArrayList;
import java.util.List;

public class DispositivoEmbarcadaVO {

	private Long dispositivoId;
	private Long idAgencia;
	private String descAgencia;
	private String numagencia;
	private String descEquipamento;
	/**
	 * The three status values are Integer, not Boolean, and start null; this class gives them no
	 * default and checks no range.
	 */
	private Integer bloqueado;
	private Integer manutencao;
	private Integer baixado;
	private Long idempresa;
	private String descEmpresa;
	/**
	 * Starts empty so add can append without a null check; if setEstados is later given null, add
	 * throws NullPointerException.
	 */
	private List<EstadoDispositivoEmbarcadaVO> estados = new ArrayList<EstadoDispositivoEmbarcadaVO>();
	private String cnpjAgencia;
	private String enderecoAgencia;
	private String cnpjEmpresa;
	private String enderecoEmpresa;
	private String msg;
	private Integer estacionId;
	/**
	 * Starts as an empty list, so getEmpresasVenda returns an empty list rather than null when
	 * nothing was set.
	 */
	private List<EmpresaVO> empresasVenda = new ArrayList<EmpresaVO>();
	/**
	 * These three lists have no initializer and read as null until set, unlike estados and
	 * empresasVenda.
	 */
	private List<FormaPagamentoVO> lsFormasPagamento;
	private List<SeguroTaxaEmbarqueVO> lsSeguroTaxaEmbarque;
	private List<TiposPassagensBloqueadasVO> lsTiposPassagensBloqueadas;
	/**
	 * Boxed Boolean left null until set, so callers that unbox it must handle null.
	 */
	private Boolean indVendeNaoBpe;
	/**
	 * Version and date of the last sync are kept as plain strings; no format is parsed or checked
	 * here.
	 */
	private String versaoUltimaSinc;
	private String dataUltimaSinc;

	/**
	 * Appends to whatever list estados holds now, including one passed to setEstados, so the
	 * caller's list changes too.
	 */
	public void add(EstadoDispositivoEmbarcadaVO estado) {
		this.estados.add(estado);
	}

	public Long getIdAgencia() {
		return idAgencia;
	}

	public void setIdAgencia(Long idAgencia) {
		this.idAgencia = idAgencia;
	}

	public String getDescAgencia() {
		return descAgencia;
	}

	public void setDescAgencia(String descAgencia) {
		this.descAgencia = descAgencia;
	}

	public String getDescEquipamento() {
		return descEquipamento;
	}

	public void setDescEquipamento(String descEquipamento) {
		this.descEquipamento = descEquipamento;
	}

	public Integer getBloqueado() {
		return bloqueado;
	}

	public void setBloqueado(Integer bloqueado) {
		this.bloqueado = bloqueado;
	}

	public Integer getManutencao() {
		return manutencao;
	}

	public void setManutencao(Integer manutencao) {
		this.manutencao = manutencao;
	}

	public Integer getBaixado() {
		return baixado;
	}

	public void setBaixado(Integer baixado) {
		this.baixado = baixado;
	}

	public Long getIdempresa() {
		return idempresa;
	}

	public void setIdempresa(Long idempresa) {
		this.idempresa = idempresa;
	}

	public String getDescEmpresa() {
		return descEmpresa;
	}

	public void setDescEmpresa(String descEmpresa) {
		this.descEmpresa = descEmpresa;
	}

	/**
	 * Returns the live list, not a copy; changes made through it change this object.
	 */
	public List<EstadoDispositivoEmbarcadaVO> getEstados() {
		return estados;
	}

	/**
	 * Replaces the list wholesale, dropping any states added earlier through add.
	 */
	public void setEstados(List<EstadoDispositivoEmbarcadaVO> estados) {
		this.estados = estados;
	}

	public String getCnpjAgencia() {
		return cnpjAgencia;
	}

	public void setCnpjAgencia(String cnpjAgencia) {
		this.cnpjAgencia = cnpjAgencia;
	}

	public String getEnderecoAgencia() {
		return enderecoAgencia;
	}

	public void setEnderecoAgencia(String enderecoAgencia) {
		this.enderecoAgencia = enderecoAgencia;
	}

	public String getCnpjEmpresa() {
		return cnpjEmpresa;
	}

	public void setCnpjEmpresa(String cnpjEmpresa) {
		this.cnpjEmpresa = cnpjEmpresa;
	}

	public String getEnderecoEmpresa() {
		return enderecoEmpresa;
	}

	public void setEnderecoEmpresa(String enderecoEmpresa) {
		this.enderecoEmpresa = enderecoEmpresa;
	}

	public Long getDispositivoId() {
		return dispositivoId;
	}

	public void setDispositivoId(Long dispositivoId) {
		this.dispositivoId = dispositivoId;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Integer getEstacionId() {
		return estacionId;
	}

	public void setEstacionId(Integer estacionId) {
		this.estacionId = estacionId;
	}

	public List<EmpresaVO> getEmpresasVenda() {
		return empresasVenda;
	}

	public void setEmpresasVenda(List<EmpresaVO> empresasVenda) {
		this.empresasVenda = empresasVenda;
	}

	public String getNumagencia() {
		return numagencia;
	}

	public void setNumagencia(String numagencia) {
		this.numagencia = numagencia;
	}

	public Boolean getIndVendeNaoBpe() {
		return indVendeNaoBpe;
	}

	public void setIndVendeNaoBpe(Boolean indVendeNaoBpe) {
		this.indVendeNaoBpe = indVendeNaoBpe;
	}

	public String getVersaoUltimaSinc() {
		return versaoUltimaSinc;
	}

	public void setVersaoUltimaSinc(String versaoUltimaSinc) {
		this.versaoUltimaSinc = versaoUltimaSinc;
	}

	public String getDataUltimaSinc() {
		return dataUltimaSinc;
	}

	public void setDataUltimaSinc(String dataUltimaSinc) {
		this.dataUltimaSinc = dataUltimaSinc;
	}

	public List<FormaPagamentoVO> getLsFormasPagamento() {
		return lsFormasPagamento;
	}

	public void setLsFormasPagamento(List<FormaPagamentoVO> lsFormasPagamento) {
		this.lsFormasPagamento = lsFormasPagamento;
	}

	public List<SeguroTaxaEmbarqueVO> getLsSeguroTaxaEmbarque() {
		return lsSeguroTaxaEmbarque;
	}

	public void setLsSeguroTaxaEmbarque(List<SeguroTaxaEmbarqueVO> lsSeguroTaxaEmbarque) {
		this.lsSeguroTaxaEmbarque = lsSeguroTaxaEmbarque;
	}

	public List<TiposPassagensBloqueadasVO> getLsTiposPassagensBloqueadas() {
		return lsTiposPassagensBloqueadas;
	}

	public void setLsTiposPassagensBloqueadas(List<TiposPassagensBloqueadasVO> lsTiposPassagensBloqueadas) {
		this.lsTiposPassagensBloqueadas = lsTiposPassagensBloqueadas;
	}

}
