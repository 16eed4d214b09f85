/*
 * Declares TarjetaViaje queries over GenericDAO: two filtered list searches, a date-range list and
 * a boolean check.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TarjetaViaje;

import java.util.Date;
import java.util.List;

import org.zkoss.zul.Comboitem;

public interface TarjetaViajeDAO extends GenericDAO<TarjetaViaje, Integer> {
	/**
	 * Takes the ZK Comboitem itself as a filter argument, so this interface compiles only with the
	 * ZK UI library available.
	 */
	public List<TarjetaViaje> buscarTarjetaPorFiltros(Integer autobusIni, Integer autobusFin, Date fecInicio,
			Date fecFinal, Comboitem cmbEmpresa);
	public List<TarjetaViaje> buscarTarjetasParaEnvioNomina(Date dtoEmiInicio, Date dtoEmiFinal);
	/**
	 * This overload takes a TarjetaViaje as the filter, in place of separate bus range, dates and
	 * combo item.
	 */
	public List<TarjetaViaje> buscarTarjetaPorFiltros(TarjetaViaje tarjeta);
	public boolean buscarTarjetaExisteVolta(TarjetaViaje tarjeta);
}
