package com.lanbemex.ventaboletos.layouts;

import com.lanbemex.ventaboletos.ArquivoRemessa;

import java.io.File;
import java.io.IOException;

/**
 * Gera o arquivo de remessa CNAB de um banco.
 * 
 * @see CNABFactory#createRemessa(com.lanbemex.ventaboletos.enuns.BancoLayout)
 */
public interface RemessaInterface {

	/**
	 * Grava no arquivo, no layout do banco, o header, os títulos e o trailler de cada item da
	 * remessa, na ordem em que foram incluídos.
	 * 
	 * @param arquivo arquivo a ser gravado
	 * @param arquivoRemessa itens da remessa
	 * @throws IOException
	 */
	public void gerarRemessa(File arquivo, ArquivoRemessa arquivoRemessa) throws IOException;

}
