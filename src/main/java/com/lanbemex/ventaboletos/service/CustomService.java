package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Custom;
import com.lanbemex.ventaboletos.enums.SistemaEnum;

import java.util.Properties;

/**
 * Service for Custom property records keyed by Integer.
 */
public interface CustomService extends GenericService<Custom, Integer> {
	
	/**
	 * Carrega as propriedades customizadas de cada version Sistema
	 * 
	 * @param sistema
	 */
	public void carregarArquivoProperties(SistemaEnum sistema, Properties arquivo, boolean substituirExistente);
	
	/**
	 * Busca pela chave as propriedades sistema
	 * 
	 * @param chave
	 * @return <code>Custom</code>
	 */
	Custom buscar(String chave);

}
