/*
 * Extends the Long-keyed GenericDAO for DescontoContrato with a batch save over a list that
 * reports its outcome as a boolean.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.DescontoContrato;

import java.util.List;

public interface DescontoContratoDAO extends GenericDAO<DescontoContrato, Long>{
	
	public boolean gravarDescontosContrato(List<DescontoContrato> lista);
	
}
