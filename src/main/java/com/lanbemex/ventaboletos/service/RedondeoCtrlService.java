/*
 * Contract for RedondeoCtrl entities with Integer keys, adding a search by filter object and
 * buscarTraslapa.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.RedondeoCtrl;

import java.math.BigDecimal;
import java.util.List;

public interface RedondeoCtrlService extends GenericService<RedondeoCtrl, Integer> {
	
	/**
	 * The criteria are an array of Short marca ids, a BigDecimal start and end value, and three
	 * Boolean flags.
	 */
	List<RedondeoCtrl> buscarTraslapa(Short[] iDMarcas, BigDecimal valorinicial, BigDecimal valorfinal, Boolean indaplicadescuento, Boolean indaplicapricing, Boolean indaplicaAtersp);
	
	List<RedondeoCtrl> buscar(RedondeoCtrl redondeoCtrl);

}
