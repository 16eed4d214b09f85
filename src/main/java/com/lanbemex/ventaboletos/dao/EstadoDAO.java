package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Pais;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * DAO for the states (Estado), keyed by Integer.
 */
public interface EstadoDAO extends GenericDAO<Estado, Integer> {

	/**
	 * Active states of the country with exactly this name.
	 */
	public List<Estado> buscar(String nombestado, Pais pais);

	/**
	 * Active states that have no active tax record (EmpresaImposto) for the company.
	 */
	public List<Estado> buscarNotInEmpresaImposto(Empresa empresa);

	/**
	 * Active states with this state code.
	 */
	public List<Estado> buscarCveEstado(String cveEstado);

	/**
	 * Time zone and daylight saving settings of the stop's state on the date.
	 */
	public Map<String, Integer> getConfiguracoesFusoVeraoParada(Integer paradaId, Date data);

	/**
	 * Time zone and daylight saving settings of the point of sale's state on the date.
	 */
	public Map<String, Integer> getConfiguracoesFusoVeraoPuntoventa(Integer puntoventaId, Date data);

}
