/*
 * Declares lookups of RedondeoCtrl entities beyond GenericDAO's Integer-keyed operations.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.RedondeoCtrl;

import java.math.BigDecimal;
import java.util.List;

public interface RedondeoCtrlDAO extends GenericDAO<RedondeoCtrl, Integer> {

	List<RedondeoCtrl> buscar(RedondeoCtrl redondeoCtrl);

	/**
	 * Takes a Short id array, a BigDecimal range and three boxed Boolean flags, and any of them
	 * may be null.
	 */
	List<RedondeoCtrl> buscarTraslapa(Short[] marcas, BigDecimal valorinicial, BigDecimal valorfinal, 
			Boolean indaplicadescuento, Boolean indaplicapricing, Boolean indaplicaAtersp);


	
}
