/*
 * Serializable holder for one package sale, filled and read only through paired getters and
 * setters that store and return the given references with no validation, defaults or copying. The
 * per-fare entries live in lsItemCarritoTarifaVendaPacotes. getBoletoIds is the one method with
 * logic: it walks that list and gathers each entry's non-null boletoId. Payments occupy three
 * fixed ItemCarritoPacoteFormapago slots beside three valorFinalFp amounts, and nothing in this
 * class links a slot to its amount or checks them against total. Every getter hands back the live
 * object, so a caller that changes a returned list or payment item changes this sale as well.
 */
package com.lanbemex.ventaboletos.transporte.pacote.carrito;

import com.lanbemex.ventaboletos.transporte.pacote.DatosPagamentoPacote;
import com.lanbemex.ventaboletos.transporte.pacote.PacoteItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements Serializable, so writing an instance also writes every non-null referenced object.
 * Each such type must itself be Serializable, or writing fails with NotSerializableException.
 */
public class ItemCarritoPacote implements Serializable {
	
	/**
	 * Fixed at 1L; Java checks this value on deserialization, so changing it makes previously
	 * serialized instances fail to load.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long vendapacoteId;
	private Long pacoteId;
	private Integer empresaId;
	private Long enderecoApanheId;
	private Date datavenda;
	private Date datapacote;
	private String nomePacote;
	private String descPacote;
	/**
	 * subTotal, desconto and total are each set on their own; no method here computes total from
	 * the other two, so whoever fills them decides how they relate.
	 */
	private BigDecimal subTotal;
	private BigDecimal desconto;
	private BigDecimal total;
	private Long usuarioId;
	/**
	 * Set by the caller; nothing here derives it from the fare entries or from total.
	 */
	private BigDecimal totalPacoteSemPassagens;	
	private String numoperacion;
	private String nombempresa;
	private Integer marcaId;
	private Integer puntoVentaId;
	private Integer estacionId;
	
	/**
	 * Primitive, so it starts as false and can never be null, unlike indEncargoVenta below.
	 */
	private boolean noGenerarCaja;
	
	/**
	 * Boxed Boolean that stays null until set; unboxing getIndEncargoVenta() into a boolean or an
	 * if condition throws NullPointerException while it is null.
	 */
	private Boolean indEncargoVenta;
	
	/**
	 * May be null until set, and getBoletoIds tolerates that, but it dereferences every element,
	 * so the list must hold no null elements.
	 */
	private List<ItemCarritoTarifaVendaPacote> lsItemCarritoTarifaVendaPacotes;
	/**
	 * Up to three payment entries in fixed slots rather than a list; any slot may be null, and a
	 * fourth would need its own field and accessor pair here.
	 */
	private ItemCarritoPacoteFormapago itemCarritoPacoteFormapago1;
	private ItemCarritoPacoteFormapago itemCarritoPacoteFormapago2;
	private ItemCarritoPacoteFormapago itemCarritoPacoteFormapago3;	
	private ItemCarritoEnderecoApanhe itemCarritoEnderecoApanhe;
	private ItemCarritoClientePacote itemCarritoClientePacote;	
	private List<PacoteItem> pacoteItems;
	private List<DatosPagamentoPacote> dados; 	
	
	/**
	 * Amounts kept beside the three payment slots by number; this class neither copies them from
	 * nor compares them with each slot's valor.
	 */
	private BigDecimal valorFinalFp1;
	private BigDecimal valorFinalFp2;
	private BigDecimal valorFinalFp3;
	
	private String numOperacionTarjeta;
	
	private Integer origenId;
	private Integer destinoId;
	
	
	public Long getPacoteId() {
		return pacoteId;
	}
	public void setPacoteId(Long pacoteId) {
		this.pacoteId = pacoteId;
	}
	public Long getEnderecoApanheId() {
		return enderecoApanheId;
	}
	public void setEnderecoApanheId(Long enderecoApanheId) {
		this.enderecoApanheId = enderecoApanheId;
	}
	public Date getDatavenda() {
		return datavenda;
	}
	public void setDatavenda(Date datavenda) {
		this.datavenda = datavenda;
	}
	public Date getDatapacote() {
		return datapacote;
	}
	public void setDatapacote(Date datapacote) {
		this.datapacote = datapacote;
	}
	public List<ItemCarritoTarifaVendaPacote> getLsItemCarritoTarifaVendaPacotes() {
		return lsItemCarritoTarifaVendaPacotes;
	}
	public void setLsItemCarritoTarifaVendaPacotes(List<ItemCarritoTarifaVendaPacote> lsItemCarritoTarifaVendaPacotes) {
		this.lsItemCarritoTarifaVendaPacotes = lsItemCarritoTarifaVendaPacotes;
	}
	public ItemCarritoPacoteFormapago getItemCarritoPacoteFormapago1() {
		return itemCarritoPacoteFormapago1;
	}
	public void setItemCarritoPacoteFormapago1(ItemCarritoPacoteFormapago itemCarritoPacoteFormapago1) {
		this.itemCarritoPacoteFormapago1 = itemCarritoPacoteFormapago1;
	}
	public ItemCarritoPacoteFormapago getItemCarritoPacoteFormapago2() {
		return itemCarritoPacoteFormapago2;
	}
	public void setItemCarritoPacoteFormapago2(ItemCarritoPacoteFormapago itemCarritoPacoteFormapago2) {
		this.itemCarritoPacoteFormapago2 = itemCarritoPacoteFormapago2;
	}
	public ItemCarritoPacoteFormapago getItemCarritoPacoteFormapago3() {
		return itemCarritoPacoteFormapago3;
	}
	public void setItemCarritoPacoteFormapago3(ItemCarritoPacoteFormapago itemCarritoPacoteFormapago3) {
		this.itemCarritoPacoteFormapago3 = itemCarritoPacoteFormapago3;
	}
	public Long getVendapacoteId() {
		return vendapacoteId;
	}
	public void setVendapacoteId(Long vendapacoteId) {
		this.vendapacoteId = vendapacoteId;
	}
	public String getNomePacote() {
		return nomePacote;
	}
	public void setNomePacote(String nomePacote) {
		this.nomePacote = nomePacote;
	}
	public String getDescPacote() {
		return descPacote;
	}
	public void setDescPacote(String descPacote) {
		this.descPacote = descPacote;
	}
	public BigDecimal getSubTotal() {
		return subTotal;
	}
	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}
	public BigDecimal getDesconto() {
		return desconto;
	}
	public void setDesconto(BigDecimal desconto) {
		this.desconto = desconto;
	}
	public BigDecimal getTotal() {
		return total;
	}
	public void setTotal(BigDecimal total) {
		this.total = total;
	}
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public List<PacoteItem> getPacoteItems() {
		return pacoteItems;
	}
	public void setPacoteItems(List<PacoteItem> pacoteItems) {
		this.pacoteItems = pacoteItems;
	}
	public Long getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Long usuarioId) {
		this.usuarioId = usuarioId;
	}
	public BigDecimal getTotalPacoteSemPassagens() {
		return totalPacoteSemPassagens;
	}
	public void setTotalPacoteSemPassagens(BigDecimal totalPacoteSemPassagens) {
		this.totalPacoteSemPassagens = totalPacoteSemPassagens;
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
	public String getNumoperacion() {
		return numoperacion;
	}
	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}
	public String getNombempresa() {
		return nombempresa;
	}
	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}
	public ItemCarritoEnderecoApanhe getItemCarritoEnderecoApanhe() {
		return itemCarritoEnderecoApanhe;
	}
	public void setItemCarritoEnderecoApanhe(
			ItemCarritoEnderecoApanhe itemCarritoEnderecoApanhe) {
		this.itemCarritoEnderecoApanhe = itemCarritoEnderecoApanhe;
	}
	public ItemCarritoClientePacote getItemCarritoClientePacote() {
		return itemCarritoClientePacote;
	}
	public void setItemCarritoClientePacote(
			ItemCarritoClientePacote itemCarritoClientePacote) {
		this.itemCarritoClientePacote = itemCarritoClientePacote;
	}
	public Integer getMarcaId() {
		return marcaId;
	}
	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}
	public boolean isNoGenerarCaja() {
		return noGenerarCaja;
	}
	public void setNoGenerarCaja(boolean noGenerarCaja) {
		this.noGenerarCaja = noGenerarCaja;
	}
	public Boolean getIndEncargoVenta() {
		return indEncargoVenta;
	}
	public void setIndEncargoVenta(Boolean indEncargoVenta) {
		this.indEncargoVenta = indEncargoVenta;
	}
	public List<DatosPagamentoPacote> getDados() {
		return dados;
	}
	public void setDados(List<DatosPagamentoPacote> dados) {
		this.dados = dados;
	}
	public BigDecimal getValorFinalFp1() {
		return valorFinalFp1;
	}
	public void setValorFinalFp1(BigDecimal valorFinalFp1) {
		this.valorFinalFp1 = valorFinalFp1;
	}
	public BigDecimal getValorFinalFp2() {
		return valorFinalFp2;
	}
	public void setValorFinalFp2(BigDecimal valorFinalFp2) {
		this.valorFinalFp2 = valorFinalFp2;
	}
	public BigDecimal getValorFinalFp3() {
		return valorFinalFp3;
	}
	public void setValorFinalFp3(BigDecimal valorFinalFp3) {
		this.valorFinalFp3 = valorFinalFp3;
	}
	
	/**
	 * Builds a new ArrayList on every call, so adding to the result never changes this sale. A
	 * null fare list yields an empty list, and entries whose boletoId is null are skipped. The
	 * order follows the fare list and duplicates are kept: for boletoIds 10, null and 10 the
	 * result is [10, 10].
	 */
	public List<Long> getBoletoIds() {
		List<Long> boletos = new ArrayList<Long>();
		if(lsItemCarritoTarifaVendaPacotes != null) {
			for (ItemCarritoTarifaVendaPacote i : lsItemCarritoTarifaVendaPacotes) {
				if(i.getBoletoId() != null) {
					boletos.add(i.getBoletoId());
				}
			}
		}
		return boletos;
	}
	public String getNumOperacionTarjeta() {
		return numOperacionTarjeta;
	}
	public void setNumOperacionTarjeta(String numOperacionTarjeta) {
		this.numOperacionTarjeta = numOperacionTarjeta;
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
}
