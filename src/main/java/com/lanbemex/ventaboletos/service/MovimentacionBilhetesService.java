/*
 * Ticket stock movement contract not built on the generic service. It reads movement history as
 * AbastoHisto records, lists movement types, and records acquisitions and transfers of ticket
 * stock. Transfers come in four overloads. Stock can be named by a whole Aidf, by Aidf and
 * quantity, or by Aidf and form range, each between points of sale. The fourth moves stock between
 * stations by series and form range.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AbastoHisto;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoMovimentacion;

import java.util.Date;
import java.util.List;

public interface MovimentacionBilhetesService {

	List<AbastoHisto> obtenerHistoricoMovimetacion(String nombre);
	
	public List<AbastoHisto> obtenerHistoricoMovimetacion(Aidf aidf);
	
	/**
	 * Gives the history of one Aidf, narrowed to the dates from dtIni to dtFin.
	 */
	List<AbastoHisto> obtenerHistoricoMovimetacion(Aidf aidf, Date dtIni, Date dtFin);
	
	List<TipoMovimentacion> obtenerTiposMovimetacion();
	
	List<TipoMovimentacion> obtenerTiposMovimetacionPuntoVenta();

	void realizaAdquisicionBilhetes(Aidf aidf);

	void realizaMovimentacionBilhetes(Aidf aidf, PuntoVenta origen, PuntoVenta destino, TipoMovimentacion tipoMovimentacion);
	
	void realizaMovimentacionBilhetes(PuntoVenta puntoVentaBilhetes, Estacion origem, Estacion destino, String numSerie, String formInicial, String formFinal, TipoMovimentacion tipoMovimentacion);

	void realizaMovimentacionBilhetes(Aidf aidf, PuntoVenta origem, PuntoVenta destino, Long cantidad, TipoMovimentacion tipoMovimentacion);

	void realizaMovimentacionBilhetes(Aidf aidf, PuntoVenta origem, PuntoVenta destino, String formInicial, String formFinal, TipoMovimentacion tipoMovimentacion);
	
	PuntoVenta buscarAgSuprimento();
	
	PuntoVenta buscarAgContabilidade();
	
	List<String> buscarSeriesBilhetesPorEstacion(Estacion estacion);
	
	/**
	 * Returns a String result for a folio range within an Aidf rather than a boolean.
	 */
	String validarEstoqueUtilizado(Aidf aidf, String folioInicial, String folioFinal);
}
