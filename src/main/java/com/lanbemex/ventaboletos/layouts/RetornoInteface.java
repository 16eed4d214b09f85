package com.lanbemex.ventaboletos.layouts;

import com.lanbemex.ventaboletos.ArquivoRetorno;

import java.io.File;
import java.io.IOException;

/**
 * Lê o arquivo de retorno CNAB de um banco.
 * 
 * @see CNABFactory#createRetorno(com.lanbemex.ventaboletos.enuns.BancoLayout)
 */
public interface RetornoInteface {

	/**
	 * Lê o arquivo no layout de retorno do banco: o header, os títulos com suas ocorrências e o
	 * trailler.
	 * 
	 * @param arquivo arquivo recebido do banco
	 * @return ArquivoRetorno
	 * @throws IOException
	 */
	public ArquivoRetorno processaRetorno(File arquivo) throws IOException;

}
