/*
 * Extends GenericDAO for Estacion with Integer keys by lookups on MAC, IMEI, cash-register number
 * and point of sale. It also has one method that returns an EstacionImpresora instead of an
 * Estacion.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.EstacionImpresora;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

/**
 * DAO for the sales stations (Estacion), keyed by Integer.
 */
public interface EstacionDAO extends GenericDAO<Estacion, Integer> {

	/**
	 * buscar is overloaded three ways: four filters together, a MAC string alone, or a
	 * cash-register number with a point of sale.
	 */
	List<Estacion> buscar(String descEstacion, String descMac, Long numCaja, PuntoVenta pv);

	List<Estacion> buscar(String descMac);

	Estacion buscarPorIMEI(String imei);

	List<Estacion> buscar(Long numCaja, PuntoVenta puntoVenta);

	List<Estacion> buscarEstaciones(PuntoVenta puntoVenta);

	/**
	 * Returns a boxed Boolean, so its type allows null.
	 */
	Boolean temEstoque(PuntoVenta puntoVenta, Estacion estacion);

	List<Estacion> buscarEstaciones(List<PuntoVenta> lsPuntoVenta);

	List<Estacion> buscarEstacionesStockCentral(PuntoVenta puntoVenta);

	/**
	 * Both duplicate lookups take a station id next to the MAC or IMEI.
	 */
	Estacion buscarEstacionDuplicadaPorMAC(String descMac, Integer estacionId);

	Estacion buscarEstacionDuplicadaPorIMEI(String imei, Integer estacionId);

	/**
	 * The active printer setting of the station for the company, or null.
	 */
	EstacionImpresora findByEstacionEmpresa(Integer estacionId, Integer empresaId);
}
