package com.lanbemex.ventaboletos.vo.esquemaoperacional;

/**
 * Plain holder for one row; the long fields default to 0 when never set, so an unset id or km
 * cannot be told apart from zero.
 */
public class TaxaEmbarqueW2i {
	private long taxpolc_id;
	private String nomeEmpresa;
	private String categoria;
	private String cveParada;
	private String orgaoConcedente;
	private long km;
	private long quantidadeEstoque;

	/**
	 * @return the taxpolc_id
	 */
	public long getTaxpolc_id() {
		return taxpolc_id;
	}

	/**
	 * @param taxpolc_id
	 *            the taxpolc_id to set
	 */
	public void setTaxpolc_id(long taxpolc_id) {
		this.taxpolc_id = taxpolc_id;
	}

	/**
	 * @return the nomeEmpresa
	 */
	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	/**
	 * @param nomeEmpresa
	 *            the nomeEmpresa to set
	 */
	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}

	/**
	 * @return the categoria
	 */
	public String getCategoria() {
		return categoria;
	}

	/**
	 * @param categoria
	 *            the categoria to set
	 */
	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	/**
	 * @return the cveParada
	 */
	public String getCveParada() {
		return cveParada;
	}

	/**
	 * @param cveParada
	 *            the cveParada to set
	 */
	public void setCveParada(String cveParada) {
		this.cveParada = cveParada;
	}

	/**
	 * @return the km
	 */
	public long getKm() {
		return km;
	}

	/**
	 * @param km
	 *            the km to set
	 */
	public void setKm(long km) {
		this.km = km;
	}

	/**
	 * @return the quantidadeEstoque
	 */
	public long getQuantidadeEstoque() {
		return quantidadeEstoque;
	}

	/**
	 * @param quantidadeEstoque
	 *            the quantidadeEstoque to set
	 */
	public void setQuantidadeEstoque(long quantidadeEstoque) {
		this.quantidadeEstoque = quantidadeEstoque;
	}

	/**
	 * Unlike the other fields this one has no accessor comments; it is stored and returned
	 * unchanged.
	 */
	public String getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(String orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}
}
