/*
 * GenericService for SeguradoraEmpresa keyed by Integer, adding only a boolean check on an Empresa
 * and a name.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.SeguradoraEmpresa;

public interface SeguradoraEmpresaService extends GenericService<SeguradoraEmpresa, Integer> {

	boolean existe(Empresa empresa, String nome);

}
