/*
 * Contract for Redondeo entities with Integer keys, adding two searches over BigDecimal values: by
 * start and end value, and by those plus a redondeo value.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Redondeo;

import java.math.BigDecimal;
import java.util.List;

public interface RedondeoService extends GenericService<Redondeo, Integer> {
	
	List<Redondeo> buscarVlrIniVlrFin(BigDecimal vlrIni, BigDecimal vlrFin);
	
	List<Redondeo> buscar(BigDecimal valorInicial, BigDecimal valorFinal, BigDecimal valorRedondeo);
	

}
