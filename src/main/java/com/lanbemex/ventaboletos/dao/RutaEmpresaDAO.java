/*
 * Declares RutaEmpresa list lookups from either side, by Empresa or by Ruta, on top of
 * GenericDAO's Integer key.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;

import java.util.List;

public interface RutaEmpresaDAO extends GenericDAO<RutaEmpresa, Integer> {

	List<RutaEmpresa> obtenerPorEmpresa(Empresa empresa);

	List<RutaEmpresa> obtenerPorRuta(Ruta ruta);
}
