package com.lanbemex.ventaboletos.pagotarjeta.manual;

/**
 * A card payment of a ticket as the BPe needs it: card brand, authorization code, card number,
 * the NSU of the terminal and of the acquirer, and the number of instalments.
 */
public class TarjetaManual {

	/**
	 * Every field is text, including the instalment count. Nothing here parses or checks the
	 * values, so "03" and "3" stay distinct.
	 */
	private String tipoTarjeta;
	private String autorizacion;
	private String numTarjeta;
	private String NSU;
	private String NSUHost;
	private String cantParcelas;

	public String getTipoTarjeta() {
		return tipoTarjeta;
	}

	public void setTipoTarjeta(String tipoTarjeta) {
		this.tipoTarjeta = tipoTarjeta;
	}

	public String getAutorizacion() {
		return autorizacion;
	}

	public void setAutorizacion(String autorizacion) {
		this.autorizacion = autorizacion;
	}

	public String getNumTarjeta() {
		return numTarjeta;
	}

	public void setNumTarjeta(String numTarjeta) {
		this.numTarjeta = numTarjeta;
	}

	public String getNSU() {
		return NSU;
	}

	public void setNSU(String NSU) {
		this.NSU = NSU;
	}

	public String getNSUHost() {
		return NSUHost;
	}

	public void setNSUHost(String NSUHost) {
		this.NSUHost = NSUHost;
	}

	public String getCantParcelas() {
		return cantParcelas;
	}

	public void setCantParcelas(String cantParcelas) {
		this.cantParcelas = cantParcelas;
	}
}
