package com.lanbemex.ventaboletos.vo.busquedapacotes;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * OCD voucher (locator) used to pay a package sale.
 */
@XmlRootElement
public class OcdPacoteVO {

	/**
	 * The only field, so the XML element carries just the voucher text.
	 */
	private String voucherocd;

	public String getVoucherocd() {
		return voucherocd;
	}

	public void setVoucherocd(String voucherocd) {
		this.voucherocd = voucherocd;
	}
}
