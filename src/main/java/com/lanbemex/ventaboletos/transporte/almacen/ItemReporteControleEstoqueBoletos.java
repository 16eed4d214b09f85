/*
 * Holds one report row that combines station, point of sale, company, user and article
 * descriptions with series, folio range, current folio, box and quantity values. Every field
 * starts null, or false for isConsumido, and is filled only through setters. Identity rests solely
 * on id: equals and hashCode ignore every other field, so rows with the same id count as one in
 * hash-based collections. toString prints only the folio range, point of sale, current folio and
 * aidfId.
 */
package com.lanbemex.ventaboletos.transporte.almacen;

import java.math.BigDecimal;
import java.util.Date;

public class ItemReporteControleEstoqueBoletos {
	
	private Integer estacionId;
	private String serie;
	/**
	 * Folio bounds are boxed Long, so either may be null until setFolioInicial or setFolioFinal
	 * runs; those setters sit further down the class.
	 */
	private Long folioInicial;
	private Long folioFinal;
	private String descPuntoVenta;
	private Long numCaja;
	private String descEstacion;
	/**
	 * Unlike the numeric folio fields, the current folio is held as a String.
	 */
	private String folioAtual;
	private Integer articuloId;
	private String tipo;
	private String nombEmpresa;
	private BigDecimal empresaId;
	private BigDecimal folioCaja;	
	private Integer aidfId;
	private Integer marcaId;
	private Integer ultimoFolioCaja;
	private String subSerie;
	private String cveUsuario;
	private String nombreUsuario;
	private String nomeEstado;
	private String descArticulo;
	private Date fechorAquisicion;
	private Date fecVencimento;
	private Integer numfoliopreimpreso;
	/**
	 * The only field that equals and hashCode read. Changing it while the object is in a HashSet
	 * or is a HashMap key leaves it in its old hash bucket, where it can no longer be found.
	 */
	private String id;
	private String tipoAidf;
	private Integer puntoVentaId;
	/**
	 * Primitive, so it defaults to false. Its accessors are isConsumido and setConsumido, so bean
	 * tools see the property under the name consumido.
	 */
	private boolean isConsumido;
	private Long quantidade;
	
	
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

	public Long getFolioFinal() {
		return folioFinal;
	}

	public String getDescPuntoVenta() {
		return descPuntoVenta;
	}

	public void setDescPuntoVenta(String descPuntoVenta) {
		this.descPuntoVenta = descPuntoVenta;
	}

	public Long getNumCaja() {
		return numCaja;
	}

	public void setNumCaja(Long numCaja) {
		this.numCaja = numCaja;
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

	public BigDecimal getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(BigDecimal empresaId) {
		this.empresaId = empresaId;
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

	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}

	public Integer getUltimoFolioCaja() {
		return ultimoFolioCaja;
	}

	public void setUltimoFolioCaja(Integer ultimoFolioCaja) {
		this.ultimoFolioCaja = ultimoFolioCaja;
	}
	
	public String getSubSerie() {
		return subSerie;
	}

	public void setSubSerie(String subSerie) {
		this.subSerie = subSerie;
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

	public Integer getNumfoliopreimpreso() {
		return numfoliopreimpreso;
	}

	public void setNumfoliopreimpreso(Integer numfoliopreimpreso) {
		this.numfoliopreimpreso = numfoliopreimpreso;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTipoAidf() {
		return tipoAidf;
	}

	public void setTipoAidf(String tipoAidf) {
		this.tipoAidf = tipoAidf;
	}

	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}
	
	public void setFolioInicial(Long folioInicial) {
		this.folioInicial = folioInicial;
	}

	public void setFolioFinal(Long folioFinal) {
		this.folioFinal = folioFinal;
	}
	
	public boolean isConsumido() {
		return isConsumido;
	}

	public void setConsumido(boolean isConsumido) {
		this.isConsumido = isConsumido;
	}

	public Long getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Long quantidade) {
		this.quantidade = quantidade;
	}

	/**
	 * Derived from id alone as 31 * 1 + id.hashCode(), or 31 when id is null. Two rows with equal
	 * ids therefore always hash alike, which keeps this consistent with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Compares only id: two rows with the same id are equal even if every folio, date and
	 * description differs, and two rows with null ids are also equal. Because of the getClass
	 * test, an instance of a subclass never equals an instance of this class.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ItemReporteControleEstoqueBoletos other = (ItemReporteControleEstoqueBoletos) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	/**
	 * Prints only five fields, so dates, ids other than aidfId, and user or company data never
	 * appear in its output.
	 */
	@Override
	public String toString() {
		return "ItemReporteControleEstoqueBoletos [folioInicial=" + folioInicial + ", folioFinal="
				+ folioFinal + ", descPuntoVenta=" + descPuntoVenta + ", folioAtual=" + folioAtual + ", aidfId="
				+ aidfId + "]";
	}
	
	
	
	
}
