/*
 * Extends GenericService for Empleado keyed by Integer, with a search by a searchBox String and a
 * lookup by Empresa.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.entidad.Empresa;

import java.util.List;

public interface EmpleadoService extends GenericService<Empleado, Integer>{
	
	List<Empleado> pesquisaClave(String searchBox);
	List<Empleado> pesquisaEmpresa( Empresa empresa ) ;
}
