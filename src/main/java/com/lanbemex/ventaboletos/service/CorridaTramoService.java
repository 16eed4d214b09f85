/*
 * Extends GenericService for CorridaTramo keyed by Integer, with operations that build or rewrite
 * lists of CorridaTramo from EsquemaTramo lists. Creation takes a bus, a generation date, the
 * original departure time, a Nodo, a service class and a status String. Recreation and schedule
 * changes take a base date and an EsquemaTramo list that has already been updated.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaTramo;
import com.lanbemex.ventaboletos.entidad.Nodo;

import java.util.Date;
import java.util.List;

public interface CorridaTramoService extends GenericService<CorridaTramo, Integer> {
	
	List<CorridaTramo> obtenerTramoTarjetaEmitida();
	List<CorridaTramo> criaCorridaTramoList(Autobus autobus, Date dataGeracao, Date fechorSalidaOriginalH, List<EsquemaTramo> lsEsquemaTramo, Nodo nodo, ClaseServicio claseServicio, String statusCorrida);
	/**
	 * Recria os tramos das corridas conforme horarios alterados no EsquemaCorrida e EsquemaTramo
	 * @param esquemaCorrida
	 * @param dataBase
	 * @param esquemaTramos
	 * @param corrida
	 * @param listEsquemaTramoJaAtualizado
	 */
	List<CorridaTramo> recriaCorridaTramo(EsquemaCorrida esquemaCorrida, Date dataBase, List<EsquemaTramo> esquemaTramos, Corrida corrida, List<EsquemaTramo> listEsquemaTramoJaAtualizado);
	/**
	 * Returns a list and also receives listCorridaTramoAlterados. It needs no EsquemaCorrida or
	 * Corrida, unlike recriaCorridaTramo.
	 */
	List<CorridaTramo> alterarHorarioCorridaTramosComVendas(Date dataBase, List<EsquemaTramo> listEsquemaTramoJaAtualizado, ClaseServicio claseServicio, List<CorridaTramo> listCorridaTramoAlterados );
}
