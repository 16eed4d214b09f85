/*
 * Service contract for TipoCortesiaDescuento, keyed by Integer. It adds four list queries: two
 * take only a TipoCortesia, one also takes a BigDecimal descuento, and one takes an int id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoCortesia;
import com.lanbemex.ventaboletos.entidad.TipoCortesiaDescuento;

import java.math.BigDecimal;
import java.util.List;

public interface TipoCortesiaDescuentoService extends GenericService<TipoCortesiaDescuento, Integer>{

	List<TipoCortesiaDescuento> pesquisar(TipoCortesia tipoCortesia);
	
	List<TipoCortesiaDescuento> Onchangue(TipoCortesia tipoCortesia);
		
	List<TipoCortesiaDescuento> buscar(BigDecimal descuento, TipoCortesia tipoCortesia); 
	
	/**
	 * The id is a primitive int, so a caller holding an Integer unboxes it here, and a null value
	 * throws NullPointerException before the call.
	 */
	List<TipoCortesiaDescuento> obtenerTipoCortesia(int id);
	
}
