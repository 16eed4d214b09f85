/*
 * Pairs a list of TramoVO with a list of SecuenciaVO. Both start null, and the setters keep the
 * caller's list itself, so nothing here ties the two lists in length or order.
 */
package com.lanbemex.ventaboletos.vo.embarcada;

import com.lanbemex.ventaboletos.vo.secuencia.SecuenciaVO;
import com.lanbemex.ventaboletos.vo.tramo.TramoVO;

import java.util.List;

public class DetalheCorridaVO {

	private List<TramoVO> lsTramoVO;
	
	private List<SecuenciaVO> lsSecuenciaVO;

	public List<TramoVO> getLsTramoVO() {
		return lsTramoVO;
	}

	public void setLsTramoVO(List<TramoVO> lsTramoVO) {
		this.lsTramoVO = lsTramoVO;
	}

	public List<SecuenciaVO> getLsSecuenciaVO() {
		return lsSecuenciaVO;
	}

	public void setLsSecuenciaVO(List<SecuenciaVO> lsSecuenciaVO) {
		this.lsSecuenciaVO = lsSecuenciaVO;
	}
	
}
