/*
 * Stores one detail record of a Safra return file. The record holds the participant control
 * number, the occurrence as both an enum and a raw code string, the write-off date as text, the
 * interest value and the sequence number. The @Override accessors serve the DetalheRetorno
 * interface. The occurrence reasons form a list that addMotivoOcorrencia creates on first use and
 * setMotivoOcorrencias replaces whole.
 */
package com.lanbemex.ventaboletos.blocos.safra;

import com.lanbemex.ventaboletos.blocos.DetalheRetorno;
import com.lanbemex.ventaboletos.enuns.MotivoOcorrenciaBradesco;
import com.lanbemex.ventaboletos.enuns.OcorrenciaBradesco;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DetalheRetornoSafra implements DetalheRetorno, Cloneable {

	private String numeroControleDoParticipante;
	/**
	 * The typed occurrence is kept apart from the raw codigoOcorrencia string, and this class does
	 * not derive one from the other.
	 */
	private OcorrenciaBradesco ocorrencia;
	/**
	 * Stays null until a reason is added or a list is set, so getMotivoOcorrencias may return
	 * null.
	 */
	private List<MotivoOcorrenciaBradesco> motivoOcorrencias;
	private Integer idBoletoFechamento;
	private String nossoNumero;
	private String codigoOcorrencia;
	/**
	 * Kept as text, since no date parsing happens in this class.
	 */
	private String dataBaixa;
	private BigDecimal valorJuros;
	private Integer numeroSequencialRegistro;

	/**
	 * @return the numeroControleDoParticipante
	 */
	public String getNumeroControleDoParticipante() {
		return numeroControleDoParticipante;
	}

	/**
	 * @param numeroControleDoParticipante
	 *            the numeroControleDoParticipante to set
	 */
	public void setNumeroControleDoParticipante(
			String numeroControleDoParticipante) {
		this.numeroControleDoParticipante = numeroControleDoParticipante;
	}

	/**
	 * @return the ocorrencia
	 */
	public OcorrenciaBradesco getOcorrencia() {
		return ocorrencia;
	}

	/**
	 * @param ocorrencia
	 *            the ocorrencia to set
	 */
	public void setOcorrencia(OcorrenciaBradesco ocorrencia) {
		this.ocorrencia = ocorrencia;
	}

	/**
	 * @return the motivoOcorrencias
	 */
	public List<MotivoOcorrenciaBradesco> getMotivoOcorrencias() {
		// Returns the field itself, so a caller that changes the list also changes this record.
		return motivoOcorrencias;
	}

	/**
	 * @param motivoOcorrencias
	 *            the motivoOcorrencia to add
	 */
	public void addMotivoOcorrencia(MotivoOcorrenciaBradesco motivoOcorrencias) {
		// Creating the list lazily lets records without reasons keep a null list. Added reasons
		// keep their order, and a duplicate is stored again.
		if(this.motivoOcorrencias ==null){
			this.motivoOcorrencias = new ArrayList<MotivoOcorrenciaBradesco>();
		}
		this.motivoOcorrencias.add(motivoOcorrencias);
	}

	@Override
	public Integer getIdBoletoFechamento() {
		return this.idBoletoFechamento;
	}

	@Override
	public void setIdBoletoFechamento(Integer idBoletoFechamento) {
		this.idBoletoFechamento = idBoletoFechamento;
	}

	@Override
	public String getNossoNumero() {
		return this.nossoNumero;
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
	 * @param motivoOcorrencias
	 *            the motivoOcorrencias to set
	 */
	public void setMotivoOcorrencias(List<MotivoOcorrenciaBradesco> motivoOcorrencias) {
		// Replaces the whole list. Later addMotivoOcorrencia calls append to the list passed in,
		// and passing null returns to lazy creation.
		this.motivoOcorrencias = motivoOcorrencias;
	}

	@Override
	public String getCodigoOcorrencia() {
		return codigoOcorrencia;
	}
	
	@Override
	public void setCodigoOcorrencia(String codigoOcorrencia) {
		this.codigoOcorrencia =codigoOcorrencia;
		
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
		return this.dataBaixa;
	}

	@Override
	public void setDataBaixa(String dataBaixa) {
		this.dataBaixa = dataBaixa;
	}

}
