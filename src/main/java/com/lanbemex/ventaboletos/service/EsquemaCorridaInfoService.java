/*
 * Extends the generic service for EsquemaCorridaInfo with a lookup listing the info records of an
 * EsquemaCorrida.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaCorridaInfo;

import java.util.List;

public interface EsquemaCorridaInfoService extends GenericService<EsquemaCorridaInfo, Integer>{
	List<EsquemaCorridaInfo> obtenerPorEsquemaCorrida(EsquemaCorrida esquemaCorrida);
}
