package com.lanbemex.ventaboletos.blocos;

import java.math.BigDecimal;

/**
 * One title line of a return file, tied back to the issued boleto through idBoletoFechamento and
 * nossoNumero.
 */
public interface DetalheRetorno {
	
	/**
	 * Define o numero do boleto no fechamento.
	 * @param idBoletoFechamento
	 */
	public void setIdBoletoFechamento(Integer idBoletoFechamento);
	
	/**
	 * Retorna numero do boleto no fechamento
	 * @return idBoletoFechamento
	 */
	public Integer getIdBoletoFechamento();

	/**
	 * Insere o nosso numero amarrado no boleto
	 * @param nossoNumero
	 */
	public void setNossoNumero(String nossoNumero);

	/**
	 * Retorna o nosso numero amarrado ao boleto
	 * @return String
	 */
	public String getNossoNumero();

	/**
	 * Deve ser inserido o numero do registro exatamente igual ao que esta no arquivo.
	 *  
	 * @param numeroSequencialRegistro
	 */
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro);

	/**
	 * @return código da ocorrencia que é uma figura do banco que tem o seu código e seu significado
	 * Ex.: Boleto liquidado, protestado etc.
	 */
	
	String getCodigoOcorrencia();

	/**
	 * Insere o código da ocorrencia
	 * @param codigoOcorrencia
	 */
	
	void setCodigoOcorrencia(String codigoOcorrencia);

	/**
	 * Retorna o valor de juros pagos junto com o boleto.
	 * 
	 * @return BigDecimal
	 */
	BigDecimal getValorJuros();
	
	
	void setValorJuros(BigDecimal valorJuros);

	/**
	 * The write-off date is kept as the raw string from the file, not parsed to a Date.
	 */
	String getDataBaixa();
	
	void setDataBaixa(String dataBaixa);

}
