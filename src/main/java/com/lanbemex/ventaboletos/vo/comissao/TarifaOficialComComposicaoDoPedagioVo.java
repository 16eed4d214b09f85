/*
 * Pairs an official fare id with two text descriptions of toll composition: one for the fare and
 * one named for the official fare with peaje. The class only stores values. All three start null,
 * and no check ties the strings to the id.
 */
package com.lanbemex.ventaboletos.vo.comissao;

public class TarifaOficialComComposicaoDoPedagioVo {

	private Integer tarifaOficialId;
	
	private String composicaoDoPedagioNaTarifa;

	private String composicaoDoPedagioNaTarifaOficialComPeaje;

	public Integer getTarifaOficialId() {
		return tarifaOficialId;
	}

	public void setTarifaOficialId(Integer tarifaOficialId) {
		this.tarifaOficialId = tarifaOficialId;
	}

	public String getComposicaoDoPedagioNaTarifa() {
		return composicaoDoPedagioNaTarifa;
	}

	public void setComposicaoDoPedagioNaTarifa(String composicaoDoPedagioNaTarifa) {
		this.composicaoDoPedagioNaTarifa = composicaoDoPedagioNaTarifa;
	}

	public String getComposicaoDoPedagioNaTarifaOficialComPeaje() {
		return composicaoDoPedagioNaTarifaOficialComPeaje;
	}

	public void setComposicaoDoPedagioNaTarifaOficialComPeaje(String composicaoDoPedagioNaTarifaOficialComPeaje) {
		this.composicaoDoPedagioNaTarifaOficialComPeaje = composicaoDoPedagioNaTarifaOficialComPeaje;
	}

	
	
}
