/*
 * Extends the generic service for EsquemaCorridaEmbarqueDesembarque records with a list lookup of
 * the records tied to one EsquemaCorrida.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaCorridaEmbarqueDesembarque;

import java.util.List;

public interface EsquemaCorridaEmbarqueDesembarqueService extends GenericService<EsquemaCorridaEmbarqueDesembarque, Integer>{
	List<EsquemaCorridaEmbarqueDesembarque> obtenerPorEsquemaCorrida(EsquemaCorrida esquemaCorrida);
}
