/*
 * Report row for a stock movement, holding a date, Aidf, series, company, paired point-of-sale and
 * station values, a folio range, a user and a total. All of these are set and read through plain
 * accessors with no derived values.
 */
package com.lanbemex.ventaboletos.vo.aidf;

import java.util.Date;

public class ItemRelatorioMovimentoEstoque {

	private Date data;
	private String aidf;
	private String serie;
	private String subserie;
	private String empresa;
	/**
	 * Each Env field has a Rec counterpart, one pair for points of sale and one for stations, and
	 * all four are plain strings.
	 */
	private String puntoventaEnv;
	private String puntoventaRec;
	private String estacionEnv;
	private String estacionRec;
	/**
	 * The folio bounds are Strings, so ordering them as text can differ from numeric order; for
	 * example, "9" sorts after "10".
	 */
	private String numFolioInicial;
	private String numFolioFinal;
	private String usuario;
	/**
	 * total is an Integer and stays null until setTotal is called.
	 */
	private Integer total;
	
	public Date getData() {
		return data;
	}
	public void setData(Date data) {
		this.data = data;
	}
	public String getAidf() {
		return aidf;
	}
	public void setAidf(String aidf) {
		this.aidf = aidf;
	}
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	/**
	 * Unlike AidfVo.getSubserie, this returns null when no subserie has been set.
	 */
	public String getSubserie() {
		return subserie;
	}
	public void setSubserie(String subserie) {
		this.subserie = subserie;
	}
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}
	public String getPuntoventaEnv() {
		return puntoventaEnv;
	}
	public void setPuntoventaEnv(String puntoventaEnv) {
		this.puntoventaEnv = puntoventaEnv;
	}
	public String getPuntoventaRec() {
		return puntoventaRec;
	}
	public void setPuntoventaRec(String puntoventaRec) {
		this.puntoventaRec = puntoventaRec;
	}
	public String getEstacionEnv() {
		return estacionEnv;
	}
	public void setEstacionEnv(String estacionEnv) {
		this.estacionEnv = estacionEnv;
	}
	public String getEstacionRec() {
		return estacionRec;
	}
	public void setEstacionRec(String estacionRec) {
		this.estacionRec = estacionRec;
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
	public String getUsuario() {
		return usuario;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	public Integer getTotal() {
		return total;
	}
	public void setTotal(Integer total) {
		this.total = total;
	}
	
}
