package com.lanbemex.ventaboletos.blocos;

/**
 * Minimum detail every remittance title must offer; the registro number is meant to follow its
 * place in the file.
 */
public interface DetalheObrigatorio {

	/**
	 * Define o numero do boleto no fechamento.
	 * 
	 * @param idBoletoFechamento
	 */
	public void setIdBoletoFechamento(Integer idBoletoFechamento);

	/**
	 * Retorna numero do boleto no fechamento
	 * 
	 * @return idBoletoFechamento
	 */
	public Integer getIdBoletoFechamento();

	/**
	 * Numero sequencial do registro, deve ser levado em consideração na hora de
	 * inserir o título ao arquivo.
	 * 
	 * @param numeroSequencialRegistro
	 */
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro);

}
