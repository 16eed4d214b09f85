package com.lanbemex.ventaboletos.transporte.login;

/**
 * Plain holder pairing an empresaId with an operadora string; both fields start null and nothing
 * checks them.
 */
public class ItemDadosRioCard {

	private Integer empresaId;
	private String operadora;
		
	/**
	 * @return the empresaId
	 */
	public Integer getEmpresaId() {
		return empresaId;
	}
	/**
	 * @param empresaId the empresaId to set
	 */
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	/**
	 * @return the operadora
	 */
	public String getOperadora() {
		return operadora;
	}
	/**
	 * @param operadora the operadora to set
	 */
	public void setOperadora(String operadora) {
		this.operadora = operadora;
	}
}
