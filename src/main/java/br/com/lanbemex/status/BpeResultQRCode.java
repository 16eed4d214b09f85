/*
 * Result bean marshalled as bpeResultQRCode that reports either a generated QR code with its CBP
 * and chBPe values or an error message. The two filling constructors set one side or the other and
 * leave the unused fields null, so JAXB omits them from the XML.
 */
package br.com.lanbemex.status;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "bpeResultQRCode")
public class BpeResultQRCode {

	private String CBP;
	private String qrCode;
	private String chBPe;
	private String erro;
	
	/**
	 * No-arg constructor that JAXB needs to create instances when unmarshalling.
	 */
	public BpeResultQRCode() {}
	
	/**
	 * Success form: erro stays null.
	 */
	public BpeResultQRCode(String CBP, String qrCode, String chBPe) {
		this.CBP = CBP;
		this.qrCode = qrCode;
		this.chBPe = chBPe;
	}

	/**
	 * Failure form: CBP, qrCode and chBPe stay null.
	 */
	public BpeResultQRCode(String erro) {
		this.erro = erro;
	}
	
	@XmlElement(name ="CBP")
	public String getCBP() {
		return CBP;
	}

	public void setCBP(String cBP) {
		CBP = cBP;
	}

	@XmlElement(name ="qrCode")
	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	@XmlElement(name ="chBPe")
	public String getChBPe() {
		return chBPe;
	}

	public void setChBPe(String chBPe) {
		this.chBPe = chBPe;
	}

	@XmlElement(name ="erro")
	public String getErro() {
		return erro;
	}

	public void setErro(String erro) {
		this.erro = erro;
	}

	@Override
	public String toString() {
		return "BpeResultQRCode [CBP=" + CBP + ", qrCode=" + qrCode + ", chBPe=" + chBPe + ", erro=" + erro + "]";
	}
	
}
