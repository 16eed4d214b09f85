/*
 * Extends GenericService for AsistenciaDeViajeEmpresa with Integer keys and adds a primitive
 * boolean check per Empresa.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AsistenciaDeViajeEmpresa;
import com.lanbemex.ventaboletos.entidad.Empresa;

public interface AsistenciaDeViajeEmpresaService extends GenericService<AsistenciaDeViajeEmpresa, Integer> {
	boolean existe (Empresa empresa);
}
