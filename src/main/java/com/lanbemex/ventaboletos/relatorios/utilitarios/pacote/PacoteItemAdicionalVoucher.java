package com.lanbemex.ventaboletos.relatorios.utilitarios.pacote;

/**
 * One additional item listed on a package voucher.
 */
public class PacoteItemAdicionalVoucher {
	
	private String descitemadicional;

	/**
	 * @return the descitemadicional
	 */
	public String getDescitemadicional() {
		return descitemadicional;
	}

	/**
	 * @param descitemadicional the descitemadicional to set
	 */
	public void setDescitemadicional(String descitemadicional) {
		this.descitemadicional = descitemadicional;
	}

}
