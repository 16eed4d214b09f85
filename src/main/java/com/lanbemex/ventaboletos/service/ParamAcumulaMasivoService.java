package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaMasivo;

import java.util.Date;
import java.util.List;

/**
 * Bulk accumulation parameters.
 */
public interface ParamAcumulaMasivoService extends GenericService<ParamAcumulaMasivo, Integer>{
	
	/**
	 * Busca the.
	 *
	 * @param empresa the empresa
	 * @param idOrigen the id origen
	 * @param idDestino the id destino
	 * @param fechaValidaDe the fecha valida de
	 * @param fechaValidaAte the fecha valida ate
	 * @return the list
	 */
	public List<ParamAcumulaMasivo> buscar(Empresa empresa, Integer idOrigen, Integer idDestino, Date fechaValidaDe, Date fechaValidaAte);
	
	/**
	 * Busca por tudo o que tem na tela.
	 *
	 * @param paradaAcumulaMasivo the parada acumula masivo
	 * @return the list
	 */
	public List<ParamAcumulaMasivo> buscar(ParamAcumulaMasivo paradaAcumulaMasivo);
	
	
	

}
