/*
 * Declares SeguradoraEmpresa persistence over GenericDAO, plus a boolean existence check on an
 * Empresa and a serie string.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.SeguradoraEmpresa;

public interface SeguradoraEmpresaDAO extends
GenericDAO<SeguradoraEmpresa, Integer> {
	boolean existe(Empresa empresa, String serie);
}
