package com.lanbemex.ventaboletos.rest.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Request body of a device's last synchronisation: its IMEI, the version it synchronised and the
 * date, as text in DateUtil.formatJson.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class ParamsUltimaSincDispositivo {

	String imei;
	String versao;
	String dataUltimaSinc;

	public String getImei() {
		return imei;
	}

	/**
	 * Fields are package-private and unannotated. With ignoreUnknown, any other JSON property in
	 * the body is dropped instead of failing the read.
	 */
	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public String getDataUltimaSinc() {
		return dataUltimaSinc;
	}

	public void setDataUltimaSinc(String dataUltimaSinc) {
		this.dataUltimaSinc = dataUltimaSinc;
	}

}
