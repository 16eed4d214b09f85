/*
 * Holds one parsed Bradesco return detail, meaning the occurrence as both an enum and a raw code,
 * the occurrence reasons, idBoletoFechamento, nossoNumero, write-off date, interest and record
 * sequence number. Beyond the DetalheRetorno accessors, the only logic is the lazily created
 * reason list. Fields are independent, so callers keep related values consistent themselves.
 */
package com.lanbemex.ventaboletos.blocos.bradesco;

import com.lanbemex.ventaboletos.blocos.DetalheRetorno;
import com.lanbemex.ventaboletos.enuns.MotivoOcorrenciaBradesco;
import com.lanbemex.ventaboletos.enuns.OcorrenciaBradesco;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DetalheRetornoBradesco implements DetalheRetorno, Cloneable{

	private String numeroControleDoParticipante;
	/**
	 * Kept apart from codigoOcorrencia: setting either one never updates the other, so the caller
	 * must set both.
	 */
	private OcorrenciaBradesco ocorrencia;
	/**
	 * Stays null until addMotivoOcorrencia or setMotivoOcorrencias runs, so getMotivoOcorrencias
	 * returns null, not an empty list, for a record with no reasons.
	 */
	private List<MotivoOcorrenciaBradesco> motivoOcorrencias;
	private Integer idBoletoFechamento; 
	private String nossoNumero;
	private String codigoOcorrencia;
	private String dataBaixa;
	private BigDecimal valorJuros;
	private Integer numeroSequencialRegistro;
	
	public String getNumeroControleDoParticipante() {
		return numeroControleDoParticipante;
	}
	public void setNumeroControleDoParticipante(
			String numeroControleDoParticipante) {
		this.numeroControleDoParticipante = numeroControleDoParticipante;
	}
	public OcorrenciaBradesco getOcorrencia() {
		return ocorrencia;
	}
	public void setOcorrencia(OcorrenciaBradesco ocorrencia) {
		this.ocorrencia = ocorrencia;
	}
	public List<MotivoOcorrenciaBradesco> getMotivoOcorrencias() {
		return motivoOcorrencias;
	}
	/**
	 * Creates an ArrayList on first use, then appends in call order; duplicates and null elements
	 * are added as given.
	 */
	public void addMotivoOcorrencia(MotivoOcorrenciaBradesco motivoOcorrencias) {
		if(this.motivoOcorrencias == null){
			this.motivoOcorrencias = new ArrayList<MotivoOcorrenciaBradesco>();
		}
		this.motivoOcorrencias.add(motivoOcorrencias);
	}
	@Override
	public Integer getIdBoletoFechamento() {
		return idBoletoFechamento;
	}
	@Override
	public void setIdBoletoFechamento(Integer idBoletoFechamento) {
		this.idBoletoFechamento = idBoletoFechamento;
	}
	@Override
	public String getNossoNumero() {
		return nossoNumero;
	}
	@Override
	public void setNossoNumero(String nossoNumero) {
		this.nossoNumero = nossoNumero;
	}
	public Integer getNumeroSequencialRegistro() {
		return numeroSequencialRegistro;
	}
	
	@Override
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		this.numeroSequencialRegistro = numeroSequencialRegistro;
	}
	/**
	 * Replaces the list reference itself, so later adds go into the list passed here, and passing
	 * null makes the next add start a fresh list.
	 */
	public void setMotivoOcorrencias(
			List<MotivoOcorrenciaBradesco> motivoOcorrencias) {
		this.motivoOcorrencias = motivoOcorrencias;
	}
	@Override
	public String getCodigoOcorrencia() {
		return codigoOcorrencia;
	}
	@Override
	public void setCodigoOcorrencia(String codigoOcorrencia) {
		this.codigoOcorrencia = codigoOcorrencia;
	}
	@Override
	public BigDecimal getValorJuros() {
		return valorJuros;
	}
	@Override
	public void setValorJuros(BigDecimal valorJuros) {
		this.valorJuros = valorJuros;
	}
	@Override
	public String getDataBaixa() {
		return dataBaixa;
	}
	@Override
	public void setDataBaixa(String dataBaixa) {
		this.dataBaixa = dataBaixa;
	}
	
}
