/*
 * GenericDAO for AsistenciaDeViajeEmpresa with Integer keys, plus a boolean existence check per
 * Empresa.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AsistenciaDeViajeEmpresa;
import com.lanbemex.ventaboletos.entidad.Empresa;

public interface AsistenciaDeViajeEmpresaDAO extends GenericDAO<AsistenciaDeViajeEmpresa, Integer>{

	boolean existe(Empresa empresa);

}
