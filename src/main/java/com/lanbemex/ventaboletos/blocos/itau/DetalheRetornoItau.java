/*
 * Holds one parsed Itau return detail with only the DetalheRetorno fields: idBoletoFechamento,
 * nossoNumero, occurrence code, write-off date, interest and record sequence number. Unlike the
 * Bradesco return detail, it keeps no occurrence enum or reason list.
 */
package com.lanbemex.ventaboletos.blocos.itau;

import com.lanbemex.ventaboletos.blocos.DetalheRetorno;

import java.math.BigDecimal;

/**
 * Detalhe Retorno do Itau
 */

public class DetalheRetornoItau implements DetalheRetorno {
	
	private Integer idBoletoFechamento;
	/**
	 * A String here but an Integer in DetalheObrigatorioItau, so "00012345" must become 12345 to
	 * compare with a title.
	 */
	private String nossoNumero;	
	private String codigoOcorrencia;
	/**
	 * Kept as the raw String; nothing in this class parses it into a date.
	 */
	private String dataBaixa;
	private BigDecimal valorJuros;
	private Integer numeroSequencialRegistro;
	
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
