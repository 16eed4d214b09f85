package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.RedondeoCtrl;

import java.math.BigDecimal;
import java.util.List;

/**
 * DAO for rounding control rules, keyed by Integer.
 */
public interface RedondeoCtrlDAO extends GenericDAO<RedondeoCtrl, Integer> {

	List<RedondeoCtrl> buscar(RedondeoCtrl redondeoCtrl);

	/**
	 * Searches for rules that overlap the given brands, endings and point of sale type flags.
	 */
	List<RedondeoCtrl> buscarTraslapa(Short[] marcas, BigDecimal final_variacion, BigDecimal final_porcentaje, 
			Boolean origen_tipoPV, Boolean destino_tipoPV, Boolean usuario_tipoPV);


	
}
