/*
 * Builds the data for one cash-close report, one instance at a time, by collecting row objects
 * into many lists and keeping running totals for several of those lists. The add methods are the
 * paths that change the totals. Each one adds the row's quantities and amounts to the matching
 * totals, usually reading a null as zero, and then appends the row. The constructor sets most
 * lists to empty and most totals to zero, and the add and sum code depends on that. The set
 * methods replace a list or a total without recomputing anything. ordernarListas sorts the payment
 * lists by description, so it belongs after the last add and before the report is rendered.
 */
package com.lanbemex.ventaboletos.transporte.reportes.corte;

import com.lanbemex.ventaboletos.transporte.contacorrenteagencia.relatorio.ItemRelatorioBoletosCanceladosInvalidos;
import com.lanbemex.ventaboletos.transporte.contacorrenteagencia.relatorio.ItemRelatorioBoletosDevolvidosTrocados;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Lists marked with XStreamImplicit are written by XStream as repeated elements directly under
 * this object, with no wrapping collection element, each named by its itemFieldName. Fields
 * without the annotation are written as ordinary child elements.
 */
public class ItemReporteCorteAsesorEmpresaSCO {

	/**
	 * The header fields from here to fechaInicio are plain values set by the caller. No add or sum
	 * method reads them, and they stay null until set.
	 */
	private Long usuarioId;
	private String nombreUsuario;
	private String numCorte;
	private String numCorteAsesor;
	private String numCaja;
	private String cveUsuario;
	private String fechaActual;
	private String horaActual;
	private String descEmpresa;
	private Integer empresaId;
	private Integer turnoId;
	private String descTurno;
	private Date fecCorte;
	private Date fecHorRealCorte;
	/**
	 * Stays null until setQtdeVdaConexion or somarVdaConexion runs. The first somarVdaConexion
	 * call on a null value stores its argument instead of adding it.
	 */
	private Integer qtdeVdaConexion;
	private Date fechaInicio;
	
	// Separar Registros por Secciòn 
	@XStreamImplicit(itemFieldName = "lsTipoVendaReceita")
	private List<ItemReporteResumoOperacionSCO> lsTipoVendaReceita;
	/**
	 * The three resumo lists below each feed their own group of eight totals, covering quantity,
	 * fare, other fare, boarding tax, insurance, toll, others and total price. Only
	 * addResumoReceita, addResumoDespesa and addResumoNaoGeraCaixa keep a list and its totals in
	 * step.
	 */
	@XStreamImplicit(itemFieldName = "lsTipoVendaDespesa")
	private List<ItemReporteResumoOperacionSCO> lsTipoVendaDespesa;
	@XStreamImplicit(itemFieldName = "lsTipoVendaNaoGeraCaixa")
	private List<ItemReporteResumoOperacionSCO> lsTipoVendaNaoGeraCaixa;	
	@XStreamImplicit(itemFieldName = "lsItemMoviFinanceira")
	private List<ItemReporteMovFinSCO> lsItemMoviFinanceira;
	@XStreamImplicit(itemFieldName = "lsDetalleMoviFinanceira")
	private List<ItemReporteDetaMovFinSCO> lsDetalleMoviFinanceira;
	@XStreamImplicit(itemFieldName = "lsDetalleMoviFinanceiraFormaPagamento")
	private List<ItemReporteDetaMovFinSCO> lsDetalleMoviFinanceiraFormaPagamento;
	@XStreamImplicit(itemFieldName = "lsDetalleMoviFinanceiraFormaPagamentoDinheiro")
	private List<ItemReporteDetaMovFinSCO> lsDetalleMoviFinanceiraFormaPagamentoDinheiro;
	@XStreamImplicit(itemFieldName = "lsDetalhadoReceitaDespesa")
	private List<ItemReporteDetaMovFinSCO> lsDetalhadoReceitaDespesa;
	@XStreamImplicit(itemFieldName = "lsBoletos")
	private List<ItemReporteBoletosSCO> lsBoletos;	
	@XStreamImplicit(itemFieldName = "lsFormaPago")
	private List<ItemReporteFormaPagoSCO> lsFormaPago;
	@XStreamImplicit(itemFieldName = "lsFormaPagoDinheiro")
	private List<ItemReporteFormaPagoSCO> lsFormaPagoDinheiro;	
	@XStreamImplicit(itemFieldName = "lsCategoria")
	private List<ItemReporteResumoCategoriaSCO> lsCategoria;
	@XStreamImplicit(itemFieldName = "lsBoletosImpressaoPosterior")
	private List<ItemReporteBoletosSCO> lsBoletosImpressaoPosterior;
	@XStreamImplicit(itemFieldName = "lsOrdenesServicio")
	private List<ItemReporteOrdenServicioSCO> lsOrdenesServicio;
	@XStreamImplicit(itemFieldName = "lsBoletosNaoGeraCaixa")
	private List<ItemReporteBoletosSCO> lsBoletosNaoGeraCaixa;
	@XStreamImplicit(itemFieldName = "lsDetalleNoCajaOCD")
	private List<ItemReporteMovFinSCO> lsDetalleNoCajaOCD;
	/**
	 * The constructor does not create this list or the next four. Each stays null until its setter
	 * runs, except lsFormaPagoConexao, which addResumeFormaPagoConexao creates on first use.
	 */
	@XStreamImplicit(itemFieldName = "lsDetalleFechamento")
	private List<ItemFechamentoDiarioDetalles> lsDetalleFechamento;
	@XStreamImplicit(itemFieldName = "lsFormulariosFechamento")
	private List<ItemFechamentoDiarioFormularios> lsFormulariosFechamento;
	@XStreamImplicit(itemFieldName = "lsBoletosDevolvidosTrocados")
	private List<ItemRelatorioBoletosDevolvidosTrocados> lsBoletosDevolvidosTrocados;
	@XStreamImplicit(itemFieldName = "lsBoletosCancelados")
	private List<ItemRelatorioBoletosCanceladosInvalidos> lsBoletosCancelados;
	@XStreamImplicit(itemFieldName = "lsFormaPagoConexao")
	private List<ItemReporteFormaPagoSCO> lsFormaPagoConexao;
	@XStreamImplicit(itemFieldName = "lsFormaPagoID")
	private List<ItemReporteFormaPagoSCO> lsFormaPagoID;

	// Agrupar pelos "Totais" de cada Secciòn
	private Long totalLsTipoVendaReceitaCantidad;
	/**
	 * Every BigDecimal total in this block starts at BigDecimal.ZERO, and the matching private
	 * sumar helper accumulates into it with add. If a setter stores null here, the next add for
	 * that section throws a NullPointerException.
	 */
	private BigDecimal totalLsTipoVendaReceitaTarifa;
	private BigDecimal totalLsTipoVendaReceitaTarifaOutros;
	private BigDecimal totalLsTipoVendaReceitaTxEmbarque;
	private BigDecimal totalLsTipoVendaReceitaSeguro;
	private BigDecimal totalLsTipoVendaReceitaPedagio;
	private BigDecimal totalLsTipoVendaReceitaOutros;
	private BigDecimal totalLsTipoVendaReceitaPrecoTotal;
	
	private Long totalLsTipoVendaDespesaCantidad;
	private BigDecimal totalLsTipoVendaDespesaTarifa;
	private BigDecimal totalLsTipoVendaDespesaTarifaOutros;
	private BigDecimal totalLsTipoVendaDespesaTxEmbarque;
	private BigDecimal totalLsTipoVendaDespesaSeguro;
	private BigDecimal totalLsTipoVendaDespesaPedagio;
	private BigDecimal totalLsTipoVendaDespesaOutros;
	private BigDecimal totalLsTipoVendaDespesaPrecoTotal;

	
	private Long totalLsTipoVendaNaoGeraCaixaCantidad;
	private BigDecimal totalLsTipoVendaNaoGeraCaixaTarifa;
	private BigDecimal totalLsTipoVendaNaoGeraCaixaTarifaOutros;
	private BigDecimal totalLsTipoVendaNaoGeraCaixaTxEmbarque;
	private BigDecimal totalLsTipoVendaNaoGeraCaixaSeguro;
	private BigDecimal totalLsTipoVendaNaoGeraCaixaPedagio;
	private BigDecimal totalLsTipoVendaNaoGeraCaixaOutros;
	private BigDecimal totalLsTipoVendaNaoGeraCaixaPrecoTotal;

	
	/**
	 * These are updated only by addResumeFormaPago. addResumeFormaPagoDinheiro and
	 * addResumeFormaPagoID leave them alone.
	 */
	private Long totalLsFormaPagoCantidad;
	private BigDecimal totalLsFormaPagoImporte;

	/**
	 * The quantity here follows the sign of each row's amount, as worked out in
	 * addDetalleMovFinanceiraFormaPagamento. The amount total also receives the cash amounts from
	 * addDetalleMovFinanceiraFormaPagamentoDinheiro.
	 */
	private Long totalCantidadLsDetalleMoviFinanceiraFormaPagamento;
	private BigDecimal totalImporteLsDetalleMoviFinanceiraFormaPagamento;
	private BigDecimal totalImporteLsDetalleMoviFinanceiraFormaPagamentoDinheiro;
	/**
	 * This is independent of every list and changes only through addImporteTotalEfectivo or its
	 * setter.
	 */
	private BigDecimal importeTotalEfectivo;
	private BigDecimal totalLsFormaPagoDinheiroImporte;
	private Long totalLsCategoriaCantidad;
	private BigDecimal totalLsCategoriaImporte;
	private Long totalCantidadLsDetalleMoviFinanceira;
	private BigDecimal totalImporteLsDetalleMoviFinanceira;
	private Long totalCantidadLsMoviFinanceira;
	private BigDecimal totalImporteLsMoviFinanceira;
	/**
	 * The constructor does not initialise these two, so their getters return null until a setter
	 * runs.
	 */
	private BigDecimal importeCierre;
	private BigDecimal importeComissao;

	
	/**
	 * Most lists start empty and most totals start at zero, so the add methods can append to them
	 * and call BigDecimal.add without null checks. Fields left out here stay null.
	 */
	public ItemReporteCorteAsesorEmpresaSCO() {
		lsFormaPago = new ArrayList<ItemReporteFormaPagoSCO>();
		lsFormaPagoID = new ArrayList<ItemReporteFormaPagoSCO>();
		lsFormaPagoDinheiro = new ArrayList<ItemReporteFormaPagoSCO>();
		lsCategoria = new ArrayList<ItemReporteResumoCategoriaSCO>();
		lsDetalleMoviFinanceira = new ArrayList<ItemReporteDetaMovFinSCO>();
		lsDetalleMoviFinanceiraFormaPagamento = new ArrayList<ItemReporteDetaMovFinSCO>();
		lsDetalleMoviFinanceiraFormaPagamentoDinheiro = new ArrayList<ItemReporteDetaMovFinSCO>();
		lsDetalhadoReceitaDespesa = new ArrayList<ItemReporteDetaMovFinSCO>();
		lsItemMoviFinanceira = new ArrayList<ItemReporteMovFinSCO>();	
		lsBoletosImpressaoPosterior = new ArrayList<ItemReporteBoletosSCO>();
		// The initial capacity of zero only affects internal sizing. The list behaves like the
		// others and grows on the first add.
		lsOrdenesServicio = new ArrayList<ItemReporteOrdenServicioSCO>(0);
		lsDetalleNoCajaOCD = new ArrayList<ItemReporteMovFinSCO>();
		lsTipoVendaReceita = new ArrayList<ItemReporteResumoOperacionSCO>();
		lsTipoVendaDespesa = new ArrayList<ItemReporteResumoOperacionSCO>();
		lsTipoVendaNaoGeraCaixa = new ArrayList<ItemReporteResumoOperacionSCO>();
		lsBoletos = new ArrayList<ItemReporteBoletosSCO>();
		lsBoletosNaoGeraCaixa = new ArrayList<ItemReporteBoletosSCO>();
		
		// Counts start at 0L because the sumar helpers unbox them with a plain +, and a null field
		// would throw at that point.
		totalLsTipoVendaReceitaCantidad = 0L;
		totalLsTipoVendaReceitaTarifa = BigDecimal.ZERO;
		totalLsTipoVendaReceitaTarifaOutros = BigDecimal.ZERO;
		totalLsTipoVendaReceitaPrecoTotal = BigDecimal.ZERO;
		totalLsTipoVendaReceitaTxEmbarque = BigDecimal.ZERO;
		totalLsTipoVendaReceitaSeguro = BigDecimal.ZERO;
		totalLsTipoVendaReceitaPedagio = BigDecimal.ZERO;
		totalLsTipoVendaReceitaOutros = BigDecimal.ZERO;

		totalLsTipoVendaNaoGeraCaixaCantidad = 0L;
		totalLsTipoVendaNaoGeraCaixaTarifa = BigDecimal.ZERO;
		totalLsTipoVendaNaoGeraCaixaTarifaOutros = BigDecimal.ZERO;
		totalLsTipoVendaNaoGeraCaixaPrecoTotal = BigDecimal.ZERO;
		totalLsTipoVendaNaoGeraCaixaTxEmbarque = BigDecimal.ZERO;
		totalLsTipoVendaNaoGeraCaixaSeguro = BigDecimal.ZERO;
		totalLsTipoVendaNaoGeraCaixaPedagio = BigDecimal.ZERO;
		totalLsTipoVendaNaoGeraCaixaOutros = BigDecimal.ZERO;
		
		totalLsTipoVendaDespesaCantidad = 0L;
		totalLsTipoVendaDespesaTarifa = BigDecimal.ZERO;
		totalLsTipoVendaDespesaTarifaOutros = BigDecimal.ZERO;	
		totalLsTipoVendaDespesaPrecoTotal = BigDecimal.ZERO;
		totalLsTipoVendaDespesaTxEmbarque = BigDecimal.ZERO;
		totalLsTipoVendaDespesaSeguro = BigDecimal.ZERO;
		totalLsTipoVendaDespesaPedagio = BigDecimal.ZERO;
		totalLsTipoVendaDespesaOutros = BigDecimal.ZERO;
		
		totalCantidadLsDetalleMoviFinanceiraFormaPagamento = 0L;
		totalImporteLsDetalleMoviFinanceiraFormaPagamento = BigDecimal.ZERO;
		totalImporteLsDetalleMoviFinanceiraFormaPagamentoDinheiro = BigDecimal.ZERO;
		totalLsFormaPagoCantidad = 0L;
		totalLsFormaPagoImporte = BigDecimal.ZERO;
		importeTotalEfectivo = BigDecimal.ZERO;
		totalLsFormaPagoDinheiroImporte = BigDecimal.ZERO;
		totalLsCategoriaCantidad = 0L;
		totalLsCategoriaImporte = BigDecimal.ZERO;
		totalCantidadLsDetalleMoviFinanceira = 0L;
		totalImporteLsDetalleMoviFinanceira = BigDecimal.ZERO;
		totalCantidadLsMoviFinanceira = 0L;
		totalImporteLsMoviFinanceira = BigDecimal.ZERO;
	}
	
	/**
	 * The accessors up to setFecHorRealCorte only read and write their field.
	 */
	public Long getUsuarioId() {
		return usuarioId;
	}
	
	public void setUsuarioId(Long usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNombreUsuario() {
		return nombreUsuario;
	}

	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}

	public String getNumCorte() {
		return numCorte;
	}

	public void setNumCorte(String numCorte) {
		this.numCorte = numCorte;
	}

	public String getNumCaja() {
		return numCaja;
	}

	public void setNumCaja(String numCaja) {
		this.numCaja = numCaja;
	}
	
	public String getCveUsuario() {
		return cveUsuario;
	}

	public void setCveUsuario(String cveUsuario) {
		this.cveUsuario = cveUsuario;
	}

	public String getFechaActual() {
		return fechaActual;
	}

	public void setFechaActual(String fechaActual) {
		this.fechaActual = fechaActual;
	}

	public String getHoraActual() {
		return horaActual;
	}

	public void setHoraActual(String horaActual) {
		this.horaActual = horaActual;
	}
	
	public Date getFecHorRealCorte() {
		return fecHorRealCorte;
	}

	public void setFecHorRealCorte(Date fecHorRealCorte) {
		this.fecHorRealCorte = fecHorRealCorte;
	}

	// AQUI AÑSADIR LAS SUMAS DE LOS IMPORTES AUTOMATICAMENTE 
	
	public boolean addResumoReceita(ItemReporteResumoOperacionSCO e) {
		// Each component of e is summed before the row is appended, and a null component counts as
		// zero. For example, with rows whose precoTotal is 10.50 and then null,
		// totalLsTipoVendaReceitaPrecoTotal ends at 10.50 and the list holds two rows. A null e
		// throws before any total or the list changes. ArrayList.add always returns true.
		sumarTotalLsTipoVendaReceitaCantidad(e.getCantidad());
		sumarTotalLsTipoVendaReceitaPrecoTotal(e.getPrecoTotal());
		sumarTotalLsTipoVendaReceitaTarifa(e.getTarifa());
		sumarTotalLsTipoVendaReceitaTarifaOutros(e.getTarifaOutros());
		sumarTotalLsTipoVendaReceitaOutros(e.getOutros());	
		sumarTotalLsTipoVendaReceitaPedagio(e.getPedagio());	
		sumarTotalLsTipoVendaReceitaTxEmbarque(e.getTaxaEmbarque());	
		sumarTotalLsTipoVendaReceitaSeguro(e.getSeguro());	
		return lsTipoVendaReceita.add(e);
	}

	/**
	 * Follows the same steps as addResumoReceita, but writes to the NaoGeraCaixa totals and list.
	 * A row counts in one section only, the one whose add method receives it.
	 */
	public boolean addResumoNaoGeraCaixa(ItemReporteResumoOperacionSCO e) {
		sumarTotalLsTipoVendaNaoGeraCaixaCantidad(e.getCantidad());
		sumarTotalLsTipoVendaNaoGeraCaixaPrecoTotal(e.getPrecoTotal());
		sumarTotalLsTipoVendaNaoGeraCaixaTarifa(e.getTarifa());
		sumarTotalLsTipoVendaNaoGeraCaixaTarifaOutros(e.getTarifaOutros());
		sumarTotalLsTipoVendaNaoGeraCaixaOutros(e.getOutros());
		sumarTotalLsTipoVendaNaoGeraCaixaPedagio(e.getPedagio());
		sumarTotalLsTipoVendaNaoGeraCaixaTxEmbarque(e.getTaxaEmbarque());	
		sumarTotalLsTipoVendaNaoGeraCaixaSeguro(e.getSeguro());	
		return lsTipoVendaNaoGeraCaixa.add(e);
	}

	/**
	 * Writes to the Despesa totals in the same way. The amounts are added as given, so a negative
	 * value in a row lowers the section total.
	 */
	public boolean addResumoDespesa(ItemReporteResumoOperacionSCO e) {
		sumarTotalLsTipoVendaDespesaCantidad(e.getCantidad());
		sumarTotalLsTipoVendaDespesaPrecoTotal(e.getPrecoTotal());
		sumarTotalLsTipoVendaDespesaTarifa(e.getTarifa());	
		sumarTotalLsTipoVendaDespesaTarifaOutros(e.getTarifaOutros());	
		sumarTotalLsTipoVendaDespesaOutros(e.getOutros());	
		sumarTotalLsTipoVendaDespesaPedagio(e.getPedagio());	
		sumarTotalLsTipoVendaDespesaTxEmbarque(e.getTaxaEmbarque());	
		sumarTotalLsTipoVendaDespesaSeguro(e.getSeguro());	
		return lsTipoVendaDespesa.add(e);
	}
	
	/**
	 * This getter and the other list getters return the live list. Code that adds to it directly
	 * puts rows in the report without updating any total.
	 */
	public List<ItemReporteResumoOperacionSCO> getLsTipoVendaReceita() {
		return lsTipoVendaReceita;
	}

	public String getDescEmpresa() {
		return descEmpresa;
	}

	public void setDescEmpresa(String descEmpresa) {
		this.descEmpresa = descEmpresa;
	}

	public List<ItemReporteBoletosSCO> getLsBoletos() {
		return lsBoletos;
	}

	/**
	 * Appends without touching any total. If setLsBoletos has stored null, this call throws.
	 */
	public boolean addBoletos(ItemReporteBoletosSCO e) {
		return lsBoletos.add(e);
	}
	
	/**
	 * Replaces the list reference as given. The caller's list is used from then on, and later
	 * addBoletos calls go into it.
	 */
	public void setLsBoletos(List<ItemReporteBoletosSCO> lsBoleto) {
		this.lsBoletos = lsBoleto;
	}

	public List<ItemReporteResumoOperacionSCO> getLsTipoVendaDespesa() {
		return lsTipoVendaDespesa;
	}

	public List<ItemReporteFormaPagoSCO> getLsFormaPago() {
		return lsFormaPago;
	}

	public List<ItemReporteFormaPagoSCO> getLsFormaPagoDinheiro() {
		return lsFormaPagoDinheiro;
	}
	
	public void setLsFormaPagoDinheiro(List<ItemReporteFormaPagoSCO> lsFormaPagoDinheiro) {
		this.lsFormaPagoDinheiro = lsFormaPagoDinheiro;
	}

	/**
	 * The sold count goes through longValue before the helper's null check, so a row with a null
	 * count throws. A null amount is taken as zero. For example, rows with counts 2 and 3 and
	 * amounts 40 and 60 give a quantity of 5 and an amount of 100.
	 */
	public boolean addResumeFormaPago(ItemReporteFormaPagoSCO e) {
		sumarTotalLsFormaPagoCantidad(e.getTotalVendidos().longValue());
		sumarTotalLsFormaPagoImporte(e.getImporteTotalVenta());
		return lsFormaPago.add(e);
	}

	/**
	 * Appends to the ID list only. No total follows this list.
	 */
	public boolean addResumeFormaPagoID(ItemReporteFormaPagoSCO e) {
		return lsFormaPagoID.add(e);
	}
	
	/**
	 * A null amount adds zero, so repeated calls build a sum. For example, 30 then null then 20
	 * gives 50.
	 */
	public void addImporteTotalEfectivo(BigDecimal e) {
		sumarImporteTotalEfectivo(e);
	}
	
	/**
	 * Only the amount is summed, into totalLsFormaPagoDinheiroImporte. totalLsFormaPagoCantidad
	 * and totalLsFormaPagoImporte do not change.
	 */
	public boolean addResumeFormaPagoDinheiro(ItemReporteFormaPagoSCO e) {
		sumarTotalLsFormaPagoDinheiroImporte(e.getImporteTotalVenta());
		return lsFormaPagoDinheiro.add(e);
	}
	
	private void sumarTotalLsFormaPagoDinheiroImporte(BigDecimal importe) {
		totalLsFormaPagoDinheiroImporte = totalLsFormaPagoDinheiroImporte.add(
				importe ==null ? BigDecimal.ZERO: importe
			);		
	}
	
	public BigDecimal getTotalLsFormaPagoDinheiroImporte() {
		return totalLsFormaPagoDinheiroImporte;
	}
	
	/**
	 * Overwrites the accumulated cash total. Later addResumeFormaPagoDinheiro calls continue from
	 * this value, so it must not be null if more rows follow.
	 */
	public void setTotalLsFormaPagoDinheiroImporte(BigDecimal totalLsFormaPagoDinheiroImporte) {
		this.totalLsFormaPagoDinheiroImporte = totalLsFormaPagoDinheiroImporte;
	}
	
	/**
	 * The Long is unboxed and added, with null counting as 0. For example, a total of 3 with a
	 * null argument stays at 3, and with 2 it becomes 5. The private helpers below follow this
	 * pattern for their own field.
	 */
	private void sumarTotalLsTipoVendaReceitaCantidad(Long cantidad) {
		totalLsTipoVendaReceitaCantidad = totalLsTipoVendaReceitaCantidad 
				+ (cantidad ==null ? 0L: cantidad);
	}	
	
	/**
	 * BigDecimal.add keeps the larger scale of its two operands. Adding 1.5 to 0 gives 1.5, and
	 * adding 2.25 to that gives 3.75, with no rounding.
	 */
	private void sumarTotalLsTipoVendaReceitaTarifa(BigDecimal tarifa) {
		totalLsTipoVendaReceitaTarifa = totalLsTipoVendaReceitaTarifa.add(
				tarifa == null ? BigDecimal.ZERO : tarifa
			);			
	}

	private void sumarTotalLsTipoVendaReceitaTarifaOutros(BigDecimal tarifa) {
		totalLsTipoVendaReceitaTarifaOutros = totalLsTipoVendaReceitaTarifaOutros.add(
				tarifa == null ? BigDecimal.ZERO : tarifa
			);			
	}
	
	private void sumarTotalLsTipoVendaReceitaTxEmbarque(BigDecimal tx) {
		totalLsTipoVendaReceitaTxEmbarque = totalLsTipoVendaReceitaTxEmbarque.add(
				tx == null ? BigDecimal.ZERO : tx
			);			
	}
	
	private void sumarTotalLsTipoVendaReceitaSeguro(BigDecimal seguro) {
		totalLsTipoVendaReceitaSeguro = totalLsTipoVendaReceitaSeguro.add(
				seguro == null ? BigDecimal.ZERO : seguro
			);			
	}
	
	private void sumarTotalLsTipoVendaReceitaPedagio(BigDecimal pedagio) {
		totalLsTipoVendaReceitaPedagio = totalLsTipoVendaReceitaPedagio.add(
				pedagio == null ? BigDecimal.ZERO : pedagio
			);			
	}

	private void sumarTotalLsTipoVendaReceitaOutros(BigDecimal outros) {
		totalLsTipoVendaReceitaOutros = totalLsTipoVendaReceitaOutros.add(
				outros == null ? BigDecimal.ZERO : outros
			);			
	}
	
	private void sumarTotalLsTipoVendaReceitaPrecoTotal(BigDecimal precoTotal) {
		totalLsTipoVendaReceitaPrecoTotal = totalLsTipoVendaReceitaPrecoTotal.add(
				precoTotal == null ? BigDecimal.ZERO : precoTotal
			);			
	}
	
	private void sumarTotalLsTipoVendaNaoGeraCaixaCantidad(Long cantidad) {
		totalLsTipoVendaNaoGeraCaixaCantidad = totalLsTipoVendaNaoGeraCaixaCantidad 
				+ (cantidad ==null ? 0L: cantidad);
	}	
	
	private void sumarTotalLsTipoVendaNaoGeraCaixaTarifa(BigDecimal tarifa) {
		totalLsTipoVendaNaoGeraCaixaTarifa = totalLsTipoVendaNaoGeraCaixaTarifa.add(
				tarifa == null ? BigDecimal.ZERO : tarifa
			);			
	}

	private void sumarTotalLsTipoVendaNaoGeraCaixaTarifaOutros(BigDecimal tarifa) {
		totalLsTipoVendaNaoGeraCaixaTarifaOutros = totalLsTipoVendaNaoGeraCaixaTarifaOutros.add(
				tarifa == null ? BigDecimal.ZERO : tarifa
			);			
	}
	
	private void sumarTotalLsTipoVendaNaoGeraCaixaTxEmbarque(BigDecimal tx) {
		totalLsTipoVendaNaoGeraCaixaTxEmbarque = totalLsTipoVendaNaoGeraCaixaTxEmbarque.add(
				tx == null ? BigDecimal.ZERO : tx
			);			
	}

	private void sumarTotalLsTipoVendaNaoGeraCaixaSeguro(BigDecimal seguro) {
		totalLsTipoVendaNaoGeraCaixaSeguro = totalLsTipoVendaNaoGeraCaixaSeguro.add(
				seguro == null ? BigDecimal.ZERO : seguro
			);			
	}
	
	private void sumarTotalLsTipoVendaNaoGeraCaixaPedagio(BigDecimal pedagio) {
		totalLsTipoVendaNaoGeraCaixaPedagio = totalLsTipoVendaNaoGeraCaixaPedagio.add(
				pedagio == null ? BigDecimal.ZERO : pedagio
			);			
	}

	private void sumarTotalLsTipoVendaNaoGeraCaixaOutros(BigDecimal outros) {
		totalLsTipoVendaNaoGeraCaixaOutros = totalLsTipoVendaNaoGeraCaixaOutros.add(
				outros == null ? BigDecimal.ZERO : outros
			);			
	}
	
	private void sumarTotalLsTipoVendaNaoGeraCaixaPrecoTotal(BigDecimal precoTotal) {
		totalLsTipoVendaNaoGeraCaixaPrecoTotal = totalLsTipoVendaNaoGeraCaixaPrecoTotal.add(
				precoTotal == null ? BigDecimal.ZERO : precoTotal
			);			
	}
	
	private void sumarTotalLsTipoVendaDespesaCantidad(Long cantidad) {
		totalLsTipoVendaDespesaCantidad = totalLsTipoVendaDespesaCantidad 
				+ (cantidad ==null ? 0L: cantidad);
	}	
	
	private void sumarTotalLsTipoVendaDespesaTarifa(BigDecimal tarifa) {
		totalLsTipoVendaDespesaTarifa = totalLsTipoVendaDespesaTarifa.add(
				tarifa == null ? BigDecimal.ZERO : tarifa
			);			
	}

	private void sumarTotalLsTipoVendaDespesaTarifaOutros(BigDecimal tarifa) {
		totalLsTipoVendaDespesaTarifaOutros = totalLsTipoVendaDespesaTarifaOutros.add(
				tarifa == null ? BigDecimal.ZERO : tarifa
			);			
	}
	
	private void sumarTotalLsTipoVendaDespesaTxEmbarque(BigDecimal tx) {
		totalLsTipoVendaDespesaTxEmbarque = totalLsTipoVendaDespesaTxEmbarque.add(
				tx == null ? BigDecimal.ZERO : tx
			);			
	}
	
	private void sumarTotalLsTipoVendaDespesaSeguro(BigDecimal seguro) {
		totalLsTipoVendaDespesaSeguro = totalLsTipoVendaDespesaSeguro.add(
				seguro == null ? BigDecimal.ZERO : seguro
			);			
	}
	
	private void sumarTotalLsTipoVendaDespesaPedagio(BigDecimal pedagio) {
		totalLsTipoVendaDespesaPedagio = totalLsTipoVendaDespesaPedagio.add(
				pedagio == null ? BigDecimal.ZERO : pedagio
			);			
	}

	private void sumarTotalLsTipoVendaDespesaOutros(BigDecimal outros) {
		totalLsTipoVendaDespesaOutros = totalLsTipoVendaDespesaOutros.add(
				outros == null ? BigDecimal.ZERO : outros
			);			
	}
	
	private void sumarTotalLsTipoVendaDespesaPrecoTotal(BigDecimal precoTotal) {
		totalLsTipoVendaDespesaPrecoTotal = totalLsTipoVendaDespesaPrecoTotal.add(
				precoTotal == null ? BigDecimal.ZERO : precoTotal
			);			
	}
	
	/**
	 * This and the next helper are used only by addAllCategorias.
	 */
	private void sumarTotalLsCategoriaCantidad(Long cantidad) {
		totalLsCategoriaCantidad = totalLsCategoriaCantidad 
				+ (cantidad ==null ? 0L: cantidad);
	}
	
	private void sumarTotalLsCategoriaImporte(BigDecimal importe) {
		totalLsCategoriaImporte = totalLsCategoriaImporte.add(importe==null ? BigDecimal.ZERO: importe);
	}
	
	private void sumarTotalLsFormaPagoCantidad(Long cantidad) {
		totalLsFormaPagoCantidad = totalLsFormaPagoCantidad 
				+ (cantidad ==null ? 0L: cantidad);
	}
	
	private void sumarTotalLsFormaPagoImporte(BigDecimal importe) {
		totalLsFormaPagoImporte = totalLsFormaPagoImporte.add(importe==null ? BigDecimal.ZERO: importe);
	}
	
	private void sumarImporteTotalEfectivo(BigDecimal importe) {
		importeTotalEfectivo = importeTotalEfectivo.add(importe==null ? BigDecimal.ZERO: importe);
	}
	
	public Long getTotalLsTipoVendaReceitaCantidad() {
		return totalLsTipoVendaReceitaCantidad;
	}

	public BigDecimal getTotalLsTipoVendaReceitaTarifa() {
		return totalLsTipoVendaReceitaTarifa;
	}

	public BigDecimal getTotalLsTipoVendaReceitaPrecoTotal() {
		return totalLsTipoVendaReceitaPrecoTotal;
	}

	public Long getTotalLsTipoVendaDespesaCantidad() {
		return totalLsTipoVendaDespesaCantidad;
	}

	public BigDecimal getTotalLsTipoVendaDespesaTarifa() {
		return totalLsTipoVendaDespesaTarifa;
	}

	public BigDecimal getTotalLsTipoVendaDespesaPrecoTotal() {
		return totalLsTipoVendaDespesaPrecoTotal;
	}

	public List<ItemReporteResumoCategoriaSCO> getLsCategoria() {
		return lsCategoria;
	}

	public BigDecimal getTotalLsTipoVendaReceitaTxEmbarque() {
		return totalLsTipoVendaReceitaTxEmbarque;
	}

	public BigDecimal getTotalLsTipoVendaReceitaSeguro() {
		return totalLsTipoVendaReceitaSeguro;
	}

	public BigDecimal getTotalLsTipoVendaReceitaPedagio() {
		return totalLsTipoVendaReceitaPedagio;
	}

	public BigDecimal getTotalLsTipoVendaReceitaOutros() {
		return totalLsTipoVendaReceitaOutros;
	}

	public BigDecimal getTotalLsTipoVendaDespesaTxEmbarque() {
		return totalLsTipoVendaDespesaTxEmbarque;
	}

	public BigDecimal getTotalLsTipoVendaDespesaSeguro() {
		return totalLsTipoVendaDespesaSeguro;
	}

	public BigDecimal getTotalLsTipoVendaDespesaPedagio() {
		return totalLsTipoVendaDespesaPedagio;
	}

	public BigDecimal getTotalLsTipoVendaDespesaOutros() {
		return totalLsTipoVendaDespesaOutros;
	}

	/**
	 * All totals are summed before the whole collection is appended. A category with a null
	 * cantidad throws in longValue. When that happens partway through, the earlier items' amounts
	 * are already in the totals but no item has been added to the list. For example, categories
	 * with cantidad 2 and 3 and importeTotal 20 and null give totals of 5 and 20.
	 */
	public boolean addAllCategorias(Collection<? extends ItemReporteResumoCategoriaSCO> c) {
		for (ItemReporteResumoCategoriaSCO i : c) {
			sumarTotalLsCategoriaCantidad(i.getCantidad().longValue());
			sumarTotalLsCategoriaImporte(i.getImporteTotal());
		}
		return lsCategoria.addAll(c);
	}

	public Long getTotalLsFormaPagoCantidad() {
		return totalLsFormaPagoCantidad;
	}

	public BigDecimal getTotalLsFormaPagoImporte() {
		return totalLsFormaPagoImporte;
	}

	public BigDecimal getImporteTotalEfectivo() {
		return importeTotalEfectivo;
	}
	
	public void setImporteTotalEfectivo(BigDecimal importeTotalEfectivo) {
		this.importeTotalEfectivo = importeTotalEfectivo;
	}
	
	public Long getTotalLsCategoriaCantidad() {
		return totalLsCategoriaCantidad;
	}

	public BigDecimal getTotalLsCategoriaImporte() {
		return totalLsCategoriaImporte;
	}
	
	/**
	 * This method has no null guard. The row's cantidad and importeTotal must both be non-null,
	 * otherwise intValue or BigDecimal.add throws before the row is appended.
	 */
	public boolean addItemMoviFinanceira(ItemReporteMovFinSCO ir) {
		totalCantidadLsMoviFinanceira = totalCantidadLsMoviFinanceira + ir.getCantidad().intValue();
		totalImporteLsMoviFinanceira = totalImporteLsMoviFinanceira.add(ir.getImporteTotal());
		return lsItemMoviFinanceira.add(ir);
	}

	public List<ItemReporteMovFinSCO> getLsItemMoviFinanceira() {
		return lsItemMoviFinanceira;
	}

	/**
	 * Null quantity and null amount both count as zero here, so a row with neither still goes into
	 * the list and leaves both totals unchanged.
	 */
	public boolean addDetalleMovFinanceira(ItemReporteDetaMovFinSCO e) {
		totalCantidadLsDetalleMoviFinanceira = totalCantidadLsDetalleMoviFinanceira
				+ (e.getCantidad() == null ? 0L : e.getCantidad());
		totalImporteLsDetalleMoviFinanceira = totalImporteLsDetalleMoviFinanceira.add(e.getImporteTotal() == null ? BigDecimal.ZERO : e.getImporteTotal());
		return lsDetalleMoviFinanceira.add(e);
	}

	public List<ItemReporteDetaMovFinSCO> getLsDetalleMoviFinanceira() {
		return lsDetalleMoviFinanceira;
	}

	/**
	 * The amount is always added, so a negative amount reduces the total. A null amount adds zero
	 * and is then handled like a positive one.
	 */
	public boolean addDetalleMovFinanceiraFormaPagamento(ItemReporteDetaMovFinSCO e) {
		totalImporteLsDetalleMoviFinanceiraFormaPagamento = 
				totalImporteLsDetalleMoviFinanceiraFormaPagamento.add(e.getImporteTotal() == null ? BigDecimal.ZERO : e.getImporteTotal());
		// negative amounts subtract their quantity from the total
		if (e.getImporteTotal() != null && e.getImporteTotal().compareTo(BigDecimal.ZERO) < 0)
			totalCantidadLsDetalleMoviFinanceiraFormaPagamento =totalCantidadLsDetalleMoviFinanceiraFormaPagamento
					- (e.getCantidad() == null ? 0L : e.getCantidad());
		else
			totalCantidadLsDetalleMoviFinanceiraFormaPagamento =totalCantidadLsDetalleMoviFinanceiraFormaPagamento
				+ (e.getCantidad() == null ? 0L : e.getCantidad());
		
		// For example, rows (3, 30.00) and (1, -10.00) give a quantity of 2 and an amount of
		// 20.00. A zero amount counts as non-negative, so its quantity is added.
		return lsDetalleMoviFinanceiraFormaPagamento.add(e);
	}

	public List<ItemReporteDetaMovFinSCO> getLsDetalleMoviFinanceiraFormaPagamento() {
		return lsDetalleMoviFinanceiraFormaPagamento;
	}
	
	public void setLsDetalleMoviFinanceiraFormaPagamento(List<ItemReporteDetaMovFinSCO> lsDetalleMoviFinanceiraFormaPagamento) {
		this.lsDetalleMoviFinanceiraFormaPagamento = lsDetalleMoviFinanceiraFormaPagamento;
	}
	
	/**
	 * Returns nothing, unlike the other add methods. The quantity totals are left untouched, and
	 * the amount goes into both the cash total and the general payment total.
	 */
	public void addDetalleMovFinanceiraFormaPagamentoDinheiro(ItemReporteDetaMovFinSCO e) {		
		totalImporteLsDetalleMoviFinanceiraFormaPagamentoDinheiro = 
				totalImporteLsDetalleMoviFinanceiraFormaPagamentoDinheiro.add(e.getImporteTotal() == null ? BigDecimal.ZERO : e.getImporteTotal());
		
		// cash entries are accumulated into a single item
		if (lsDetalleMoviFinanceiraFormaPagamentoDinheiro.isEmpty())
			lsDetalleMoviFinanceiraFormaPagamentoDinheiro.add(e);
		else {
			// The kept item is the object passed on the first call, so that caller's object is
			// changed by later calls. Its description and quantity stay those of the first entry.
			// If its importeTotal is null, this addition throws.
			ItemReporteDetaMovFinSCO item = lsDetalleMoviFinanceiraFormaPagamentoDinheiro.get(0);			
			item.setImporteTotal(item.getImporteTotal().add(e.getImporteTotal() == null ? BigDecimal.ZERO : e.getImporteTotal()));
		}
		// The general payment total takes the cash amount even though the row never enters
		// lsDetalleMoviFinanceiraFormaPagamento. For example, cash amounts of 50, 20 and null
		// leave one item of 70, a cash total of 70, and a general total 70 higher.
		totalImporteLsDetalleMoviFinanceiraFormaPagamento =
				totalImporteLsDetalleMoviFinanceiraFormaPagamento.add(e.getImporteTotal() == null ? BigDecimal.ZERO : e.getImporteTotal()); 
	}
	
	public Long getTotalCantidadLsDetalleMoviFinanceira() {
		return totalCantidadLsDetalleMoviFinanceira;
	}

	public BigDecimal getTotalImporteLsDetalleMoviFinanceira() {
		return totalImporteLsDetalleMoviFinanceira;
	}

	public Long getTotalCantidadLsMoviFinanceira() {
		return totalCantidadLsMoviFinanceira;
	}
	
	public BigDecimal getTotalImporteLsMoviFinanceira() {
		return totalImporteLsMoviFinanceira;
	}
	
	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	
	public BigDecimal getImporteCierre() {
		return importeCierre;
	}

	public void setImporteCierre(BigDecimal importeCierre) {
		this.importeCierre = importeCierre;
	}
	
	public Integer getTurnoId() {
		return turnoId;
	}

	public void setTurnoId(Integer turnoId) {
		this.turnoId = turnoId;
	}

	public String getDescTurno() {
		return descTurno;
	}

	public void setDescTurno(String descTurno) {
		this.descTurno = descTurno;
	}
	
	public Date getFecCorte() {
		return fecCorte;
	}

	public void setFecCorte(Date fecCorte) {
		this.fecCorte = fecCorte;
	}

	public List<ItemReporteDetaMovFinSCO> getLsDetalhadoReceitaDespesa() {
		return lsDetalhadoReceitaDespesa;
	}

	public void setLsDetalhadoReceitaDespesa(
			List<ItemReporteDetaMovFinSCO> lsDetalhadoReceitaDespesa) {
		this.lsDetalhadoReceitaDespesa = lsDetalhadoReceitaDespesa;
	}

	public BigDecimal getTotalImporteLsDetalleMoviFinanceiraFormaPagamento() {
		return totalImporteLsDetalleMoviFinanceiraFormaPagamento;
	}

	/**
	 * Overwrites the accumulated value. The add methods keep adding to whatever is stored here.
	 */
	public void setTotalImporteLsDetalleMoviFinanceiraFormaPagamento(BigDecimal totalImporteLsDetalleMoviFinanceiraFormaPagamento) {
		this.totalImporteLsDetalleMoviFinanceiraFormaPagamento = totalImporteLsDetalleMoviFinanceiraFormaPagamento;
	}

	public Long getTotalCantidadLsDetalleMoviFinanceiraFormaPagamento() {
		return totalCantidadLsDetalleMoviFinanceiraFormaPagamento;
	}

	public void setTotalCantidadLsDetalleMoviFinanceiraFormaPagamento(Long totalCantidadLsDetalleMoviFinanceiraFormaPagamento) {
		this.totalCantidadLsDetalleMoviFinanceiraFormaPagamento = totalCantidadLsDetalleMoviFinanceiraFormaPagamento;
	}

	public List<ItemReporteDetaMovFinSCO> getLsDetalleMoviFinanceiraFormaPagamentoDinheiro() {
		return lsDetalleMoviFinanceiraFormaPagamentoDinheiro;
	}
	
	public void setLsDetalleMoviFinanceiraFormaPagamentoDinheiro(List<ItemReporteDetaMovFinSCO> lsDetalleMoviFinanceiraFormaPagamentoDinheiro) {
		this.lsDetalleMoviFinanceiraFormaPagamentoDinheiro = lsDetalleMoviFinanceiraFormaPagamentoDinheiro;
	}

	public List<ItemReporteBoletosSCO> getLsBoletosImpressaoPosterior() {
		return lsBoletosImpressaoPosterior;
	}

	public void setLsBoletosImpressaoPosterior(
			List<ItemReporteBoletosSCO> lsBoletosImpressaoPosterior) {
		this.lsBoletosImpressaoPosterior = lsBoletosImpressaoPosterior;
	}

	/**
	 * Appends without totals. If the setter has stored null, this call throws.
	 */
	public void addBoletosImpressaoPosterior(
			ItemReporteBoletosSCO itemBoletosImpressaoPosterior) {
		this.lsBoletosImpressaoPosterior.add(itemBoletosImpressaoPosterior);
	}

	public List<ItemReporteOrdenServicioSCO> getLsOrdenesServicio() {
		return lsOrdenesServicio;
	}

	public void setLsOrdenesServicio(
			List<ItemReporteOrdenServicioSCO> lsOrdenesServicio) {
		this.lsOrdenesServicio = lsOrdenesServicio;
	}

	/**
	 * Same rules as addBoletosImpressaoPosterior. This list is also created empty in the
	 * constructor.
	 */
	public void addOrdenServicio(
			ItemReporteOrdenServicioSCO itemOrdenServicio) {
		this.lsOrdenesServicio.add(itemOrdenServicio);
	}

	public List<ItemReporteMovFinSCO> getLsDetalleNoCajaOCD() {
		return lsDetalleNoCajaOCD;
	}

	public void setLsDetalleNoCajaOCD(List<ItemReporteMovFinSCO> lsDetalleNoCajaOCD) {
		this.lsDetalleNoCajaOCD = lsDetalleNoCajaOCD;
	}

	public BigDecimal getTotalImporteLsDetalleMoviFinanceiraFormaPagamentoDinheiro() {
		return totalImporteLsDetalleMoviFinanceiraFormaPagamentoDinheiro;
	}

	public void setTotalImporteLsDetalleMoviFinanceiraFormaPagamentoDinheiro(BigDecimal totalImporteLsDetalleMoviFinanceiraFormaPagamentoDinheiro) {
		this.totalImporteLsDetalleMoviFinanceiraFormaPagamentoDinheiro = totalImporteLsDetalleMoviFinanceiraFormaPagamentoDinheiro;
	}

	public BigDecimal getTotalLsTipoVendaReceitaTarifaOutros() {
		return totalLsTipoVendaReceitaTarifaOutros;
	}
	
	/**
	 * The setters in this block replace a section total directly. Any list already filled is not
	 * re-summed, so the total and its rows can disagree.
	 */
	public void setTotalLsTipoVendaReceitaTarifaOutros(
			BigDecimal totalLsTipoVendaReceitaTarifaOutros) {
		this.totalLsTipoVendaReceitaTarifaOutros = totalLsTipoVendaReceitaTarifaOutros;
	}
	
	public BigDecimal getTotalLsTipoVendaDespesaTarifaOutros() {
		return totalLsTipoVendaDespesaTarifaOutros;
	}

	public void setTotalLsTipoVendaDespesaTarifaOutros(
			BigDecimal totalLsTipoVendaDespesaTarifaOutros) {
		this.totalLsTipoVendaDespesaTarifaOutros = totalLsTipoVendaDespesaTarifaOutros;
	}

	public List<ItemFechamentoDiarioDetalles> getLsDetalleFechamento() {
		return lsDetalleFechamento;
	}

	public void setLsDetalleFechamento(
			List<ItemFechamentoDiarioDetalles> lsDetalleFechamento) {
		this.lsDetalleFechamento = lsDetalleFechamento;
	}

	public List<ItemFechamentoDiarioFormularios> getLsFormulariosFechamento() {
		return lsFormulariosFechamento;
	}

	public void setLsFormulariosFechamento(
			List<ItemFechamentoDiarioFormularios> lsFormulariosFechamento) {
		this.lsFormulariosFechamento = lsFormulariosFechamento;
	}
	
	public List<ItemReporteResumoOperacionSCO> getLsTipoVendaNaoGeraCaixa() {
		return lsTipoVendaNaoGeraCaixa;
	}

	public void setLsTipoVendaNaoGeraCaixa(
			List<ItemReporteResumoOperacionSCO> lsTipoVendaNaoGeraCaixa) {
		this.lsTipoVendaNaoGeraCaixa = lsTipoVendaNaoGeraCaixa;
	}

	public Long getTotalLsTipoVendaNaoGeraCaixaCantidad() {
		return totalLsTipoVendaNaoGeraCaixaCantidad;
	}

	/**
	 * If null is stored here, the next addResumoNaoGeraCaixa throws when it unboxes the count.
	 */
	public void setTotalLsTipoVendaNaoGeraCaixaCantidad(
			Long totalLsTipoVendaNaoGeraCaixaCantidad) {
		this.totalLsTipoVendaNaoGeraCaixaCantidad = totalLsTipoVendaNaoGeraCaixaCantidad;
	}

	public BigDecimal getTotalLsTipoVendaNaoGeraCaixaTarifa() {
		return totalLsTipoVendaNaoGeraCaixaTarifa;
	}

	public void setTotalLsTipoVendaNaoGeraCaixaTarifa(
			BigDecimal totalLsTipoVendaNaoGeraCaixaTarifa) {
		this.totalLsTipoVendaNaoGeraCaixaTarifa = totalLsTipoVendaNaoGeraCaixaTarifa;
	}

	public BigDecimal getTotalLsTipoVendaNaoGeraCaixaTarifaOutros() {
		return totalLsTipoVendaNaoGeraCaixaTarifaOutros;
	}

	public void setTotalLsTipoVendaNaoGeraCaixaTarifaOutros(
			BigDecimal totalLsTipoVendaNaoGeraCaixaTarifaOutros) {
		this.totalLsTipoVendaNaoGeraCaixaTarifaOutros = totalLsTipoVendaNaoGeraCaixaTarifaOutros;
	}

	public BigDecimal getTotalLsTipoVendaNaoGeraCaixaTxEmbarque() {
		return totalLsTipoVendaNaoGeraCaixaTxEmbarque;
	}

	public void setTotalLsTipoVendaNaoGeraCaixaTxEmbarque(
			BigDecimal totalLsTipoVendaNaoGeraCaixaTxEmbarque) {
		this.totalLsTipoVendaNaoGeraCaixaTxEmbarque = totalLsTipoVendaNaoGeraCaixaTxEmbarque;
	}

	public BigDecimal getTotalLsTipoVendaNaoGeraCaixaSeguro() {
		return totalLsTipoVendaNaoGeraCaixaSeguro;
	}

	public void setTotalLsTipoVendaNaoGeraCaixaSeguro(
			BigDecimal totalLsTipoVendaNaoGeraCaixaSeguro) {
		this.totalLsTipoVendaNaoGeraCaixaSeguro = totalLsTipoVendaNaoGeraCaixaSeguro;
	}

	public BigDecimal getTotalLsTipoVendaNaoGeraCaixaPedagio() {
		return totalLsTipoVendaNaoGeraCaixaPedagio;
	}

	public void setTotalLsTipoVendaNaoGeraCaixaPedagio(
			BigDecimal totalLsTipoVendaNaoGeraCaixaPedagio) {
		this.totalLsTipoVendaNaoGeraCaixaPedagio = totalLsTipoVendaNaoGeraCaixaPedagio;
	}

	public BigDecimal getTotalLsTipoVendaNaoGeraCaixaOutros() {
		return totalLsTipoVendaNaoGeraCaixaOutros;
	}

	public void setTotalLsTipoVendaNaoGeraCaixaOutros(
			BigDecimal totalLsTipoVendaNaoGeraCaixaOutros) {
		this.totalLsTipoVendaNaoGeraCaixaOutros = totalLsTipoVendaNaoGeraCaixaOutros;
	}

	public BigDecimal getTotalLsTipoVendaNaoGeraCaixaPrecoTotal() {
		return totalLsTipoVendaNaoGeraCaixaPrecoTotal;
	}

	public void setTotalLsTipoVendaNaoGeraCaixaPrecoTotal(
			BigDecimal totalLsTipoVendaNaoGeraCaixaPrecoTotal) {
		this.totalLsTipoVendaNaoGeraCaixaPrecoTotal = totalLsTipoVendaNaoGeraCaixaPrecoTotal;
	}

	public List<ItemRelatorioBoletosDevolvidosTrocados> getLsBoletosDevolvidosTrocados() {
		return lsBoletosDevolvidosTrocados;
	}

	public void setLsBoletosDevolvidosTrocados(
			List<ItemRelatorioBoletosDevolvidosTrocados> lsBoletosDevolvidosTrocados) {
		this.lsBoletosDevolvidosTrocados = lsBoletosDevolvidosTrocados;
	}

	public List<ItemRelatorioBoletosCanceladosInvalidos> getLsBoletosCancelados() {
		return lsBoletosCancelados;
	}

	public void setLsBoletosCancelados(
			List<ItemRelatorioBoletosCanceladosInvalidos> lsBoletosCancelados) {
		this.lsBoletosCancelados = lsBoletosCancelados;
	}

	/**
	 * This is the only public way to sort. Call it after the payment rows are added, because later
	 * adds append at the end of the list and are not sorted.
	 */
	public void ordernarListas(){
		ordernarFormpagamento();
	}

	/**
	 * Each list is skipped when null. A row whose description is null makes the comparator throw.
	 * Sorting ignores case, and Collections.sort is stable, so equal descriptions keep their
	 * insertion order. For example, dinheiro and Cartao sort as Cartao, dinheiro.
	 */
	private void ordernarFormpagamento() {
		 if(getLsDetalleMoviFinanceiraFormaPagamento() != null ){
			   Collections.sort(getLsDetalleMoviFinanceiraFormaPagamento(), new Comparator<ItemReporteDetaMovFinSCO>() {
			       public int compare(ItemReporteDetaMovFinSCO o1,
			    		   ItemReporteDetaMovFinSCO o2) {
			    	   return o1.getDescFormaPago().compareToIgnoreCase(o2.getDescFormaPago());
			       }
			   });
		   }
		 // addDetalleMovFinanceiraFormaPagamentoDinheiro keeps this list at one item. The sort
		 // only reorders anything after the setter has supplied a longer list.
		 if(getLsDetalleMoviFinanceiraFormaPagamentoDinheiro() != null){
			   Collections.sort(getLsDetalleMoviFinanceiraFormaPagamentoDinheiro(), new Comparator<ItemReporteDetaMovFinSCO>() {
			       public int compare(ItemReporteDetaMovFinSCO o1,
			    		   ItemReporteDetaMovFinSCO o2) {
			    	   return o1.getDescFormaPago().compareToIgnoreCase(o2.getDescFormaPago());
			       }
			   });
		   }
		 // Rows are compared by getDescripcionFormaPago, and the same case-insensitive rule
		 // applies.
		 if(getLsFormaPago()!=null){
			   Collections.sort(getLsFormaPago(), new Comparator<ItemReporteFormaPagoSCO>() {
			       public int compare(ItemReporteFormaPagoSCO o1,
			    		   ItemReporteFormaPagoSCO o2) {
			    	   return o1.getDescripcionFormaPago().compareToIgnoreCase(o2.getDescripcionFormaPago());
			       }
			   });
		   }
		 // Sorts the cash list from addResumeFormaPagoDinheiro. That list is separate from the
		 // cash detail list sorted above.
		 if(getLsFormaPagoDinheiro()!=null){
			   Collections.sort(getLsFormaPagoDinheiro(), new Comparator<ItemReporteFormaPagoSCO>() {
			       public int compare(ItemReporteFormaPagoSCO o1,
			    		   ItemReporteFormaPagoSCO o2) {
			    	   return o1.getDescripcionFormaPago().compareToIgnoreCase(o2.getDescripcionFormaPago());
			       }
			   });
		   }
	}

	public List<ItemReporteBoletosSCO> getLsBoletosNaoGeraCaixa() {
		return lsBoletosNaoGeraCaixa;
	}

	public void setLsBoletosNaoGeraCaixa(
			List<ItemReporteBoletosSCO> lsBoletosNaoGeraCaixa) {
		this.lsBoletosNaoGeraCaixa = lsBoletosNaoGeraCaixa;
	}

	/**
	 * Appends without totals. If the setter has stored null, this call throws.
	 */
	public boolean addBoletosNaoGeraCaixa(ItemReporteBoletosSCO e) {
		return this.lsBoletosNaoGeraCaixa.add(e);
	}

	public String getNumCorteAsesor() {
		return numCorteAsesor;
	}

	public void setNumCorteAsesor(String numCorteAsesor) {
		this.numCorteAsesor = numCorteAsesor;
	}

	public BigDecimal getImporteComissao() {
		return importeComissao;
	}

	public void setImporteComissao(BigDecimal importeComissao) {
		this.importeComissao = importeComissao;
	}

	/**
	 * Returns null until addResumeFormaPagoConexao runs once, because this list has no setter and
	 * the constructor does not create it.
	 */
	public List<ItemReporteFormaPagoSCO> getLsFormaPagoConexao() {
		return lsFormaPagoConexao;
	}

	/**
	 * The list is created on the first call and reused after that. No total is kept for it.
	 */
	public boolean addResumeFormaPagoConexao(ItemReporteFormaPagoSCO e) {
		if (lsFormaPagoConexao == null)
			lsFormaPagoConexao = new ArrayList<ItemReporteFormaPagoSCO>();
		
		return lsFormaPagoConexao.add(e);
	}

	public Integer getQtdeVdaConexion() {
		return qtdeVdaConexion;
	}

	public void setQtdeVdaConexion(Integer qtdeVdaConexion) {
		this.qtdeVdaConexion = qtdeVdaConexion;
	}
	
	/**
	 * When no value is set yet, qtde becomes the starting value. Once a value exists, each call
	 * adds qtde to it.
	 */
	public void somarVdaConexion(int qtde) {
		// For example, starting from null, calls with 2 and then 3 leave 5. A negative argument
		// lowers the stored count.
		if (this.qtdeVdaConexion == null)
			this.qtdeVdaConexion = qtde;
		else
			this.qtdeVdaConexion = this.qtdeVdaConexion + qtde;
	}

	/**
	 * This list has no setter, so addResumeFormaPagoID is the only way to fill it apart from
	 * changing the returned list directly.
	 */
	public List<ItemReporteFormaPagoSCO> getLsFormaPagoID() {
		return lsFormaPagoID;
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}
}
