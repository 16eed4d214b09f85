/*
 * Footer contract, exposing only the record sequence number.
 */
package com.lanbemex.ventaboletos.blocos;

/**
 * Rodapé da Remessa
 *
 */
public interface RodapeRemessa {
	
	/**
	 * ArquivoRemessaItem recomputes this value whenever the footer is read.
	 */
	public Integer getNumeroSequencialRegistro() ;
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro);

}
