package com.lanbemex.ventaboletos.blocos;

/**
 * Header of a remittance block; the registro number is set by ArquivoRemessa.addItem from the
 * item's position.
 */
public interface CabecalhoRemessa {

	/**
	 * Determina o número de sequência da remessa, mais conhecida como "NSR";
	 * @param numeroSequencialRemessa
	 */
	public void setNumeroSequencialRemessa(Integer numeroSequencialRemessa);

	/**
	 * Numero sequencial do registro, deve ser levado em consideração na hora de inserir o título ao arquivo
	 * @param numeroSequencialRegistro
	 */
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro);

	/**
	 * Retorna o numero sequencial da remessa
	 * @return Integer
	 * @see #setNumeroSequencialRemessa(Integer)
	 */
	public Integer getNumeroSequencialRemessa() ;

	/**
	 * Retorna o numero sequencial do registro 
	 * @return Integer
	 * @see #setNumeroSequencialRegistro(Integer)
	 */
	public Integer getNumeroSequencialRegistro();

	
}
