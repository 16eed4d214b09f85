/*
 * Describes one block of pre-printed forms in the daily closing: company, bilheteiro, turno, sale
 * type, serie, subserie, the first and last pre-printed numbers, and a quantity. The constructor
 * takes all nine values in the order they are declared below. Any of them can be replaced later
 * through the setters.
 */
package com.lanbemex.ventaboletos.transporte.reportes.corte;

public class ItemFechamentoDiarioFormularios {
	
	/**
	 * Arguments are stored as given, null included. Nothing checks that preImpressoInicial is at
	 * most preImpressoFinal or that qtde matches that range, so callers must pass consistent
	 * values.
	 */
	public ItemFechamentoDiarioFormularios(String empresa, String bilheteiro, String turno, String tipoVenda, String serie, String subSerie, 
			Integer preImpressoInicial, Integer preImpressoFinal, Integer qtde) {
		this.empresa = empresa;
		this.bilheteiro = bilheteiro;
		this.turno = turno;
		this.tipoVenda = tipoVenda;
		this.serie = serie;
		this.subSerie = subSerie;
		this.preImpressoInicial = preImpressoInicial;
		this.preImpressoFinal = preImpressoFinal;
		this.qtde = qtde;						
	}
	
	private String empresa;
	private String bilheteiro;
	private String turno;
	private String tipoVenda;
	private String serie;
	private String subSerie;
	/**
	 * The range bounds are Integer objects, so code that compares or subtracts them must handle
	 * null first.
	 */
	private Integer preImpressoInicial;
	private Integer preImpressoFinal;
	private Integer qtde;
	
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}
	public String getBilheteiro() {
		return bilheteiro;
	}
	public void setBilheteiro(String bilheteiro) {
		this.bilheteiro = bilheteiro;
	}
	public String getTipoVenda() {
		return tipoVenda;
	}
	public void setTipoVenda(String tipoVenda) {
		this.tipoVenda = tipoVenda;
	}
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getSubSerie() {
		return subSerie;
	}
	public void setSubSerie(String subSerie) {
		this.subSerie = subSerie;
	}
	public Integer getPreImpressoInicial() {
		return preImpressoInicial;
	}
	public void setPreImpressoInicial(Integer preImpressoInicial) {
		this.preImpressoInicial = preImpressoInicial;
	}
	public Integer getPreImpressoFinal() {
		return preImpressoFinal;
	}
	public void setPreImpressoFinal(Integer preImpressoFinal) {
		this.preImpressoFinal = preImpressoFinal;
	}
	public Integer getQtde() {
		return qtde;
	}
	public void setQtde(Integer qtde) {
		this.qtde = qtde;
	}
	public String getTurno() {
		return turno;
	}
	public void setTurno(String turno) {
		this.turno = turno;
	}
}
