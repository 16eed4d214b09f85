package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Feriado;

import java.sql.Date;
import java.util.List;

/**
 * Represents the contract for the services related to {@link Feriado} entity.
 * */
public interface FeriadoService extends GenericService<Feriado, Integer> {
	
	/**
	 * Takes a java.sql.Date, so callers holding a java.util.Date must convert it before the call.
	 */
	public List<Feriado> buscar(Date fecferiado);

	/**
	 * Buscar data.
	 *
	 * @param data the data
	 * @param empresa the empresa
	 * @param estado the estado
	 * @return the list
	 */
	public List<Feriado> buscarDataEmpresaEstado(Date data, Empresa empresa, 
			Estado estado);

}
