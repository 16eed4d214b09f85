/*
 * Persists ConfigRestriccionPago by Integer key with two buscar overloads: a list filtered by
 * FormaPago, RestriccionPago and Empresa, and an Integer-keyed map for one FormaPago.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfigRestriccionPago;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.RestriccionPago;

import java.util.List;
import java.util.Map;

public interface ConfigRestriccionPagoDAO extends  GenericDAO<ConfigRestriccionPago, Integer>{

	List<ConfigRestriccionPago> buscar(FormaPago fp, RestriccionPago rp, Empresa e);

	Map<Integer, ConfigRestriccionPago> buscar(FormaPago formaPago);

}
