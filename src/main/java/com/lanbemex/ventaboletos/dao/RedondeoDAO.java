/*
 * Declares lookups of Redondeo entities by BigDecimal range, on top of GenericDAO with an Integer
 * id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Redondeo;

import java.math.BigDecimal;
import java.util.List;

public interface RedondeoDAO extends GenericDAO<Redondeo, Integer> {

	/**
	 * This overload adds valorRedondeo to the two range bounds that the other buscar takes.
	 */
	List<Redondeo> buscar(BigDecimal valorInicial, BigDecimal valorFinal,
			BigDecimal valorRedondeo);

	List<Redondeo> buscar(BigDecimal valorInicial, BigDecimal valorFinal);


}
