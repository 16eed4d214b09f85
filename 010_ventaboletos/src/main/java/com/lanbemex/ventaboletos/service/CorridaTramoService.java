/*
 * Declares the CorridaTramo operations that go beyond GenericService, here parameterized with
 * CorridaTramo and Integer. The update, add and delete operations each take an
 * ItemEditarCorridaTramo carrying one edited row, and adding also needs the EsquemaCorrida and a
 * departure date. criaCorridaTramoList builds new tramos from a bus, a date range, EsquemaTramo
 * rows, a Nodo, a service class and a status.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaTramo;
import com.lanbemex.ventaboletos.entidad.Nodo;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.ItemEditarCorridaTramo;

import java.util.Date;
import java.util.List;

public interface CorridaTramoService extends GenericService<CorridaTramo,Integer> {
	List<CorridaTramo> obtenerTramoTarjetaEmitida();
	/**
	 * Only this edit operation returns a result, so callers can test its outcome; adding and
	 * deleting return nothing.
	 */
	boolean atualizaCorridaTramo(ItemEditarCorridaTramo itemEditarCorridaTramo);
	void adicionaCorridaTramo(ItemEditarCorridaTramo itemEditarCorridaTramo, EsquemaCorrida esquemaCorrida,
			Date fechaSalida);
	void excluiCorridaTramo(ItemEditarCorridaTramo itemEditarCorridaTramo);
	List<CorridaTramo> criaCorridaTramoList(Autobus novoAutobus, Date novaFecha,
			Date periodoFinal, List<EsquemaTramo> lsEsquemaTramoNova, Nodo nodo, ClaseServicio novaClase, String novoStatus);
}
