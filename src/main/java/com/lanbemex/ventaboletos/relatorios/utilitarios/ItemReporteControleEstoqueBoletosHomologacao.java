/*
 * Carries one row of a stock-control report over ticket series as a mutable bean with a
 * no-argument constructor, getters and setters. Identity for equals and hashCode rests only on
 * serie and folioCaja, so two rows that differ in every other field still count as the same item
 * in sets and maps. toString prints only six of the fields.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

public class ItemReporteControleEstoqueBoletosHomologacao {	
	private String id;
	private Integer estacionId;
	private String serie;
	/**
	 * folioInicial and folioFinal are Long, while folioAtual is a String and folioCaja a
	 * BigDecimal; each is stored as given, with no range or ordering check between them.
	 */
	private Long folioInicial;
	private Long folioFinal;
	private String descPuntoVenta;
	private Long numCaja;
	private String descEstacion;
	private String folioAtual;
	private Integer articuloId;
	private String tipo;
	private String nombEmpresa;
	private BigDecimal empresaId;
	private BigDecimal folioCaja;
	private Integer aidfId;
	private Integer marcaId;
	/**
	 * ultimoFolioCaja is an Integer, a different type from folioCaja, so comparing the two needs
	 * an explicit conversion.
	 */
	private Integer ultimoFolioCaja;
	private String subSerie;
	private String cveUsuario;
	private String nombreUsuario;
	private String nomeEstado;	
	private String descArticulo;
	private Date fechorAquisicion;
	private Date fecVencimento;
	private Integer numfoliopreimpreso;
	private String tipoAidf;
	private Long quantidade;
	private Integer puntoVentaId;

	@Override
	public int hashCode() {
		// Combines the hash of folioCaja and then serie with the usual 31 multiplier, treating
		// null as 0; with both null the result is 31*1+0 = 31, then 31*31+0 = 961.
		final int prime = 31;
		int result = 1;
		// BigDecimal.hashCode depends on scale, so 1.0 and 1.00 give different hashes, which
		// matches the scale-sensitive BigDecimal.equals used in equals.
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
		// Comparing classes instead of using instanceof keeps a subclass instance from ever
		// equalling a plain instance, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		ItemReporteControleEstoqueBoletosHomologacao other = (ItemReporteControleEstoqueBoletosHomologacao) obj;
		// folioCaja is compared with BigDecimal.equals, so values 5 and 5.00 are not equal even
		// though compareTo would treat them as the same.
		if (folioCaja == null) {
			if (other.folioCaja != null)
				return false;
		} else if (!folioCaja.equals(other.folioCaja))
			return false;
		if (serie == null) {
			if (other.serie != null)
				return false;
		} else if (!serie.equals(other.serie))
			return false;
		return true;
	}	

	@Override
	public String toString() {
		// Only serie, folioCaja, folioInicial, folioFinal, aidfId and puntoVentaId appear in the
		// output; the other fields are left out.
		return "ItemReporteControleEstoqueBoletosHomologacao [serie=" + serie + ", "
				+ " folioCaja=" + folioCaja + " folioInicial=" + folioInicial + ", " 
				+ "folioFinal=" + folioFinal + ", "
				+ " aidfId=" + aidfId + ", "
				+ "puntoVentaId=" + puntoVentaId + "]";
	}

	/**
	 * Leaves every field null; callers fill the item through the setters.
	 */
	public ItemReporteControleEstoqueBoletosHomologacao() {
		super();
	}	

	public String getId() {
		return id;
	}

	public Integer getEstacionId() {
		return estacionId;
	}

	public String getSerie() {
		return serie;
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

	public Long getNumCaja() {
		return numCaja;
	}

	public String getDescEstacion() {
		return descEstacion;
	}

	public String getFolioAtual() {
		return folioAtual;
	}

	public Integer getArticuloId() {
		return articuloId;
	}

	public String getTipo() {
		return tipo;
	}

	public String getNombEmpresa() {
		return nombEmpresa;
	}
	
	public BigDecimal getEmpresaId() {
		return empresaId;
	}

	public BigDecimal getFolioCaja() {
		return folioCaja;
	}

	public Integer getAidfId() {
		return aidfId;
	}

	public Integer getMarcaId() {
		return marcaId;
	}

	public Integer getUltimoFolioCaja() {
		return ultimoFolioCaja;
	}

	public String getSubSerie() {
		return subSerie;
	}

	public String getCveUsuario() {
		return cveUsuario;
	}

	public String getNombreUsuario() {
		return nombreUsuario;
	}

	public String getNomeEstado() {
		return nomeEstado;
	}
	
	public String getDescArticulo() {
		return descArticulo;
	}

	public Date getFechorAquisicion() {
		return fechorAquisicion;
	}

	public Date getFecVencimento() {
		return fecVencimento;
	}

	public Integer getNumfoliopreimpreso() {
		return numfoliopreimpreso;
	}

	public String getTipoAidf() {
		return tipoAidf;
	}

	public Long getQuantidade() {
		return quantidade;
	}

	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setEstacionId(Integer estacionId) {
		this.estacionId = estacionId;
	}

	/**
	 * Changing serie, or folioCaja through its setter, changes hashCode, so an item must not be
	 * altered while it sits in a hash-based set or serves as a map key.
	 */
	public void setSerie(String serie) {
		this.serie = serie;
	}

	public void setFolioInicial(Long folioInicial) {
		this.folioInicial = folioInicial;
	}

	public void setFolioFinal(Long folioFinal) {
		this.folioFinal = folioFinal;
	}

	public void setDescPuntoVenta(String descPuntoVenta) {
		this.descPuntoVenta = descPuntoVenta;
	}

	public void setNumCaja(Long numCaja) {
		this.numCaja = numCaja;
	}

	public void setDescEstacion(String descEstacion) {
		this.descEstacion = descEstacion;
	}

	public void setFolioAtual(String folioAtual) {
		this.folioAtual = folioAtual;
	}

	public void setArticuloId(Integer articuloId) {
		this.articuloId = articuloId;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}
	
	public void setEmpresaId(BigDecimal empresaId) {
		this.empresaId = empresaId;
	}

	public void setFolioCaja(BigDecimal folioCaja) {
		this.folioCaja = folioCaja;
	}

	public void setAidfId(Integer aidfId) {
		this.aidfId = aidfId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}

	public void setUltimoFolioCaja(Integer ultimoFolioCaja) {
		this.ultimoFolioCaja = ultimoFolioCaja;
	}

	public void setSubSerie(String subSerie) {
		this.subSerie = subSerie;
	}

	public void setCveUsuario(String cveUsuario) {
		this.cveUsuario = cveUsuario;
	}

	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}

	public void setNomeEstado(String nomeEstado) {
		this.nomeEstado = nomeEstado;
	}
	
	public void setDescArticulo(String descArticulo) {
		this.descArticulo = descArticulo;
	}

	public void setFechorAquisicion(Date fechorAquisicion) {
		this.fechorAquisicion = fechorAquisicion;
	}

	public void setFecVencimento(Date fecVencimento) {
		this.fecVencimento = fecVencimento;
	}

	public void setNumfoliopreimpreso(Integer numfoliopreimpreso) {
		this.numfoliopreimpreso = numfoliopreimpreso;
	}

	public void setTipoAidf(String tipoAidf) {
		this.tipoAidf = tipoAidf;
	}

	public void setQuantidade(Long quantidade) {
		this.quantidade = quantidade;
	}

	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}
}
