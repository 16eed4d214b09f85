/*
 * Digital wallet types whose descriptions come from ZK label keys, resolved once when the enum
 * class is initialized; toString returns that description, so components listing these constants
 * show the label text rather than the constant name.
 */
package com.lanbemex.ventaboletos.enums;

import org.zkoss.util.resource.Labels;

public enum TipoCarteiraDigital {

	TROCO_SIMPLES(Labels.getLabel("editarFormaPagoController.lblCateiraDigitalTrocoSimples.label")),
	TEF(Labels.getLabel("editarFormaPagoController.lblCateiraDigitalTef.label")),
	TPI(Labels.getLabel("editarFormaPagoController.lblCateiraDigitalTpi.label")),
	CIELO_LINK(Labels.getLabel("editarFormaPagoController.lblCateiraDigitalCielo.label")),
	IZIPAY(Labels.getLabel("editarFormaPagoController.lblCateiraDigitalIziPay.label"));

	private String descricao;

	private TipoCarteiraDigital(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	public String toString() {
		return getDescricao();
	}
}
