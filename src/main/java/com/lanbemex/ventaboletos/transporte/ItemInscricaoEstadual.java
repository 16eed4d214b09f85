package com.lanbemex.ventaboletos.transporte;

import org.apache.commons.lang.StringUtils;

/**
 * Every getter passes its field through StringUtils.defaultString, so reads never return null: an
 * unset or null field comes back as "". Setters store the value as given, so the field itself may
 * still be null.
 */
public class ItemInscricaoEstadual {

	private String numIEInscricaoEstadual;
	private String numCNPJInscricaoEstadual;
	private String logradouroInscricaoEstadual;
	private String numeroInscricaoEstadual;
	private String bairroInscricaoEstadual;
	private String cidadeInscricaoEstadual;
	private String ufInscricaoEstadual;
	private String cepInscricaoEstadual;
	private String complementoInscricaoEstadual;
	private String descEmpresa;

	/**
	 * @return the numIEInscricaoEstadual
	 */
	public String getNumIEInscricaoEstadual() {
		// A null set here reads back as "", so a caller cannot tell "never set" from "set to
		// empty" through this getter.
		return StringUtils.defaultString(numIEInscricaoEstadual);
	}

	/**
	 * @param numIEInscricaoEstadual
	 *            the numIEInscricaoEstadual to set
	 */
	public void setNumIEInscricaoEstadual(String numIEInscricaoEstadual) {
		this.numIEInscricaoEstadual = numIEInscricaoEstadual;
	}

	/**
	 * @return the numCNPJInscricaoEstadual
	 */
	public String getNumCNPJInscricaoEstadual() {
		return StringUtils.defaultString(numCNPJInscricaoEstadual);
	}

	/**
	 * @param numCNPJInscricaoEstadual
	 *            the numCNPJInscricaoEstadual to set
	 */
	public void setNumCNPJInscricaoEstadual(String numCNPJInscricaoEstadual) {
		this.numCNPJInscricaoEstadual = numCNPJInscricaoEstadual;
	}

	/**
	 * @return the logradouroInscricaoEstadual
	 */
	public String getLogradouroInscricaoEstadual() {
		return StringUtils.defaultString(logradouroInscricaoEstadual);
	}

	/**
	 * @param logradouroInscricaoEstadual
	 *            the logradouroInscricaoEstadual to set
	 */
	public void setLogradouroInscricaoEstadual(String logradouroInscricaoEstadual) {
		this.logradouroInscricaoEstadual = logradouroInscricaoEstadual;
	}

	/**
	 * @return the numeroInscricaoEstadual
	 */
	public String getNumeroInscricaoEstadual() {
		return StringUtils.defaultString(numeroInscricaoEstadual);
	}

	/**
	 * @param numeroInscricaoEstadual
	 *            the numeroInscricaoEstadual to set
	 */
	public void setNumeroInscricaoEstadual(String numeroInscricaoEstadual) {
		this.numeroInscricaoEstadual = numeroInscricaoEstadual;
	}

	/**
	 * @return the bairroInscricaoEstadual
	 */
	public String getBairroInscricaoEstadual() {
		return StringUtils.defaultString(bairroInscricaoEstadual);
	}

	/**
	 * @param bairroInscricaoEstadual
	 *            the bairroInscricaoEstadual to set
	 */
	public void setBairroInscricaoEstadual(String bairroInscricaoEstadual) {
		this.bairroInscricaoEstadual = bairroInscricaoEstadual;
	}

	/**
	 * @return the cidadeInscricaoEstadual
	 */
	public String getCidadeInscricaoEstadual() {
		return StringUtils.defaultString(cidadeInscricaoEstadual);
	}

	/**
	 * @param cidadeInscricaoEstadual
	 *            the cidadeInscricaoEstadual to set
	 */
	public void setCidadeInscricaoEstadual(String cidadeInscricaoEstadual) {
		this.cidadeInscricaoEstadual = cidadeInscricaoEstadual;
	}

	/**
	 * @return the ufInscricaoEstadual
	 */
	public String getUfInscricaoEstadual() {
		return StringUtils.defaultString(ufInscricaoEstadual);
	}

	/**
	 * @param ufInscricaoEstadual
	 *            the ufInscricaoEstadual to set
	 */
	public void setUfInscricaoEstadual(String ufInscricaoEstadual) {
		this.ufInscricaoEstadual = ufInscricaoEstadual;
	}

	
	/**
	 * Same null-to-empty rule as the other getters, even though this one has no doc comment.
	 */
	public String getCepInscricaoEstadual() {
		return StringUtils.defaultString(cepInscricaoEstadual);
	}
	/**
	 * @param cepInscricaoEstadual the cepInscricaoEstadual to set
	 */
	public void setCepInscricaoEstadual(String cepInscricaoEstadual) {
		this.cepInscricaoEstadual = cepInscricaoEstadual;
	}

	/**
	 * @return the complementoInscricaoEstadual
	 */
	public String getComplementoInscricaoEstadual() {
		return StringUtils.defaultString(complementoInscricaoEstadual);
	}

	/**
	 * @param complementoInscricaoEstadual
	 *            the complementoInscricaoEstadual to set
	 */
	public void setComplementoInscricaoEstadual(String complementoInscricaoEstadual) {
		this.complementoInscricaoEstadual = complementoInscricaoEstadual;
	}

	/**
	 * @return the descEmpresa
	 */
	public String getDescEmpresa() {
		// descEmpresa follows the same rule. Code that checks these getters for null will never
		// see it and must test for an empty string instead.
		return StringUtils.defaultString(descEmpresa);
	}

	/**
	 * @param descEmpresa
	 *            the descEmpresa to set
	 */
	public void setDescEmpresa(String descEmpresa) {
		this.descEmpresa = descEmpresa;
	}

}
