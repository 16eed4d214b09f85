/*
 * JSON request body carrying listCorridas as whole CorridaVO objects, each built by Jackson.
 * Unknown top-level properties are ignored, and a missing list stays null.
 */
package com.lanbemex.ventaboletos.rest.bean;

import com.lanbemex.ventaboletos.vo.corrida.CorridaVO;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ParamsSincronizarTramo {
	
	private List<CorridaVO> listCorridas;

	public List<CorridaVO> getListCorridas() {
		return listCorridas;
	}

	public void setListCorridas(List<CorridaVO> listCorridas) {
		this.listCorridas = listCorridas;
	}
	
	
	

}
