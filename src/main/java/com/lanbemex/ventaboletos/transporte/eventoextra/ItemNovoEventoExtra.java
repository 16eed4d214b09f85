/*
 * Carries one extra-event entry as a mutable record that XStream can serialize and that callers
 * fill through constructors or setters. Several numeric fields carry XStream converter
 * annotations, so those converter classes handle their text form instead of XStream's default.
 * Identity rests on eventoextraId alone: equals and hashCode compare only that value, so two
 * entries with the same id, or two with no id, count as the same in sets and maps. A few getters
 * derive values: a numeric form of boletoId, a printing flag from importe, and a null-safe reading
 * of isTransferenciaSeguroOpcional.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import com.lanbemex.ventaboletos.utilerias.xml.converter.BigDecimalStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.LongStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.math.BigDecimal;

public class ItemNovoEventoExtra {

	/**
	 * XStream applies the named converter to this field when reading or writing XML; fields
	 * without the annotation use XStream's default conversion for their type.
	 */
	@XStreamConverter(LongStringNullConverter.class)
	private Long eventoextraId;
	private Integer tipoeventoextraId;
	private String descTipoEventoExtra;
	@XStreamConverter(BigDecimalStringNullConverter.class)
	private BigDecimal importe;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer puntoVentaId;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer estacionId;
	private String numSerie;
	private String numFolio;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer formaPagoId;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer empresaId;
	private String numDocumento;
	private String descInfo;
	private String boletoId;
	private String prefixo;
	private String descPago;
	private String cveSistema;
	private String cveTipoevento;
	private String campoCustom;
	private String folioSistema;
	private String poltrona;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer corrida;
	private String descOrigem;
	private String descDestino;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer marcaId;
	private String operadoraRecarga;
	private String produtoRecarga;
	/**
	 * Wrapper Boolean that may stay null; getIsTransferenciaSeguroOpcional reports null as false,
	 * so readers should use that getter rather than assume a value was set.
	 */
	private Boolean isTransferenciaSeguroOpcional;
	private String descOrgaoRegulador;
	private String retornoSeguroOpcional;
	private String msgErro;
	/**
	 * Primitive boolean, so it defaults to false, unlike the nullable Boolean above; its accessors
	 * are isSeguroOpcional and setSeguroOpcional, which gives a bean property named
	 * seguroOpcional.
	 */
	private boolean isSeguroOpcional;

	public ItemNovoEventoExtra() {
	}

	/**
	 * The three short constructors set only an id, boletoId and one or two extra values; every
	 * other field stays null, or false for isSeguroOpcional. Their this() call runs the empty
	 * no-argument constructor and changes nothing.
	 */
	public ItemNovoEventoExtra(Long eventoextraId, String boletoId, Boolean isTransferenciaSeguroOpcional) {
		this();
		this.eventoextraId = eventoextraId;
		this.boletoId = boletoId;
		this.isTransferenciaSeguroOpcional = isTransferenciaSeguroOpcional;
	}

	public ItemNovoEventoExtra(Long eventoextraId, String boletoId) {
		this();
		this.eventoextraId = eventoextraId;
		this.boletoId = boletoId;
	}

	public ItemNovoEventoExtra(Long eventoextraId, String boletoId, BigDecimal importe,
			String cveTipoevento) {
		this();
		this.eventoextraId = eventoextraId;
		this.boletoId = boletoId;
		this.importe = importe;
		this.cveTipoevento = cveTipoevento;
	}

	/**
	 * Fills the fields that describe a new entry before it has an id: eventoextraId stays null, so
	 * all entries built this way compare equal to each other until an id is set.
	 */
	public ItemNovoEventoExtra(Integer tipoeventoextraId,
			String descTipoEventoExtra, BigDecimal importe,
			Integer puntoVentaId, Integer estacionId, Integer empresaId,
			String cveSistema) {
		this.tipoeventoextraId = tipoeventoextraId;
		this.descTipoEventoExtra = descTipoEventoExtra;
		this.importe = importe;
		this.puntoVentaId = puntoVentaId;
		this.estacionId = estacionId;
		this.empresaId = empresaId;
		this.cveSistema = cveSistema;
	}

	/**
	 * Some parameter names differ from the fields they fill: corridaId goes to corrida,
	 * descFormaPago to descPago, descOrgaoConcedente to descOrgaoRegulador and numFolioSistema to
	 * numFolio, while folioSistema stays null. isSeguroOpcional is unboxed into the primitive
	 * field, so passing null throws a NullPointerException.
	 */
	public ItemNovoEventoExtra(Long eventoExtraId, Integer tipoeventoextraId,
			String descTipoEventoExtra, BigDecimal importe,
			Integer puntoVentaId, Integer estacionId, Integer empresaId,
			String cveSistema, Boolean isTransferenciaSeguroOpcional,
			Integer formaPagoId, Integer corridaId, Boolean isSeguroOpcional,
			String retornoSeguroOpcional, String descFormaPago,
			String descOrgaoConcedente, String poltrona, String descOrigem,
			String descDestino, String numFolioSistema) {

		this.eventoextraId = eventoExtraId;
		this.tipoeventoextraId = tipoeventoextraId;
		this.descTipoEventoExtra = descTipoEventoExtra;
		this.importe = importe;
		this.puntoVentaId = puntoVentaId;
		this.estacionId = estacionId;
		this.empresaId = empresaId;
		this.cveSistema = cveSistema;
		this.isTransferenciaSeguroOpcional = isTransferenciaSeguroOpcional;
		this.formaPagoId = formaPagoId;
		this.corrida = corridaId;
		this.isSeguroOpcional = isSeguroOpcional;
		this.retornoSeguroOpcional = retornoSeguroOpcional;
		this.descPago = descFormaPago;
		this.descOrgaoRegulador = descOrgaoConcedente;
		this.poltrona = poltrona;
		this.descOrigem = descOrigem;
		this.descDestino = descDestino;
		this.numFolio = numFolioSistema;
	}

	public Integer getTipoeventoextraId() {
		return tipoeventoextraId;
	}

	public void setTipoeventoextraId(Integer tipoeventoextraId) {
		this.tipoeventoextraId = tipoeventoextraId;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}

	public Integer getEstacionId() {
		return estacionId;
	}

	public void setEstacionId(Integer estacionId) {
		this.estacionId = estacionId;
	}

	public String getDescTipoEventoExtra() {
		return descTipoEventoExtra;
	}

	public void setDescTipoEventoExtra(String descTipoEventoExtra) {
		this.descTipoEventoExtra = descTipoEventoExtra;
	}

	public String getNumSerie() {
		return numSerie;
	}

	public void setNumSerie(String numSerie) {
		this.numSerie = numSerie;
	}

	public String getNumFolio() {
		return numFolio;
	}

	public void setNumFolio(String numFolio) {
		this.numFolio = numFolio;
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getNumDocumento() {
		return numDocumento;
	}

	public void setNumDocumento(String numDocumento) {
		this.numDocumento = numDocumento;
	}

	public String getDescInfo() {
		return descInfo;
	}

	public void setDescInfo(String descInfo) {
		this.descInfo = descInfo;
	}

	public String getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(String boletoId) {
		this.boletoId = boletoId;
	}

	/**
	 * Parses boletoId as a decimal long, and any failure gives null instead of an exception. For
	 * example "1234" gives 1234, while null, "", "12a" or a value beyond the long range such as
	 * "9999999999999999999" all give null.
	 */
	public Long getBoletoIdInt() {
		Long retorno = null;
		try {
			retorno = Long.parseLong(boletoId);
		} catch (Exception e) {
		}
		return retorno;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public String getDescPago() {
		return descPago;
	}

	public void setDescPago(String descPago) {
		this.descPago = descPago;
	}

	public String getCveSistema() {
		return cveSistema;
	}

	public void setCveSistema(String cveSistema) {
		this.cveSistema = cveSistema;
	}

	/**
	 * True whenever importe is set, including a zero amount; only a null importe returns false.
	 */
	public boolean isImprimir() {
		return importe != null;
	}

	public Long getEventoextraId() {
		return eventoextraId;
	}

	public void setEventoextraId(Long eventoextraId) {
		this.eventoextraId = eventoextraId;
	}

	/**
	 * Uses only eventoextraId, matching equals: the result is 31 * 1 + id.hashCode(), so id 5
	 * gives 36 and a null id gives 31. Changing eventoextraId on an entry already held in a
	 * HashSet or HashMap leaves it filed under its old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((getEventoextraId() == null) ? 0 : getEventoextraId().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof lets a subclass instance compare equal to a plain instance that has the same
		// id.
		if (!(obj instanceof ItemNovoEventoExtra))
			return false;
		ItemNovoEventoExtra other = (ItemNovoEventoExtra) obj;
		// Null ids match each other, so two entries without an id are equal; otherwise Long.equals
		// compares the values.
		if (getEventoextraId() == null) {
			if (other.getEventoextraId() != null)
				return false;
		} else if (!getEventoextraId().equals(other.getEventoextraId()))
			return false;
		return true;
	}

	public String getCveTipoevento() {
		return cveTipoevento;
	}

	public void setCveTipoevento(String cveTipoevento) {
		this.cveTipoevento = cveTipoevento;
	}

	public String getCampoCustom() {
		return campoCustom;
	}

	public void setCampoCustom(String campoCustom) {
		this.campoCustom = campoCustom;
	}

	public String getOperadoraRecarga() {
		return operadoraRecarga;
	}

	public void setOperadoraRecarga(String operadoraRecarga) {
		this.operadoraRecarga = operadoraRecarga;
	}

	public String getProdutoRecarga() {
		return produtoRecarga;
	}

	public void setProdutoRecarga(String produtoRecarga) {
		this.produtoRecarga = produtoRecarga;
	}

	public String getFolioSistema() {
		return folioSistema;
	}

	public void setFolioSistema(String folioSistema) {
		this.folioSistema = folioSistema;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public Integer getCorrida() {
		return corrida;
	}

	public void setCorrida(Integer corrida) {
		this.corrida = corrida;
	}

	public String getDescOrigem() {
		return descOrigem;
	}

	public void setDescOrigem(String descOrigem) {
		this.descOrigem = descOrigem;
	}

	public String getDescDestino() {
		return descDestino;
	}

	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}

	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}

	public Boolean getIsTransferenciaSeguroOpcional() {
		// Maps a null field to false and otherwise returns the stored value; the field itself
		// keeps its null.
		return (isTransferenciaSeguroOpcional==null) ? false : isTransferenciaSeguroOpcional;
	}

	public void setIsTransferenciaSeguroOpcional(Boolean isTransferenciaSeguroOpcional) {
		this.isTransferenciaSeguroOpcional = isTransferenciaSeguroOpcional;
	}

	public String getRetornoSeguroOpcional() {
		return retornoSeguroOpcional;
	}

	public void setRetornoSeguroOpcional(String retornoSeguroOpcional) {
		this.retornoSeguroOpcional = retornoSeguroOpcional;
	}

	public String getMsgErro() {
		return msgErro;
	}

	public void setMsgErro(String msgErro) {
		this.msgErro = msgErro;
	}

	public String getDescOrgaoRegulador() {
		return descOrgaoRegulador;
	}

	public void setDescOrgaoRegulador(String descOrgaoRegulador) {
		this.descOrgaoRegulador = descOrgaoRegulador;
	}

	public boolean isSeguroOpcional() {
		return isSeguroOpcional;
	}

	public void setSeguroOpcional(boolean isSeguroOpcional) {
		this.isSeguroOpcional = isSeguroOpcional;
	}
}
