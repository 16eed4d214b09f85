/*
 * Adds to the generic EmpresaEmailEComerce operations a lookup that returns one record for a
 * company and a type string together.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailEComerce;

public interface EmpresaEmailEComerceService extends GenericService<EmpresaEmailEComerce, Integer> {

	EmpresaEmailEComerce buscarPorEmpresa(Empresa empresa, String tipo);

}
