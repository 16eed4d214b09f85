/*
 * Mutable bean carrying one row of values: identifiers, a series, a folio range held both as
 * Integers and as Strings, status strings, names and a selection flag. It only stores and returns
 * them. The five-argument constructor fills the id, series, text folio range and numFolio, leaving
 * the rest null.
 */
package com.lanbemex.ventaboletos.transporte.almacenboletos;

public class ItemDetFirmaRecepcionBoletos {
	private Integer detAbastoBoletoId;
	private String movimiento;
	private String serie;
	private Integer folioInicial;
	private Integer folioFinal;
	/**
	 * Wrapper rather than primitive: the five-argument constructor sets it to false, but the
	 * no-argument constructor leaves it null, so getSel() needs a null check before unboxing.
	 */
	private Boolean sel;
	private String statusFirma;
	private String statusenvio;
	private String nombEmpresa;
	private String descArticulo;
	/**
	 * Text forms of the folio range, separate from folioInicial and folioFinal; nothing here keeps
	 * the two pairs in step, so each setter changes only its own field.
	 */
	private String numFolioInicial;
	private String numFolioFinal;
	private String folioAtual;
	private Integer numFolio;
	private Integer articuloId;
	private Integer empresaId;
	/**
	 * Held as Long, unlike the Integer fields, so these two accept values beyond int range.
	 */
	private Long numAIDF;
	private Long ultimoFolioCaja;

	/**
	 * Leaves every field null, including sel.
	 */
	public ItemDetFirmaRecepcionBoletos() {
	}

	/**
	 * Sets only the String folio bounds, not folioInicial or folioFinal. movimiento, the statuses,
	 * names, articuloId, empresaId and both Long fields stay null.
	 */
	public ItemDetFirmaRecepcionBoletos(
			Integer detAbastoBoletoId, String serie,
			String numFolioInicial, String numFolioFinal, Integer numFolio) {
		this.detAbastoBoletoId = detAbastoBoletoId;
		this.serie = serie;
		this.numFolioInicial = numFolioInicial;
		this.numFolioFinal = numFolioFinal;
		this.numFolio = numFolio;
		this.sel = false;
	}

	public String getMovimiento() {
		return movimiento;
	}

	public void setMovimiento(String movimiento) {
		this.movimiento = movimiento;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Integer getFolioInicial() {
		return folioInicial;
	}

	public void setFolioInicial(Integer folioInicial) {
		this.folioInicial = folioInicial;
	}

	public Integer getFolioFinal() {
		return folioFinal;
	}

	public void setFolioFinal(Integer folioFinal) {
		this.folioFinal = folioFinal;
	}

	public Integer getDetAbastoBoletoId() {
		return detAbastoBoletoId;
	}

	public void setDetAbastoBoletoId(Integer detAbastoBoletoId) {
		this.detAbastoBoletoId = detAbastoBoletoId;
	}

	public Boolean getSel() {
		return sel;
	}

	public void setSel(Boolean sel) {
		this.sel = sel;
	}

	public String getStatusFirma() {
		return statusFirma;
	}

	public void setStatusFirma(String statusFirma) {
		this.statusFirma = statusFirma;
	}

	public String getStatusenvio() {
		return statusenvio;
	}

	public void setStatusenvio(String statusenvio) {
		this.statusenvio = statusenvio;
	}

	public String getNombEmpresa() {
		return nombEmpresa;
	}

	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}

	public String getDescArticulo() {
		return descArticulo;
	}

	public void setDescArticulo(String descArticulo) {
		this.descArticulo = descArticulo;
	}

	public String getNumFolioInicial() {
		return numFolioInicial;
	}

	public void setNumFolioInicial(String numFolioInicial) {
		this.numFolioInicial = numFolioInicial;
	}

	public String getNumFolioFinal() {
		return numFolioFinal;
	}

	public void setNumFolioFinal(String numFolioFinal) {
		this.numFolioFinal = numFolioFinal;
	}

	public Integer getNumFolio() {
		return numFolio;
	}

	public void setNumFolio(Integer numFolio) {
		this.numFolio = numFolio;
	}

	public String getFolioAtual() {
		return folioAtual;
	}

	public void setFolioAtual(String folioAtual) {
		this.folioAtual = folioAtual;
	}

	public Integer getArticuloId() {
		return articuloId;
	}

	public void setArticuloId(Integer articuloId) {
		this.articuloId = articuloId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Long getNumAIDF() {
		return numAIDF;
	}

	public void setNumAIDF(Long numAIDF) {
		this.numAIDF = numAIDF;
	}

	public Long getUltimoFolioCaja() {
		return ultimoFolioCaja;
	}

	public void setUltimoFolioCaja(Long ultimoFolioCaja) {
		this.ultimoFolioCaja = ultimoFolioCaja;
	}

}
