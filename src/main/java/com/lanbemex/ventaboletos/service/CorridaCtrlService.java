/*
 * Declares a contract for CorridaCtrl records that does not build on GenericService. It covers
 * lookup by Integer id, insert and update, and two ways to find a single record by matching
 * fields.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.util.Date;

public interface CorridaCtrlService {

	CorridaCtrl obtenerID(Integer corridaCtrlId);
	CorridaCtrl suscribir(CorridaCtrl corridaCtrl);
	CorridaCtrl actualizacion(CorridaCtrl corridaCtrl);
	
	/**
	 * The two buscar overloads differ only in their keys. This one matches on route, service
	 * class, brand, time and a boolean flag; the next matches on an Integer run id, origin and
	 * destination stops, class and brand.
	 */
	CorridaCtrl buscar(Ruta ruta, ClaseServicio claseServicio, Marca marca, Date horario, boolean pisoExtra);
	CorridaCtrl buscar(Integer corridaId, Parada origem, Parada destino, ClaseServicio claseServicio, Marca marca);
}
