/*
 * Carries the results of a route-connection setup: the combined stop entries and the
 * connection-control entities. Both lists start empty rather than null, and each getter returns
 * the stored list itself, so a change made through a getter changes this object.
 */
package com.lanbemex.ventaboletos.vo.parada;

import com.lanbemex.ventaboletos.entidad.ConexionCtrl;

import java.util.ArrayList;
import java.util.List;

public class ConexionRutaConfVO {

	public ConexionRutaConfVO() {

	}

	private List<ParadaVOConexionRuta> localidadesCombinadas = new ArrayList<ParadaVOConexionRuta>();

	private List<ConexionCtrl> listConexionCtrl = new ArrayList<ConexionCtrl>();

	public List<ParadaVOConexionRuta> getLocalidadesCombinadas() {
		return localidadesCombinadas;
	}

	public void setLocalidadesCombinadas(List<ParadaVOConexionRuta> localidadesCombinadas) {
		this.localidadesCombinadas = localidadesCombinadas;
	}

	public List<ConexionCtrl> getListConexionCtrl() {
		return listConexionCtrl;
	}

	public void setListConexionCtrl(List<ConexionCtrl> listConexionCtrl) {
		this.listConexionCtrl = listConexionCtrl;
	}

}
