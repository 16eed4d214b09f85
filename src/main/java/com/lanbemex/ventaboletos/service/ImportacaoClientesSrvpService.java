/*
 * Declares client import calls for text and spreadsheet input. Both return String arrays of the
 * type the save call takes, and the save call may throw a checked Exception.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;

import java.io.Reader;
import java.util.List;

import org.zkoss.util.media.Media;

public interface ImportacaoClientesSrvpService {

	public String[] lerArquivo(Reader arquivo, List<Empresa> empresas);

	public String[] lerArquivoExcel(Media arquivo, List<Empresa> empresas);

	public Integer[] salvarClientes(String[] clientes, List<Empresa> empresas) throws Exception;

}
