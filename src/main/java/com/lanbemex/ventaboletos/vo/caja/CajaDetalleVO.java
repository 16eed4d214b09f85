/*
 * Carries one detail record as a mutable JavaBean that JAXB can marshal to and from XML, with a
 * getter and setter for each private field and no logic beyond storing values. JAXB binds the
 * public getter/setter pairs by default, so each pair becomes a child element unless its getter
 * carries @XmlTransient, which keeps that value in memory only. The formaspagamento list is the
 * one collection and is written as a wrapped sequence of pagamento elements. equals and hashCode
 * rest solely on cajaId, so two records with the same cajaId count as one in sets and map keys,
 * whatever their other fields hold.
 */
package com.lanbemex.ventaboletos.vo.caja;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * With no name given, the root element name is derived from the class name, giving cajaDetalleVO.
 * JAXB also needs the implicit public no-argument constructor to build instances while
 * unmarshalling, so adding a constructor with arguments requires keeping a no-argument one as
 * well.
 */
@XmlRootElement
public class CajaDetalleVO {
	/**
	 * This is the sole key for equals and hashCode. Changing it while the object sits in a
	 * HashSet, or while it serves as a HashMap key, leaves it in the wrong bucket, so later
	 * lookups and removals miss it.
	 */
	private Long cajaId;
	private String numAsiento;
	private Integer categoriaId;
	private String numFolioSistema;
	private Integer claseServicioId;
	private Integer marcaId;
	private Integer origenId;
	private Integer destinoId;
	private Integer corridaId;
	/**
	 * JAXB writes java.util.Date fields as xs:dateTime values. The getters hand out the stored
	 * Date object itself, so a caller that mutates the returned Date also changes this record.
	 */
	private Date fecCorrida;
	private String nombPasajero;
	/**
	 * Money and distance fields use BigDecimal, which JAXB writes as xs:decimal. Any of them may
	 * be null until set, and nothing in this class checks sign or scale.
	 */
	private BigDecimal precioBase;
	private BigDecimal precioPagado;
	private Integer tipoVentaId;
	private String numSeriePreimpresa;
	private String numFolioPreImpreso;
	private Date fecHorViaje;
	private Date fecHorVenta;
	private Integer puntoVentaId;
	private String numPuntoVenta;
	private BigDecimal numKmViaje;
	private String numOperacion;
	private Integer motivoCancelacionId;
	private Integer empresaPuntoVentaId;
	private Integer empresaCorridaId;
	private Integer turnoId;
	private BigDecimal importeTaxaEmbarque;
	private BigDecimal importePedagio;
	private BigDecimal importeOutros;
	private BigDecimal importeSeguro;
	private Integer rutaId;
	private Integer usuarioId;
	private String numAutorizacion;
	private String ordenSevicio;
	private String uf;
	private String desccategoria;
	/**
	 * The list starts as an empty ArrayList, so a fresh instance reports no payments rather than
	 * null. Only setFormaspagamento can replace it, and it accepts null too.
	 */
	private List<PagamentoVO> formaspagamento = new ArrayList<PagamentoVO>();	
	private String descPago;
	private String cveCategoria;
	private Integer formaPagoId;
	private BigDecimal vlrFormaPago;
	private String descMotivo;
	private Long transacaoId;
	private Long transacaooriginalId;
	private String descnumdoc;
	private String descnumdoc2;
	private String desctipodoc;
	private String desctipodoc2;
	private String desctelefono;
	private String tipotarjeta;
	private Integer cantparcelas;
	private String numtarjeta;
	private Date fecoperacion;
	private String nombtitular;
	private Long notacreditovendapacoteId;
	private Long ocdId;
	private String numoperacionOcd;
	private String operadoracartao;
	private String cvesecretaria;
	private String descsecretaria;
	private Boolean indEncargoVenta;
	private String descconvenio;
	private String cveconvenio;
	private Integer tipoPago;
	
	public Long getCajaId() {
		return cajaId;
	}
	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
	}
	public String getNumAsiento() {
		return numAsiento;
	}
	public void setNumAsiento(String numAsiento) {
		this.numAsiento = numAsiento;
	}
	public Integer getCategoriaId() {
		return categoriaId;
	}
	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}
	public String getNumFolioSistema() {
		return numFolioSistema;
	}
	public void setNumFolioSistema(String numFolioSistema) {
		this.numFolioSistema = numFolioSistema;
	}
	public Integer getClaseServicioId() {
		return claseServicioId;
	}
	public void setClaseServicioId(Integer claseServicioId) {
		this.claseServicioId = claseServicioId;
	}
	public Integer getMarcaId() {
		return marcaId;
	}
	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}
	public Integer getOrigenId() {
		return origenId;
	}
	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}
	public Integer getDestinoId() {
		return destinoId;
	}
	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	public Date getFecCorrida() {
		return fecCorrida;
	}
	public void setFecCorrida(Date fecCorrida) {
		this.fecCorrida = fecCorrida;
	}
	public String getNombPasajero() {
		return nombPasajero;
	}
	public void setNombPasajero(String nombPasajero) {
		this.nombPasajero = nombPasajero;
	}
	public BigDecimal getPrecioBase() {
		return precioBase;
	}
	public void setPrecioBase(BigDecimal precioBase) {
		this.precioBase = precioBase;
	}
	public BigDecimal getPrecioPagado() {
		return precioPagado;
	}
	public void setPrecioPagado(BigDecimal precioPagado) {
		this.precioPagado = precioPagado;
	}
	public Integer getTipoVentaId() {
		return tipoVentaId;
	}
	public void setTipoVentaId(Integer tipoVentaId) {
		this.tipoVentaId = tipoVentaId;
	}
	public String getNumSeriePreimpresa() {
		return numSeriePreimpresa;
	}
	public void setNumSeriePreimpresa(String numSeriePreimpresa) {
		this.numSeriePreimpresa = numSeriePreimpresa;
	}
	public String getNumFolioPreImpreso() {
		return numFolioPreImpreso;
	}
	public void setNumFolioPreImpreso(String numFolioPreImpreso) {
		this.numFolioPreImpreso = numFolioPreImpreso;
	}
	public Date getFecHorViaje() {
		return fecHorViaje;
	}
	public void setFecHorViaje(Date fecHorViaje) {
		this.fecHorViaje = fecHorViaje;
	}
	public Date getFecHorVenta() {
		return fecHorVenta;
	}
	public void setFecHorVenta(Date fecHorVenta) {
		this.fecHorVenta = fecHorVenta;
	}
	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}
	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}
	public BigDecimal getNumKmViaje() {
		return numKmViaje;
	}
	public void setNumKmViaje(BigDecimal numKmViaje) {
		this.numKmViaje = numKmViaje;
	}
	public String getNumOperacion() {
		return numOperacion;
	}
	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}
	public Integer getMotivoCancelacionId() {
		return motivoCancelacionId;
	}
	public void setMotivoCancelacionId(Integer motivoCancelacionId) {
		this.motivoCancelacionId = motivoCancelacionId;
	}
	public Integer getEmpresaPuntoVentaId() {
		return empresaPuntoVentaId;
	}
	public void setEmpresaPuntoVentaId(Integer empresaPuntoVentaId) {
		this.empresaPuntoVentaId = empresaPuntoVentaId;
	}
	public Integer getEmpresaCorridaId() {
		return empresaCorridaId;
	}
	public void setEmpresaCorridaId(Integer empresaCorridaId) {
		this.empresaCorridaId = empresaCorridaId;
	}
	public Integer getTurnoId() {
		return turnoId;
	}
	public void setTurnoId(Integer turnoId) {
		this.turnoId = turnoId;
	}
	public BigDecimal getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}
	public void setImporteTaxaEmbarque(BigDecimal importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}
	public BigDecimal getImportePedagio() {
		return importePedagio;
	}
	public void setImportePedagio(BigDecimal importePedagio) {
		this.importePedagio = importePedagio;
	}
	public BigDecimal getImporteOutros() {
		return importeOutros;
	}
	public void setImporteOutros(BigDecimal importeOutros) {
		this.importeOutros = importeOutros;
	}
	public BigDecimal getImporteSeguro() {
		return importeSeguro;
	}
	public void setImporteSeguro(BigDecimal importeSeguro) {
		this.importeSeguro = importeSeguro;
	}
	public Integer getRutaId() {
		return rutaId;
	}
	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	public String getNumAutorizacion() {
		return numAutorizacion;
	}
	public void setNumAutorizacion(String numAutorizacion) {
		this.numAutorizacion = numAutorizacion;
	}
	public String getOrdenSevicio() {
		return ordenSevicio;
	}
	public void setOrdenSevicio(String ordenSevicio) {
		this.ordenSevicio = ordenSevicio;
	}
	public String getNumPuntoVenta() {
		return numPuntoVenta;
	}
	public void setNumPuntoVenta(String numPuntoVenta) {
		this.numPuntoVenta = numPuntoVenta;
	}
	public String getUf() {
		return uf;
	}
	public void setUf(String uf) {
		this.uf = uf;
	}
	public String getDesccategoria() {
		return desccategoria;
	}
	public void setDesccategoria(String desccategoria) {
		this.desccategoria = desccategoria;
	}
	
	@XmlElementWrapper
	@XmlElement(name = "pagamento", type = PagamentoVO.class)
	public List<PagamentoVO> getFormaspagamento() {
		return formaspagamento;
	}
	/**
	 * Stores the caller's list itself rather than a copy, so later changes the caller makes to
	 * that list show up here and in the marshalled output.
	 */
	public void setFormaspagamento(List<PagamentoVO> formaspagamento) {
		this.formaspagamento = formaspagamento;
	}
	@XmlTransient
	public String getDescPago() {
		return descPago;
	}
	public void setDescPago(String descPago) {
		this.descPago = descPago;
	}
	public String getCveCategoria() {
		return cveCategoria;
	}
	public void setCveCategoria(String cveCategoria) {
		this.cveCategoria = cveCategoria;
	}
	public Integer getFormaPagoId() {
		return formaPagoId;
	}
	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}
	@XmlTransient
	public BigDecimal getVlrFormaPago() {
		return vlrFormaPago;
	}
	public void setVlrFormaPago(BigDecimal vlrFormaPago) {
		this.vlrFormaPago = vlrFormaPago;
	}
	public String getDescMotivo() {
		return descMotivo;
	}
	public void setDescMotivo(String descMotivo) {
		this.descMotivo = descMotivo;
	}
	
	
	/**
	 * Mirrors equals by hashing only cajaId. The result is 31 + cajaId.hashCode(), or 31 when
	 * cajaId is null; for cajaId 5L, Long.hashCode gives 5 and the method returns 36.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cajaId == null) ? 0 : cajaId.hashCode());
		return result;
	}
	/**
	 * Two records are equal exactly when they have the same runtime class and equal cajaId values,
	 * with two nulls also counting as equal. So all records whose cajaId is null compare equal to
	 * each other, regardless of their other fields.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Using getClass() rather than instanceof means a subclass instance never equals a
		// CajaDetalleVO, even with the same cajaId, which keeps the relation symmetric.
		if (getClass() != obj.getClass())
			return false;
		CajaDetalleVO other = (CajaDetalleVO) obj;
		if (cajaId == null) {
			if (other.cajaId != null)
				return false;
		} else if (!cajaId.equals(other.cajaId))
			return false;
		return true;
	}
	
	/**
	 * transacaoId and transacaooriginalId have unannotated getters, so both are marshalled. The
	 * class neither links them nor checks one against the other.
	 */
	public Long getTransacaoId() {
		return transacaoId;
	}
	public void setTransacaoId(Long transacaoId) {
		this.transacaoId = transacaoId;
	}
	public Long getTransacaooriginalId() {
		return transacaooriginalId;
	}
	public void setTransacaooriginalId(Long transacaooriginalId) {
		this.transacaooriginalId = transacaooriginalId;
	}
	
	/**
	 * Unlike the transient values further down, the descnumdoc, desctipodoc and desctelefono
	 * strings are marshalled, because their getters carry no annotation.
	 */
	public String getDescnumdoc() {
		return descnumdoc;
	}
	public void setDescnumdoc(String descnumdoc) {
		this.descnumdoc = descnumdoc;
	}
	public String getDescnumdoc2() {
		return descnumdoc2;
	}
	public void setDescnumdoc2(String descnumdoc2) {
		this.descnumdoc2 = descnumdoc2;
	}
	public String getDesctipodoc() {
		return desctipodoc;
	}
	public void setDesctipodoc(String desctipodoc) {
		this.desctipodoc = desctipodoc;
	}
	public String getDesctipodoc2() {
		return desctipodoc2;
	}
	public void setDesctipodoc2(String desctipodoc2) {
		this.desctipodoc2 = desctipodoc2;
	}
	public String getDesctelefono() {
		return desctelefono;
	}
	public void setDesctelefono(String desctelefono) {
		this.desctelefono = desctelefono;
	}
	@XmlTransient
	public String getTipotarjeta() {
		return tipotarjeta;
	}
	public void setTipotarjeta(String tipotarjeta) {
		this.tipotarjeta = tipotarjeta;
	}
	@XmlTransient
	public Integer getCantparcelas() {
		return cantparcelas;
	}
	public void setCantparcelas(Integer cantparcelas) {
		this.cantparcelas = cantparcelas;
	}
	@XmlTransient
	public String getNumtarjeta() {
		return numtarjeta;
	}
	public void setNumtarjeta(String numtarjeta) {
		this.numtarjeta = numtarjeta;
	}
	@XmlTransient
	public Date getFecoperacion() {
		return fecoperacion;
	}
	public void setFecoperacion(Date fecoperacion) {
		this.fecoperacion = fecoperacion;
	}
	@XmlTransient
	public String getNombtitular() {
		return nombtitular;
	}
	public void setNombtitular(String nombtitular) {
		this.nombtitular = nombtitular;
	}
	@XmlTransient
	public Long getNotacreditovendapacoteId() {
		return notacreditovendapacoteId;
	}
	public void setNotacreditovendapacoteId(Long notacreditovendapacoteId) {
		this.notacreditovendapacoteId = notacreditovendapacoteId;
	}
	@XmlTransient
	public Long getOcdId() {
		return ocdId;
	}
	public void setOcdId(Long ocdId) {
		this.ocdId = ocdId;
	}
	@XmlTransient
	public String getNumoperacionOcd() {
		return numoperacionOcd;
	}
	public void setNumoperacionOcd(String numoperacionOcd) {
		this.numoperacionOcd = numoperacionOcd;
	}
	@XmlTransient
	public String getOperadoracartao() {
		return operadoracartao;
	}
	public void setOperadoracartao(String operadoracartao) {
		this.operadoracartao = operadoracartao;
	}
	@XmlTransient
	public String getCvesecretaria() {
		return cvesecretaria;
	}
	public void setCvesecretaria(String cvesecretaria) {
		this.cvesecretaria = cvesecretaria;
	}
	@XmlTransient
	public Integer getTipoPago() {
		return tipoPago;
	}
	public void setTipoPago(Integer tipoPago) {
		this.tipoPago = tipoPago;
	}
	/**
	 * Returns the Boolean wrapper, so there are three states: true, false, and null when never
	 * set. A caller that unboxes it to boolean gets a NullPointerException on null.
	 */
	public Boolean getIndEncargoVenta() {
		return indEncargoVenta;
	}
	public void setIndEncargoVenta(Boolean indEncargoVenta) {
		this.indEncargoVenta = indEncargoVenta;
	}
	public String getDescconvenio() {
		return descconvenio;
	}
	public void setDescconvenio(String descconvenio) {
		this.descconvenio = descconvenio;
	}
	public String getCveconvenio() {
		return cveconvenio;
	}
	public void setCveconvenio(String cveconvenio) {
		this.cveconvenio = cveconvenio;
	}
	@XmlTransient
	public String getDescsecretaria() {
		return descsecretaria;
	}
	public void setDescsecretaria(String descsecretaria) {
		this.descsecretaria = descsecretaria;
	}
}
