/*
 * Declares ParamCompraPunto persistence keyed by Integer, searched by a date pair alone, or
 * narrowed further by points and a BigDecimal amount.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ParamCompraPunto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface ParamCompraPuntoDAO extends GenericDAO<ParamCompraPunto, Integer> {
	List<ParamCompraPunto> buscar(Date fechaVigSmall, Date fechaVigLarge);
	List<ParamCompraPunto> buscar(Date fechaVigSmall, Date fechaVigLarge, Integer puntos, BigDecimal monto);
}
