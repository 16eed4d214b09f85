/*
 * Mutable holder of six Strings and one boolean flag, somenteVisualizar, each read and written
 * through plain accessors with no validation or derived values.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.comprovantetarjeta;

public class DatosTarjetaImpresion {
	
	
	public String getVoucherCliente() {
		return voucherCliente;
	}
	
	public void setVoucherCliente(String voucherCliente) {
		this.voucherCliente = voucherCliente;
	}
	
	public String getVoucherComercio() {
		return voucherComercio;
	}
	
	public void setVoucherComercio(String voucherComercio) {
		this.voucherComercio = voucherComercio;
	}
	
	public String getFolioSeriePreimpresa1() {
		return folioSeriePreimpresa1;
	}
	
	public void setFolioSeriePreimpresa1(String folioSeriePreimpresa1) {
		this.folioSeriePreimpresa1 = folioSeriePreimpresa1;
	}
	
	public String getFolioSeriePreimpresa2() {
		return folioSeriePreimpresa2;
	}
	
	public void setFolioSeriePreimpresa2(String folioSeriePreimpresa2) {
		this.folioSeriePreimpresa2 = folioSeriePreimpresa2;
	}
	
	private String folioSeriePreimpresa1;
	private String folioSeriePreimpresa2;

	private String voucherCliente;
	private String voucherComercio;
	/**
	 * folioSeriePreimpresa is stored separately from folioSeriePreimpresa1 and
	 * folioSeriePreimpresa2, and no accessor combines, copies or derives one from the others.
	 */
	private String folioSeriePreimpresa;
	/**
	 * voucher is likewise independent of voucherCliente and voucherComercio, and setting one
	 * leaves the others unchanged.
	 */
	private String voucher;
	
	/**
	 * As a primitive initialized to false, this flag cannot be null, so isSomenteVisualizar
	 * returns false until setSomenteVisualizar(true) runs.
	 */
	private boolean somenteVisualizar = false;

	public String getVoucher() {
		return voucher;
	}

	public void setVoucher(String voucher) {
		this.voucher = voucher;
	}

	public String getFolioSeriePreimpresa() {
		return folioSeriePreimpresa;
	}
	
	public void setFolioSeriePreimpresa(String folioSeriePreimpresa) {
		this.folioSeriePreimpresa = folioSeriePreimpresa;
	}
	
	public boolean isSomenteVisualizar() {
		return somenteVisualizar;
	}
	
	public void setSomenteVisualizar(boolean somenteVisualizar) {
		this.somenteVisualizar = somenteVisualizar;
	}
	
}
