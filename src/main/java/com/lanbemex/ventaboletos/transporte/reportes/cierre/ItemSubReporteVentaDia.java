/*
 * Holds the figures for one day-sales closing report as a serializable bean that report code fills
 * through setters and reads through getters. Most amounts come in groups of four BigDecimal fields
 * with oro, roja, blanca and total suffixes, and all of them start at zero. For the sob, fal, req,
 * depcam and amomor groups, the total getter adds the three other fields on each call. Every other
 * total holds only what its setter last stored, or zero if it was never set. Three lists of detail
 * rows, which start empty, sit beside the header strings numCierre, fechaCorte, fechaActual,
 * horaActual and oficina, and no method here validates, rounds or formats any value.
 */
package com.lanbemex.ventaboletos.transporte.reportes.cierre;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance has empty lists, zero
 * amounts and null strings until its setters are called.
 */
public class ItemSubReporteVentaDia implements Serializable {
	
	/**
	 * Fixed at 1 so that serialized instances stay readable after recompiling; if it changes,
	 * reading an older serialized form fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each list starts as its own empty ArrayList, so the list getters never return null unless a
	 * setter was given null.
	 */
	private List<ItemReporteEfectivoEmpresa> listaEfectivoEmpresa= new ArrayList<>();
	private List<ItemSubReporteIngresosDia> listaVentaDia = new ArrayList<>();
	private List<ItemSubReporteEfeOtros> listaEfeOtros = new ArrayList<>();
	/**
	 * The header strings have no default and stay null until set; nothing here parses them, so
	 * their format is whatever the caller stores.
	 */
	private String numCierre;
	private String fechaCorte;
	private String fechaActual;
	private String horaActual;
	/**
	 * Amounts start at BigDecimal.ZERO so an untouched group reads as zero; creditooro,
	 * creditoroja and creditoblanca are never summed into creditototal here, which changes only
	 * through its own setter.
	 */
	private BigDecimal creditooro=BigDecimal.ZERO;
	private BigDecimal creditoroja=BigDecimal.ZERO;
	private BigDecimal creditoblanca=BigDecimal.ZERO;
	private BigDecimal creditototal=BigDecimal.ZERO;
	
	private BigDecimal ordpasoro=BigDecimal.ZERO;
	private BigDecimal ordpasroja=BigDecimal.ZERO;
	private BigDecimal ordpasblanca=BigDecimal.ZERO;
	private BigDecimal ordpastotal=BigDecimal.ZERO;
	
	private BigDecimal ventaqoro=BigDecimal.ZERO;
	private BigDecimal ventaqroja=BigDecimal.ZERO;
	private BigDecimal ventaqblanca=BigDecimal.ZERO;
	private BigDecimal ventaqtotal=BigDecimal.ZERO;
	
	private BigDecimal ventadocoro=BigDecimal.ZERO;
	private BigDecimal ventadocroja=BigDecimal.ZERO;
	private BigDecimal ventadocblanca=BigDecimal.ZERO;
	private BigDecimal ventadoctotal=BigDecimal.ZERO;

	private BigDecimal vanmanoro=BigDecimal.ZERO;
	private BigDecimal vanmanroja=BigDecimal.ZERO;
	private BigDecimal vanmanblanca=BigDecimal.ZERO;
	private BigDecimal vanmantotal=BigDecimal.ZERO;
	
	private BigDecimal canoro=BigDecimal.ZERO;
	private BigDecimal canroja=BigDecimal.ZERO;
	private BigDecimal canblanca=BigDecimal.ZERO;
	private BigDecimal cantotal=BigDecimal.ZERO;
	
	private BigDecimal candocoro=BigDecimal.ZERO;
	private BigDecimal candocroja=BigDecimal.ZERO;
	private BigDecimal candocblanca=BigDecimal.ZERO;
	private BigDecimal candoctotal=BigDecimal.ZERO;
	
	private BigDecimal hhoro=BigDecimal.ZERO;
	private BigDecimal hhroja=BigDecimal.ZERO;
	private BigDecimal hhblanca=BigDecimal.ZERO;
	private BigDecimal hhtotal=BigDecimal.ZERO;
	
	private BigDecimal vennetoro=BigDecimal.ZERO;
	private BigDecimal vennetroja=BigDecimal.ZERO;
	private BigDecimal vennetblanca=BigDecimal.ZERO;
	private BigDecimal vennettotal=BigDecimal.ZERO;
	
	/**
	 * Unlike the groups above, this group's total comes from getSobtotal adding the three parts,
	 * and the fal, req, depcam and amomor totals are derived the same way.
	 */
	private BigDecimal soboro=BigDecimal.ZERO;
	private BigDecimal sobroja=BigDecimal.ZERO;
	private BigDecimal sobblanca=BigDecimal.ZERO;
	private BigDecimal sobtotal=BigDecimal.ZERO;
	
	private BigDecimal faloro=BigDecimal.ZERO;
	private BigDecimal falroja=BigDecimal.ZERO;
	private BigDecimal falblanca=BigDecimal.ZERO;
	private BigDecimal faltotal=BigDecimal.ZERO;
	
	private BigDecimal reqoro=BigDecimal.ZERO;
	private BigDecimal reqroja=BigDecimal.ZERO;
	private BigDecimal reqblanca=BigDecimal.ZERO;
	private BigDecimal reqtotal=BigDecimal.ZERO;
	
	private BigDecimal depcamoro=BigDecimal.ZERO;
	private BigDecimal depcamroja=BigDecimal.ZERO;
	private BigDecimal depcamblanca=BigDecimal.ZERO;
	private BigDecimal depcamtotal=BigDecimal.ZERO;
	
	private BigDecimal amomororo=BigDecimal.ZERO;
	private BigDecimal amomorroja=BigDecimal.ZERO;
	private BigDecimal amomorblanca=BigDecimal.ZERO;
	private BigDecimal amomortotal=BigDecimal.ZERO;
	
	/**
	 * totaltotal is not derived from the other totals or from totaloro, totalroja and totalblanca;
	 * it holds only what setTotaltotal stored.
	 */
	private BigDecimal totaloro=BigDecimal.ZERO;
	private BigDecimal totalroja=BigDecimal.ZERO;
	private BigDecimal totalblanca=BigDecimal.ZERO;
	private BigDecimal totaltotal=BigDecimal.ZERO;
	
	private String oficina;
	
	
	public String getNumCierre() {
		return numCierre;
	}

	public void setNumCierre(String numCierre) {
		this.numCierre = numCierre;
	}

	public String getFechaCorte() {
		return fechaCorte;
	}

	public void setFechaCorte(String fechaCorte) {
		this.fechaCorte = fechaCorte;
	}

	public BigDecimal getCreditooro() {
		return creditooro;
	}

	public void setCreditooro(BigDecimal creditooro) {
		this.creditooro = creditooro;
	}

	public BigDecimal getCreditoroja() {
		return creditoroja;
	}

	public void setCreditoroja(BigDecimal creditoroja) {
		this.creditoroja = creditoroja;
	}

	public BigDecimal getCreditoblanca() {
		return creditoblanca;
	}

	public void setCreditoblanca(BigDecimal creditoblanca) {
		this.creditoblanca = creditoblanca;
	}

	public BigDecimal getCreditototal() {
		return creditototal;
	}

	/**
	 * Stores the value as given, with no check that it matches creditooro + creditoroja +
	 * creditoblanca.
	 */
	public void setCreditototal(BigDecimal creditototal) {
		this.creditototal = creditototal;
	}

	public BigDecimal getOrdpasoro() {
		return ordpasoro;
	}

	public void setOrdpasoro(BigDecimal ordpasoro) {
		this.ordpasoro = ordpasoro;
	}

	public BigDecimal getOrdpasroja() {
		return ordpasroja;
	}

	public void setOrdpasroja(BigDecimal ordpasroja) {
		this.ordpasroja = ordpasroja;
	}

	public BigDecimal getOrdpasblanca() {
		return ordpasblanca;
	}

	public void setOrdpasblanca(BigDecimal ordpasblanca) {
		this.ordpasblanca = ordpasblanca;
	}

	public BigDecimal getOrdpastotal() {
		return ordpastotal;
	}

	public void setOrdpastotal(BigDecimal ordpastotal) {
		this.ordpastotal = ordpastotal;
	}

	public BigDecimal getVentaqoro() {
		return ventaqoro;
	}

	public void setVentaqoro(BigDecimal ventaqoro) {
		this.ventaqoro = ventaqoro;
	}

	public BigDecimal getVentaqroja() {
		return ventaqroja;
	}

	public void setVentaqroja(BigDecimal ventaqroja) {
		this.ventaqroja = ventaqroja;
	}

	public BigDecimal getVentaqblanca() {
		return ventaqblanca;
	}

	public void setVentaqblanca(BigDecimal ventaqblanca) {
		this.ventaqblanca = ventaqblanca;
	}

	public BigDecimal getVentaqtotal() {
		return ventaqtotal;
	}

	public void setVentaqtotal(BigDecimal ventaqtotal) {
		this.ventaqtotal = ventaqtotal;
	}

	public BigDecimal getVanmanoro() {
		return vanmanoro;
	}

	public void setVanmanoro(BigDecimal vanmanoro) {
		this.vanmanoro = vanmanoro;
	}

	public BigDecimal getVanmanroja() {
		return vanmanroja;
	}

	public void setVanmanroja(BigDecimal vanmanroja) {
		this.vanmanroja = vanmanroja;
	}

	public BigDecimal getVanmanblanca() {
		return vanmanblanca;
	}

	public void setVanmanblanca(BigDecimal vanmanblanca) {
		this.vanmanblanca = vanmanblanca;
	}

	public BigDecimal getVanmantotal() {
		return vanmantotal;
	}

	public void setVanmantotal(BigDecimal vanmantotal) {
		this.vanmantotal = vanmantotal;
	}

	public BigDecimal getCanoro() {
		return canoro;
	}

	public void setCanoro(BigDecimal canoro) {
		this.canoro = canoro;
	}

	public BigDecimal getCanroja() {
		return canroja;
	}

	public void setCanroja(BigDecimal canroja) {
		this.canroja = canroja;
	}

	public BigDecimal getCanblanca() {
		return canblanca;
	}

	public void setCanblanca(BigDecimal canblanca) {
		this.canblanca = canblanca;
	}

	public BigDecimal getCantotal() {
		return cantotal;
	}

	public void setCantotal(BigDecimal cantotal) {
		this.cantotal = cantotal;
	}

	public BigDecimal getHhoro() {
		return hhoro;
	}

	public void setHhoro(BigDecimal hhoro) {
		this.hhoro = hhoro;
	}

	public BigDecimal getHhroja() {
		return hhroja;
	}

	public void setHhroja(BigDecimal hhroja) {
		this.hhroja = hhroja;
	}

	public BigDecimal getHhblanca() {
		return hhblanca;
	}

	public void setHhblanca(BigDecimal hhblanca) {
		this.hhblanca = hhblanca;
	}

	public BigDecimal getHhtotal() {
		return hhtotal;
	}

	public void setHhtotal(BigDecimal hhtotal) {
		this.hhtotal = hhtotal;
	}

	public BigDecimal getVennetoro() {
		return vennetoro;
	}

	public void setVennetoro(BigDecimal vennetoro) {
		this.vennetoro = vennetoro;
	}

	public BigDecimal getVennetroja() {
		return vennetroja;
	}

	public void setVennetroja(BigDecimal vennetroja) {
		this.vennetroja = vennetroja;
	}

	public BigDecimal getVennetblanca() {
		return vennetblanca;
	}

	public void setVennetblanca(BigDecimal vennetblanca) {
		this.vennetblanca = vennetblanca;
	}

	public BigDecimal getVennettotal() {
		return vennettotal;
	}

	public void setVennettotal(BigDecimal vennettotal) {
		this.vennettotal = vennettotal;
	}

	public BigDecimal getSoboro() {
		return soboro;
	}

	public void setSoboro(BigDecimal soboro) {
		this.soboro = soboro;
	}

	public BigDecimal getSobroja() {
		return sobroja;
	}

	public void setSobroja(BigDecimal sobroja) {
		this.sobroja = sobroja;
	}

	public BigDecimal getSobblanca() {
		return sobblanca;
	}

	public void setSobblanca(BigDecimal sobblanca) {
		this.sobblanca = sobblanca;
	}

	/**
	 * Recomputed on each call as sobblanca + soboro + sobroja, so it follows the latest part
	 * values; for example 10 + 5.5 + 2.25 gives 17.75, with scale 2 because BigDecimal.add keeps
	 * the largest operand scale. If any part was set to null, the call throws
	 * NullPointerException.
	 */
	public BigDecimal getSobtotal() {
		return sobblanca.add(soboro).add(sobroja);
	}

	public void setSobtotal(BigDecimal sobtotal) {
		this.sobtotal = sobtotal;
	}

	public BigDecimal getFaloro() {
		return faloro;
	}

	public void setFaloro(BigDecimal faloro) {
		this.faloro = faloro;
	}

	public BigDecimal getFalroja() {
		return falroja;
	}

	public void setFalroja(BigDecimal falroja) {
		this.falroja = falroja;
	}

	public BigDecimal getFalblanca() {
		return falblanca;
	}

	public void setFalblanca(BigDecimal falblanca) {
		this.falblanca = falblanca;
	}

	/**
	 * Same derivation as getSobtotal, over falblanca, faloro and falroja; with all three left at
	 * their zero defaults the result is 0.
	 */
	public BigDecimal getFaltotal() {
		return falblanca.add(faloro).add(falroja);
	}

	public void setFaltotal(BigDecimal faltotal) {
		this.faltotal = faltotal;
	}

	public BigDecimal getReqoro() {
		return reqoro;
	}

	public void setReqoro(BigDecimal reqoro) {
		this.reqoro = reqoro;
	}

	public BigDecimal getReqroja() {
		return reqroja;
	}

	public void setReqroja(BigDecimal reqroja) {
		this.reqroja = reqroja;
	}

	public BigDecimal getReqblanca() {
		return reqblanca;
	}

	public void setReqblanca(BigDecimal reqblanca) {
		this.reqblanca = reqblanca;
	}

	/**
	 * Adds reqblanca, reqoro and reqroja afresh on each call; a part set to null makes this throw
	 * NullPointerException.
	 */
	public BigDecimal getReqtotal() {
		return reqblanca.add(reqoro).add(reqroja);
	}

	public void setReqtotal(BigDecimal reqtotal) {
		this.reqtotal = reqtotal;
	}

	public BigDecimal getDepcamoro() {
		return depcamoro;
	}

	public void setDepcamoro(BigDecimal depcamoro) {
		this.depcamoro = depcamoro;
	}

	public BigDecimal getDepcamroja() {
		return depcamroja;
	}

	public void setDepcamroja(BigDecimal depcamroja) {
		this.depcamroja = depcamroja;
	}

	public BigDecimal getDepcamblanca() {
		return depcamblanca;
	}

	public void setDepcamblanca(BigDecimal depcamblanca) {
		this.depcamblanca = depcamblanca;
	}

	/**
	 * Derived like the other computed totals, as depcamblanca + depcamoro + depcamroja; for
	 * example 100 + 0 + 40 yields 140.
	 */
	public BigDecimal getDepcamtotal() {
		return depcamblanca.add(depcamoro).add(depcamroja);
	}

	public void setDepcamtotal(BigDecimal depcamtotal) {
		this.depcamtotal = depcamtotal;
	}

	public BigDecimal getAmomororo() {
		return amomororo;
	}

	public void setAmomororo(BigDecimal amomororo) {
		this.amomororo = amomororo;
	}

	public BigDecimal getAmomorroja() {
		return amomorroja;
	}

	public void setAmomorroja(BigDecimal amomorroja) {
		this.amomorroja = amomorroja;
	}

	public BigDecimal getAmomorblanca() {
		return amomorblanca;
	}

	public void setAmomorblanca(BigDecimal amomorblanca) {
		this.amomorblanca = amomorblanca;
	}

	/**
	 * Adds amomorblanca, amomororo and amomorroja on each call; the order of the add calls does
	 * not change the value, because BigDecimal addition is exact.
	 */
	public BigDecimal getAmomortotal() {
		return amomorblanca.add(amomororo).add(amomorroja);
	}

	public void setAmomortotal(BigDecimal amomortotal) {
		this.amomortotal = amomortotal;
	}

	public BigDecimal getTotaloro() {
		return totaloro;
	}

	public void setTotaloro(BigDecimal totaloro) {
		this.totaloro = totaloro;
	}

	public BigDecimal getTotalroja() {
		return totalroja;
	}

	public void setTotalroja(BigDecimal totalroja) {
		this.totalroja = totalroja;
	}

	public BigDecimal getTotalblanca() {
		return totalblanca;
	}

	public void setTotalblanca(BigDecimal totalblanca) {
		this.totalblanca = totalblanca;
	}

	public BigDecimal getTotaltotal() {
		return totaltotal;
	}

	public void setTotaltotal(BigDecimal totaltotal) {
		this.totaltotal = totaltotal;
	}

	public String getOficina() {
		return oficina;
	}

	public void setOficina(String oficina) {
		this.oficina = oficina;
	}

	/**
	 * Returns the live list, not a copy, so rows the caller adds become part of this object's
	 * state.
	 */
	public List<ItemReporteEfectivoEmpresa> getListaEfectivoEmpresa() {
		return listaEfectivoEmpresa;
	}

	/**
	 * Keeps the caller's list reference as it is, so later changes to that list show up here;
	 * passing null makes getListaEfectivoEmpresa return null.
	 */
	public void setListaEfectivoEmpresa(List<ItemReporteEfectivoEmpresa> listaItensEfectivo) {
		this.listaEfectivoEmpresa = listaItensEfectivo;
	}

	public List<ItemSubReporteIngresosDia> getListaVentaDia() {
		return listaVentaDia;
	}

	/**
	 * Like setListaEfectivoEmpresa, this stores the given reference without copying it.
	 */
	public void setListaVentaDia(List<ItemSubReporteIngresosDia> listaIngresos) {
		this.listaVentaDia = listaIngresos;
	}

	public BigDecimal getCandocoro() {
		return candocoro;
	}

	public void setCandocoro(BigDecimal candocoro) {
		this.candocoro = candocoro;
	}

	public BigDecimal getCandocroja() {
		return candocroja;
	}

	public void setCandocroja(BigDecimal candocroja) {
		this.candocroja = candocroja;
	}

	public BigDecimal getCandocblanca() {
		return candocblanca;
	}

	public void setCandocblanca(BigDecimal candocblanca) {
		this.candocblanca = candocblanca;
	}

	/**
	 * Unlike getSobtotal, this returns the stored field, so it reads zero until setCandoctotal is
	 * called, even when candocoro, candocroja or candocblanca have been set.
	 */
	public BigDecimal getCandoctotal() {
		return candoctotal;
	}

	public void setCandoctotal(BigDecimal candoctotal) {
		this.candoctotal = candoctotal;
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

	public BigDecimal getVentadocoro() {
		return ventadocoro;
	}

	public void setVentadocoro(BigDecimal ventadocoro) {
		this.ventadocoro = ventadocoro;
	}

	public BigDecimal getVentadocroja() {
		return ventadocroja;
	}

	public void setVentadocroja(BigDecimal ventadocroja) {
		this.ventadocroja = ventadocroja;
	}

	public BigDecimal getVentadocblanca() {
		return ventadocblanca;
	}

	public void setVentadocblanca(BigDecimal ventadocblanca) {
		this.ventadocblanca = ventadocblanca;
	}

	/**
	 * Returns the stored ventadoctotal; setting ventadocoro, ventadocroja or ventadocblanca does
	 * not change it.
	 */
	public BigDecimal getVentadoctotal() {
		return ventadoctotal;
	}

	public void setVentadoctotal(BigDecimal ventadoctotal) {
		this.ventadoctotal = ventadoctotal;
	}

	/**
	 * Has the same live-list behaviour as getListaEfectivoEmpresa; serializing this object also
	 * serializes these rows, which needs their class and the other two lists' element classes to
	 * be Serializable.
	 */
	public List<ItemSubReporteEfeOtros> getListaEfeOtros() {
		return listaEfeOtros;
	}

	public void setListaEfeOtros(List<ItemSubReporteEfeOtros> listaEfeOtros) {
		this.listaEfeOtros = listaEfeOtros;
	}
	
}
