package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ParamCompraPunto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The Interface ParamCompraPuntoService.
 */
public interface ParamCompraPuntoService extends GenericService<ParamCompraPunto, Integer>{
	
	/**
	 * Busca the.
	 *
	 * @param fechaValidaDe the fecha valida de
	 * @param fechaValidaAte the fecha valida ate
	 */
	public List<ParamCompraPunto> buscar(Date fechaValidaDe, Date fechaValidaAte);
	
	/**
	 * Busca por periodo, uso e saldo.
	 */
	public List<ParamCompraPunto> buscar(Date ini, Date fim, Integer cantPuntos, BigDecimal costoPunto);

}
