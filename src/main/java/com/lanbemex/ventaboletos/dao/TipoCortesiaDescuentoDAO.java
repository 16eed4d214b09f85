/*
 * Declares the data-access contract for TipoCortesiaDescuento records, keyed by Integer. On top of
 * GenericDAO it adds four lookups, each returning a list, filtered by TipoCortesia, descuento
 * amount or raw id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoCortesia;
import com.lanbemex.ventaboletos.entidad.TipoCortesiaDescuento;

import java.math.BigDecimal;
import java.util.List;

/**
 * Interface DAO TipoCortesiaDescuento
 */
public interface TipoCortesiaDescuentoDAO extends GenericDAO<TipoCortesiaDescuento, Integer>{
	
	public List<TipoCortesiaDescuento> pesquisar(TipoCortesia tipoCortesia);
	
	public List<TipoCortesiaDescuento> buscar(BigDecimal descuento, TipoCortesia tipoCortesia);
	
	public List<TipoCortesiaDescuento> Onchangue( TipoCortesia TipoCortesia);
	
	/**
	 * The id is a primitive int, so a caller holding a null Integer gets a NullPointerException
	 * when it is unboxed.
	 */
	public List<TipoCortesiaDescuento> obtenerTipoCortesia(int idTipoCortesia);

}
