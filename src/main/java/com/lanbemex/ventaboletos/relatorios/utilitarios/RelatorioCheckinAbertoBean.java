package com.lanbemex.ventaboletos.relatorios.utilitarios;

/**
 * Report row for an open check-in. Both dates are held as String, so any formatting or parsing
 * happens before the values are set and the row itself checks nothing.
 */
public class RelatorioCheckinAbertoBean {

	/**
	 * Integer, so a missing service number stays null instead of becoming 0.
	 */
	private Integer servico;
	private String dataServico;
	private String localidade;
	private String dataEncerramento;
	private String usuario;
	/**
	 * Stored as a String, so leading zeros in the value are kept.
	 */
	private String imei;
	/**
	 * @return the servico
	 */
	public Integer getServico() {
		return servico;
	}
	/**
	 * @param servico the servico to set
	 */
	public void setServico(Integer servico) {
		this.servico = servico;
	}
	/**
	 * @return the dataServico
	 */
	public String getDataServico() {
		return dataServico;
	}
	/**
	 * @param dataServico the dataServico to set
	 */
	public void setDataServico(String dataServico) {
		this.dataServico = dataServico;
	}
	/**
	 * @return the localidade
	 */
	public String getLocalidade() {
		return localidade;
	}
	/**
	 * @param localidade the localidade to set
	 */
	public void setLocalidade(String localidade) {
		this.localidade = localidade;
	}
	/**
	 * @return the dataEncerramento
	 */
	public String getDataEncerramento() {
		return dataEncerramento;
	}
	/**
	 * @param dataEncerramento the dataEncerramento to set
	 */
	public void setDataEncerramento(String dataEncerramento) {
		this.dataEncerramento = dataEncerramento;
	}
	/**
	 * @return the usuario
	 */
	public String getUsuario() {
		return usuario;
	}
	/**
	 * @param usuario the usuario to set
	 */
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	/**
	 * @return the imei
	 */
	public String getImei() {
		return imei;
	}
	/**
	 * @param imei the imei to set
	 */
	public void setImei(String imei) {
		this.imei = imei;
	}
	
	
}
