/*
 * Mutable search filter holding a date range, a company and a point of sale, with every value kept
 * as a String exactly as given. Nothing here parses, trims or checks the values, so the date
 * format and whether dataInicio comes before dataFim are left to whoever fills and reads the
 * filter; both constructors and all setters only assign.
 */
package com.lanbemex.ventaboletos.transporte.md;

public class FiltroBuscaMD {

	private String dataInicio;		
	private String dataFim;		
	private String empresaId;		
	private String nomeEmpresa;
	private String puntoventaId;
	private String nomePuntoventa;
	private String numPuntoventa;
	
	/**
	 * Leaves every field null, so callers fill the filter through the setters afterwards.
	 */
	public FiltroBuscaMD() {
		super();
	}	

	/**
	 * Takes the values in field order and stores nulls as given, so passing null for a field is
	 * the same as never setting it.
	 */
	public FiltroBuscaMD(String dataInicio, String dataFim, String empresaId, String nomeEmpresa, String puntoventaId,
			String nomePuntoventa, String numPuntoventa) {
		super();
		this.dataInicio = dataInicio;
		this.dataFim = dataFim;
		this.empresaId = empresaId;
		this.nomeEmpresa = nomeEmpresa;
		this.puntoventaId = puntoventaId;
		this.nomePuntoventa = nomePuntoventa;
		this.numPuntoventa = numPuntoventa;
	}

	public String getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(String dataInicio) {
		this.dataInicio = dataInicio;
	}

	public String getDataFim() {
		return dataFim;
	}

	public void setDataFim(String dataFim) {
		this.dataFim = dataFim;
	}

	public String getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(String empresaId) {
		this.empresaId = empresaId;
	}

	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}

	public String getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(String puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public String getNomePuntoventa() {
		return nomePuntoventa;
	}

	public void setNomePuntoventa(String nomePuntoventa) {
		this.nomePuntoventa = nomePuntoventa;
	}

	@Override
	public String toString() {
		return "FiltroBuscaMD [dataInicio=" + dataInicio + ", dataFim=" + dataFim + ", empresaId=" + empresaId
				+ ", nomeEmpresa=" + nomeEmpresa + ", puntoventaId=" + puntoventaId + ", nomePuntoventa="
				+ nomePuntoventa + "]";
	}

	public String getNumPuntoventa() {
		return numPuntoventa;
	}

	public void setNumPuntoventa(String numPuntoventa) {
		this.numPuntoventa = numPuntoventa;
	}
	
}
