/*
 * Declares client import calls. The readers turn a text Reader or a ZK Media spreadsheet into a
 * String array, which is the same type the save and update calls take. Save and update return
 * Integer arrays.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;

import java.io.Reader;
import java.util.List;

import org.zkoss.util.media.Media;

public interface ImportacaoClientesService {

	public String[] lerArquivo(Reader arquivo, List<Empresa> empresas);

	public String[] lerArquivoExcel(Media arquivo, List<Empresa> empresas);

	/**
	 * Declares a checked Exception, so every caller must catch or rethrow it; atualziarClientes
	 * below does the same.
	 */
	public Integer[] salvarClientes(String[] clientes, List<Empresa> empresas) throws Exception;

	// BUSCA POLICIAL
	public String[] lerArquivoPolicialExcel(Media arquivo, List<Empresa> empresas);

	// ATUALIZAR CPF
	public String[] lerArquivoAtulizaPorCpf(Media arquivo);
	
	public Integer[] atualziarClientes(String[] clientes) throws Exception;

	// ATUALIZAR CPF TXT
	public String[] lerArquivoTxtAtulizaPorCpf(Reader arquivo);
}
