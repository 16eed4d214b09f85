/*
 * Extends the Integer-keyed GenericDAO for Empleado with two list searches: one by a clave String
 * and one by an Integer empresa id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empleado;

import java.util.List;

public interface EmpleadoDAO extends GenericDAO<Empleado, Integer> {

	public List<Empleado> pesquisaClave(String clave);
	
	public List<Empleado> pesquisaEmpresa(Integer IdEmpresa);
    
}
