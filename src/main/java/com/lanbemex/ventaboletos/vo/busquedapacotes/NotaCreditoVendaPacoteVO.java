package com.lanbemex.ventaboletos.vo.busquedapacotes;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Credit-note voucher used to pay a package sale, with the operation number of the cancelled package that issued it.
 */
@XmlRootElement
public class NotaCreditoVendaPacoteVO {

	private String vouchernotacredito;
	/**
	 * Ties the voucher to the cancelled package operation that issued it. Both are plain text with
	 * no format check.
	 */
	private String numoperacaopacotecancelamento;

	public String getVouchernotacredito() {
		return vouchernotacredito;
	}

	public void setVouchernotacredito(String vouchernotacredito) {
		this.vouchernotacredito = vouchernotacredito;
	}

	public String getNumoperacaopacotecancelamento() {
		return numoperacaopacotecancelamento;
	}

	public void setNumoperacaopacotecancelamento(String numoperacaopacotecancelamento) {
		this.numoperacaopacotecancelamento = numoperacaopacotecancelamento;
	}
}
