/*
 * Holds one report row per company, line and run, with ticket and other amounts, kilometre figures
 * split by bus type, a passenger count, route ends, a date string and a shift. Identity rests on
 * rutaId alone through equals and hashCode, so collections treat any two rows with the same rutaId
 * as one entry.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

public class RelatorioEmpresaCorridaBean {

	private Integer rutaId;
	private Integer corridaId;
	private String empresa;
	private String linea;
	private BigDecimal boletos;
	private BigDecimal abonos;
	private BigDecimal kmOnibusProprio;
	private BigDecimal kmOnibusArrendados;
	/**
	 * kmTotal is stored as given; nothing here sums the two kilometre fields into it.
	 */
	private BigDecimal kmTotal;
	private Integer pasajerosTransportados;
	private String origem;
	private String destino;
	/**
	 * The run date is a string kept as supplied, and no format is parsed or checked.
	 */
	private String dataCorrida;
	private String turnoOrigem;
	
	public String getOrigem() {
		return origem;
	}
	public void setOrigem(String origem) {
		this.origem = origem;
	}
	public String getDestino() {
		return destino;
	}
	public void setDestino(String destino) {
		this.destino = destino;
	}
	public String getDataCorrida() {
		return dataCorrida;
	}
	public void setDataCorrida(String dataCorrida) {
		this.dataCorrida = dataCorrida;
	}
	public Integer getRutaId() {
		return rutaId;
	}
	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}
	public String getLinea() {
		return linea;
	}
	public void setLinea(String linea) {
		this.linea = linea;
	}
	public BigDecimal getBoletos() {
		return boletos;
	}
	public void setBoletos(BigDecimal boletos) {
		this.boletos = boletos;
	}
	public BigDecimal getAbonos() {
		return abonos;
	}
	public void setAbonos(BigDecimal abonos) {
		this.abonos = abonos;
	}
	public BigDecimal getKmOnibusProprio() {
		return kmOnibusProprio;
	}
	public void setKmOnibusProprio(BigDecimal kmOnibusProprio) {
		this.kmOnibusProprio = kmOnibusProprio;
	}
	public BigDecimal getKmOnibusArrendados() {
		return kmOnibusArrendados;
	}
	public void setKmOnibusArrendados(BigDecimal kmOnibusArrendados) {
		this.kmOnibusArrendados = kmOnibusArrendados;
	}
	public BigDecimal getKmTotal() {
		return kmTotal;
	}
	public void setKmTotal(BigDecimal kmTotal) {
		this.kmTotal = kmTotal;
	}
	public Integer getPasajerosTransportados() {
		return pasajerosTransportados;
	}
	public void setPasajerosTransportados(Integer pasajerosTransportados) {
		this.pasajerosTransportados = pasajerosTransportados;
	}
	/**
	 * Uses only rutaId, matching equals. A null rutaId gives 31 * 1 + 0 = 31, and rutaId 5 gives
	 * 31 + 5 = 36. If rutaId changes while the row is in a HashSet or is a HashMap key, the row
	 * stays under its old hash, and lookups will no longer find it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((rutaId == null) ? 0 : rutaId.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so a subclass instance never equals a plain
		// instance, even with the same rutaId.
		if (getClass() != obj.getClass())
			return false;
		RelatorioEmpresaCorridaBean other = (RelatorioEmpresaCorridaBean) obj;
		// Two null rutaIds count as equal. corridaId, empresa and all amounts are ignored, so rows
		// for different runs on the same route compare equal.
		if (rutaId == null) {
			if (other.rutaId != null)
				return false;
		} else if (!rutaId.equals(other.rutaId))
			return false;
		return true;
	}
	public String getTurnoOrigem() {
		return turnoOrigem;
	}
	public void setTurnoOrigem(String turnoOrigem) {
		this.turnoOrigem = turnoOrigem;
	}
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	
	
	
	
	
}
