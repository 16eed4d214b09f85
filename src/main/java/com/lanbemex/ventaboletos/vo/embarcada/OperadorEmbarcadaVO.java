/*
 * Bundles one operator's data: operator id, code and description, its agency, an automatic-cut
 * flag, and lists of routes, runs, payment forms, fees and blocked ticket types. Every field,
 * lists included, starts null and is filled only through setters, which store the given list
 * references as they are.
 */
package com.lanbemex.ventaboletos.vo.embarcada;

import com.lanbemex.ventaboletos.vo.corrida.CorridaVO;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;

import java.util.List;

public class OperadorEmbarcadaVO {

	private Integer idOperador;
	private String operador;
	private String descOperador;
	/**
	 * idAgencia is an Integer here while DispositivoEmbarcadaVO uses Long for its agency id, so
	 * values moved between the two need conversion.
	 */
	private Integer idAgencia;
	private String descAgencia;
	/**
	 * Boxed Boolean that reads null until set; callers that unbox it must handle null.
	 */
	private Boolean indcorteautomatico;
	private List<RutaVO> lsRutas;
	private List<CorridaVO> lsCorridas;
	/**
	 * Same three list types as on DispositivoEmbarcadaVO, held here per operator and also starting
	 * null.
	 */
	private List<FormaPagamentoVO> lsFormasPagamento;
	private List<SeguroTaxaEmbarqueVO> lsSeguroTaxaEmbarque;
	private List<TiposPassagensBloqueadasVO> lsTiposPassagensBloqueadas;
	/**
	 * listRutas holds Integer values and listCorridas holds String values, separate from the
	 * RutaVO and CorridaVO lists above; nothing in this class keeps the two forms of each in step.
	 */
	private List<Integer> listRutas;
	private List<String> listCorridas;

	public Integer getIdOperador() {
		return idOperador;
	}

	public void setIdOperador(Integer idOperador) {
		this.idOperador = idOperador;
	}

	public String getOperador() {
		return operador;
	}

	public void setOperador(String operador) {
		this.operador = operador;
	}

	public String getDescOperador() {
		return descOperador;
	}

	public void setDescOperador(String descOperador) {
		this.descOperador = descOperador;
	}

	public Integer getIdAgencia() {
		return idAgencia;
	}

	public void setIdAgencia(Integer idAgencia) {
		this.idAgencia = idAgencia;
	}

	public String getDescAgencia() {
		return descAgencia;
	}

	public void setDescAgencia(String descAgencia) {
		this.descAgencia = descAgencia;
	}

	public List<RutaVO> getLsRutas() {
		return lsRutas;
	}

	public void setLsRutas(List<RutaVO> lsRutas) {
		this.lsRutas = lsRutas;
	}

	public List<CorridaVO> getLsCorridas() {
		return lsCorridas;
	}

	public void setLsCorridas(List<CorridaVO> lsCorridas) {
		this.lsCorridas = lsCorridas;
	}

	public Boolean getIndcorteautomatico() {
		return indcorteautomatico;
	}

	public void setIndcorteautomatico(Boolean indcorteautomatico) {
		this.indcorteautomatico = indcorteautomatico;
	}

	public List<String> getListCorridas() {
		return listCorridas;
	}

	public void setListCorridas(List<String> listCorridas) {
		this.listCorridas = listCorridas;
	}

	public List<Integer> getListRutas() {
		return listRutas;
	}

	public void setListRutas(List<Integer> listRutas) {
		this.listRutas = listRutas;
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
