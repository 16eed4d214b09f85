/*
 * Unlike the other sync wrappers, carries full CorridaVO objects rather than identifiers, so
 * Jackson binds each list entry to that type's properties.
 */
package com.lanbemex.ventaboletos.rest.bean;

import com.lanbemex.ventaboletos.vo.corrida.CorridaVO;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParamsSincronizarTramo {
	
	private List<CorridaVO> listCorridas;

	public List<CorridaVO> getListCorridas() {
		return listCorridas;
	}

	public void setListCorridas(List<CorridaVO> listCorridas) {
		this.listCorridas = listCorridas;
	}

}
