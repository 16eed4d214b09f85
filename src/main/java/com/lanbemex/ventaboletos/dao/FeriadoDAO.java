package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Feriado;

import java.sql.Date;
import java.util.List;

/**
 * DAO for the holidays (Feriado), keyed by Integer.
 */
public interface FeriadoDAO extends GenericDAO<Feriado, Integer> {

	/**
	 * Holidays on this date; takes java.sql.Date, unlike the java.util.Date used by FiscalDAO.
	 */
	List<Feriado> buscar(Date fecferiado);

	/**
	 * Whether the date is an active holiday of the company (or of every company) in the state (or
	 * in every state).
	 */
	boolean ehFeriado(Date fecFeriado, Empresa empresa, Estado estadoOrigem);

	/**
	 * Holidays matching date, company and state, as a list rather than the boolean of ehFeriado.
	 */
	List<Feriado> buscarDataEmpresaEstado(Date data, Empresa empresa, Estado estado);
}
