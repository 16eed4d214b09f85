/*
 * Carries one stock row of the ticket stock report as a mutable bean: the folio range, point of
 * sale, station, company, user, article and dates that place a block of forms. Only equals and
 * hashCode have logic. Because they ignore every other field, rows with different ranges, stations
 * or flags still collapse into one entry in a HashSet or as a HashMap key. Callers fill the row
 * through the setters, and nothing in the class checks that the range is ordered or that
 * quantidade matches it.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Row of the ticket stock report (RelatorioEstoque): a range of folios of an AIDF block still in stock.
 * Identity rests on folioCaja and serie, as in the homologation row; consumido starts false and is set
 * when the block has used folios, so only blocks never used are added whole.
 */
public class ItemReporteControleEstoqueBoletos {
	private String id;
	private Integer estacionId;
	private String serie;
	private Long folioInicial;
	private Long folioFinal;
	private String descPuntoVenta;
	private String descEstacion;
	/**
	 * Held as a String while the range bounds are Long, so comparing the current folio with
	 * folioInicial or folioFinal needs a parse by the caller.
	 */
	private String folioAtual;
	private Integer articuloId;
	private String tipo;
	private String nombEmpresa;
	/**
	 * BigDecimal.equals and hashCode both include the scale, so a folioCaja of 10 and one of 10.0
	 * count as different rows and land in different buckets.
	 */
	private BigDecimal folioCaja;
	private Integer aidfId;
	private String cveUsuario;
	private String nombreUsuario;
	private String nomeEstado;
	private String descArticulo;
	private Date fechorAquisicion;
	private Date fecVencimento;
	private Long quantidade;
	private Integer puntoVentaId;
	/**
	 * New rows start at FALSE. The setter also accepts null, and a caller that unboxes a null here
	 * gets a NullPointerException.
	 */
	private Boolean consumido = Boolean.FALSE;

	@Override
	public int hashCode() {
		// Combines the two key fields on a base of 31, counting null as 0; with both null the
		// result is 31 * (31 * 1 + 0) + 0 = 961. If folioCaja or serie changes while the row sits
		// in a hash-based collection, the row stays under its old bucket and lookups miss it.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((folioCaja == null) ? 0 : folioCaja.hashCode());
		result = prime * result + ((serie == null) ? 0 : serie.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so an instance of a subclass never equals an
		// instance of this class, even with the same key.
		if (getClass() != obj.getClass())
			return false;
		ItemReporteControleEstoqueBoletos other = (ItemReporteControleEstoqueBoletos) obj;
		if (folioCaja == null) {
			if (other.folioCaja != null)
				return false;
		} else if (!folioCaja.equals(other.folioCaja))
			return false;
		// A null serie matches only another null serie, and folioCaja above follows the same rule.
		if (serie == null) {
			if (other.serie != null)
				return false;
		} else if (!serie.equals(other.serie))
			return false;
		return true;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getEstacionId() {
		return estacionId;
	}

	public void setEstacionId(Integer estacionId) {
		this.estacionId = estacionId;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Long getFolioInicial() {
		return folioInicial;
	}

	public void setFolioInicial(Long folioInicial) {
		this.folioInicial = folioInicial;
	}

	public Long getFolioFinal() {
		return folioFinal;
	}

	public void setFolioFinal(Long folioFinal) {
		this.folioFinal = folioFinal;
	}

	public String getDescPuntoVenta() {
		return descPuntoVenta;
	}

	public void setDescPuntoVenta(String descPuntoVenta) {
		this.descPuntoVenta = descPuntoVenta;
	}

	public String getDescEstacion() {
		return descEstacion;
	}

	public void setDescEstacion(String descEstacion) {
		this.descEstacion = descEstacion;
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

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getNombEmpresa() {
		return nombEmpresa;
	}

	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}

	public BigDecimal getFolioCaja() {
		return folioCaja;
	}

	public void setFolioCaja(BigDecimal folioCaja) {
		this.folioCaja = folioCaja;
	}

	public Integer getAidfId() {
		return aidfId;
	}

	public void setAidfId(Integer aidfId) {
		this.aidfId = aidfId;
	}

	public String getCveUsuario() {
		return cveUsuario;
	}

	public void setCveUsuario(String cveUsuario) {
		this.cveUsuario = cveUsuario;
	}

	public String getNombreUsuario() {
		return nombreUsuario;
	}

	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}

	public String getNomeEstado() {
		return nomeEstado;
	}

	public void setNomeEstado(String nomeEstado) {
		this.nomeEstado = nomeEstado;
	}

	public String getDescArticulo() {
		return descArticulo;
	}

	public void setDescArticulo(String descArticulo) {
		this.descArticulo = descArticulo;
	}

	public Date getFechorAquisicion() {
		return fechorAquisicion;
	}

	public void setFechorAquisicion(Date fechorAquisicion) {
		this.fechorAquisicion = fechorAquisicion;
	}

	public Date getFecVencimento() {
		return fecVencimento;
	}

	public void setFecVencimento(Date fecVencimento) {
		this.fecVencimento = fecVencimento;
	}

	public Long getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Long quantidade) {
		this.quantidade = quantidade;
	}

	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}

	public Boolean isConsumido() {
		return consumido;
	}

	public void setConsumido(Boolean consumido) {
		this.consumido = consumido;
	}
}
