/*
 * Manages pricing rules for ticket sales. Reads and searches pass straight to GP_PricingDAO, while
 * writes stamp the logged-in user, the current time and a status on the entity before handing it
 * to the DAO. Status changes (activate, deactivate, delete) reload the pricing, copy the new
 * status onto it and every child rule list, update it, and log the change through the history
 * service. Cloning creates a new pricing with the source's header fields and persists it to obtain
 * an id. It then builds active copies of each child list that point at the clone, updates the
 * clone, and optionally deactivates it. suscribir and actualizacion both force ATIVO, so any
 * deactivation has to run after them.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingAsiento;
import com.lanbemex.ventaboletos.entidad.GP_PricingCategoria;
import com.lanbemex.ventaboletos.entidad.GP_PricingClase;
import com.lanbemex.ventaboletos.entidad.GP_PricingCorrida;
import com.lanbemex.ventaboletos.entidad.GP_PricingDia;
import com.lanbemex.ventaboletos.entidad.GP_PricingFormapago;
import com.lanbemex.ventaboletos.entidad.GP_PricingImporte;
import com.lanbemex.ventaboletos.entidad.GP_PricingMarca;
import com.lanbemex.ventaboletos.entidad.GP_PricingMercado;
import com.lanbemex.ventaboletos.entidad.GP_PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.entidad.GP_PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.GP_PricingRuta;
import com.lanbemex.ventaboletos.entidad.GP_PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.GP_PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.GP_PricingVigencia;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.GP_PricingHistoricoService;
import com.lanbemex.ventaboletos.service.GP_PricingService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring bean registered under the name gp_pricingService, reached by that name or through the
 * GP_PricingService interface.
 */
@Service("gp_pricingService")
public class GP_PricingServiceImpl implements GP_PricingService {

	/**
	 * Backs every read and write in this class; status changes and both clone methods end in its
	 * actualizacion.
	 */
	@Autowired
	private GP_PricingDAO pricingDAO;
	/**
	 * Receives the audit entries: registarExclusao after each status change, and compararESalvar
	 * after clonarPricing.
	 */
	@Autowired
	private GP_PricingHistoricoService pricingHistoricoService;
	/**
	 * Used only when cloning with the PET option, to look up the NORMAL and PET categories by
	 * name.
	 */
	@Autowired
	private CategoriaService categoriaService;

	@Override
	public List<GP_Pricing> obtenerTodos() {
		// Passes straight through with no filtering on activo here, so whatever status filtering
		// applies is the DAO's.
		return pricingDAO.obtenerTodos();
	}

	@Override
	public GP_Pricing obtenerID(Integer id) {
		// Also used by ativarInativarExcluirPricing and both clone methods to reload the stored
		// pricing before working on it.
		return pricingDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_Pricing suscribir(GP_Pricing entidad) {
		// Stamps the modifying user and time on the header only; child rows keep whatever values
		// the caller gave them.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// New records start as ATIVO whatever the caller put in activo; the clone methods rely on
		// this and deactivate afterwards when needed.
		entidad.setActivo(GP_Pricing.ATIVO);
		// The instance returned by the DAO replaces the argument, and the clone methods read the
		// new pricingId from it.
		entidad = pricingDAO.suscribir(entidad);
		return entidad;
	}

	@Transactional
	@Override
	public GP_Pricing actualizacion(GP_Pricing entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Like suscribir, this forces ATIVO, so updating an inactive or excluded pricing through
		// this method reactivates its header while its children keep their status.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingDAO.actualizacion(entidad);
	}

	/**
	 * Metodo responsavel por ativar, inativar ou excluir um pricing
	 * 
	 * @param entidad
	 * @param ativarInativarExcluir
	 */
	private void ativarInativarExcluirPricing(GP_Pricing entidad, Integer ativarInativarExcluir) {

		// Only the id of the argument is used; the pricing is reloaded so the loops below walk the
		// stored child lists, and the caller's other field values are ignored.
		entidad = obtenerID(entidad.getPricingId());

		// Each of the fifteen child lists gets the same three stamps, whatever the row's current
		// status. Activating a pricing therefore also reactivates children that were excluded one
		// by one. The time is read per row, so stamps can differ by milliseconds.
		for (GP_PricingAsiento pricingAsiento : entidad.getPricingAsientoList()) {
			pricingAsiento.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingAsiento.setFecmodif(Calendar.getInstance().getTime());
			pricingAsiento.setActivo(ativarInativarExcluir);
		}
		for (GP_PricingCategoria pricingCategoria : entidad.getPricingCategoriaList()) {
			pricingCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingCategoria.setFecmodif(Calendar.getInstance().getTime());
			pricingCategoria.setActivo(ativarInativarExcluir);
		}
		for (GP_PricingClase pricingClase : entidad.getPricingClaseList()) {
			pricingClase.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingClase.setFecmodif(Calendar.getInstance().getTime());
			pricingClase.setActivo(ativarInativarExcluir);
		}
		for (GP_PricingCorrida pricingCorrida : entidad.getPricingCorridaList()) {
			pricingCorrida.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingCorrida.setFecmodif(Calendar.getInstance().getTime());
			pricingCorrida.setActivo(ativarInativarExcluir);
		}
		for (GP_PricingDia pricingDia : entidad.getPricingDiaList()) {
			pricingDia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingDia.setFecmodif(Calendar.getInstance().getTime());
			pricingDia.setActivo(ativarInativarExcluir);
		}
		for (GP_PricingImporte pricingImporte : entidad.getPricingImporteList()) {
			pricingImporte.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingImporte.setFecmodif(Calendar.getInstance().getTime());
			pricingImporte.setActivo(ativarInativarExcluir);
		}
		for (GP_PricingMarca pricingMarca : entidad.getPricingMarcaList()) {
			pricingMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingMarca.setFecmodif(Calendar.getInstance().getTime());
			pricingMarca.setActivo(ativarInativarExcluir);
		}
		for (GP_PricingMercado pricingMercado : entidad.getPricingMercadoList()) {
			pricingMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingMercado.setFecmodif(Calendar.getInstance().getTime());
			pricingMercado.setActivo(ativarInativarExcluir);
		}
		for (GP_PricingOcupaAntecipa pricingOcupaAntecipa : entidad.getPricingOcupaAntecipaList()) {
			pricingOcupaAntecipa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingOcupaAntecipa.setFecmodif(Calendar.getInstance().getTime());
			pricingOcupaAntecipa.setActivo(ativarInativarExcluir);
		}
		for (GP_PricingPuntoVenta pricingPuntoVenta : entidad.getPricingPuntoventaList()) {
			pricingPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
			pricingPuntoVenta.setActivo(ativarInativarExcluir);
		}
		for (GP_PricingRuta pricingRuta : entidad.getPricingRutaList()) {
			pricingRuta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingRuta.setFecmodif(Calendar.getInstance().getTime());
			pricingRuta.setActivo(ativarInativarExcluir);
		}
		for (GP_PricingTipoPtoVta pricingTipoPtoVta : entidad.getPricingTipoptovtaList()) {
			pricingTipoPtoVta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingTipoPtoVta.setFecmodif(Calendar.getInstance().getTime());
			pricingTipoPtoVta.setActivo(ativarInativarExcluir);
		}
		for (GP_PricingVigencia pricingVigencia : entidad.getPricingVigenciaList()) {
			pricingVigencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingVigencia.setFecmodif(Calendar.getInstance().getTime());
			pricingVigencia.setActivo(ativarInativarExcluir);
		}
		for (GP_PricingTipoServicio pricingTipoServicio : entidad.getPricingTipoServicioList()) {
			pricingTipoServicio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingTipoServicio.setFecmodif(Calendar.getInstance().getTime());
			pricingTipoServicio.setActivo(ativarInativarExcluir);
		}
		for (GP_PricingFormapago pricingFormapago : entidad.getPricingFormapagoList()) {
			pricingFormapago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingFormapago.setFecmodif(Calendar.getInstance().getTime());
			pricingFormapago.setActivo(ativarInativarExcluir);
		}

		// The header receives the same user, time and status as its children.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(ativarInativarExcluir);

		// Calls the DAO directly rather than this class's actualizacion, because that method would
		// overwrite activo with ATIVO and undo an INATIVO or EXCLUIDO status.
		pricingDAO.actualizacion(entidad);

		// The second argument is true only when the new status is ATIVO; for both INATIVO and
		// EXCLUIDO the history call receives false.
		pricingHistoricoService.registarExclusao(entidad, ativarInativarExcluir == GP_Pricing.ATIVO);
	}

	@Transactional
	@Override
	public void borrar(GP_Pricing entidad) {
		// Logical delete: the pricing and all its children get EXCLUIDO through a DAO update; no
		// row is removed by this method.
		ativarInativarExcluirPricing(entidad, GP_Pricing.EXCLUIDO);
	}

	@Transactional
	@Override
	public void inativar(GP_Pricing entidad) {
		// Sets INATIVO on the header and every child, then logs the change with false.
		ativarInativarExcluirPricing(entidad, GP_Pricing.INATIVO);
	}

	@Transactional
	@Override
	public void ativar(GP_Pricing entidad) {
		// Sets ATIVO on the header and every child, including children previously inactive or
		// excluded on their own.
		ativarInativarExcluirPricing(entidad, GP_Pricing.ATIVO);
	}

	@Transactional
	@Override
	public void borrarFisico(GP_Pricing entidad) {
		// Delegates to borrar, so the outcome is the same EXCLUIDO status update and history entry
		// as the logical delete.
		borrar(entidad);
	}

	@Override
	public List<GP_Pricing> buscar(String nombPricing, Empresa empresa, Short cantboleto, Integer cantdiasanticipacion,
			BigDecimal descuentoporcentaje, BigDecimal descuentoporcredondo) {
		// The criteria are passed through unchanged; how null values among them narrow the search
		// is decided by the DAO.
		return pricingDAO.buscar(nombPricing, empresa, cantboleto, cantdiasanticipacion, descuentoporcentaje,
				descuentoporcredondo);
	}

	@Override
	public List<GP_Pricing> buscarPorNombre(String nombPricing) {
		// Name search passes straight to the DAO with no extra processing here.
		return pricingDAO.buscarPorNombre(nombPricing);
	}

	@Transactional
	@Override
	public Boolean clonarPricing(Integer pricingId, String nomePricing, boolean incluirPadraoPricingTipoPassagemPET) {

		// The source is loaded from the DAO, so the copy reflects its stored state rather than any
		// edits held in memory by the caller.
		GP_Pricing pricing = obtenerID(pricingId);

		// A fresh entity without a pricingId, so suscribir creates a new record instead of
		// touching the source.
		GP_Pricing clonePricing = new GP_Pricing();

		clonePricing.setNombPricing(nomePricing);
		clonePricing.setCantboleto(pricing.getCantboleto());
		clonePricing.setCantdiasanticipacion(pricing.getCantdiasanticipacion());
		clonePricing.setDescuentoporcentaje(pricing.getDescuentoporcentaje());
		clonePricing.setDescuentoporcredondo(pricing.getDescuentoporcredondo());
		// Empresa is shared by reference, not duplicated. Only the header's counts, discounts and
		// flags are copied; user, time and status come from suscribir.
		clonePricing.setEmpresa(pricing.getEmpresa());
		clonePricing.setIndcancelable(pricing.getIndcancelable());
		clonePricing.setIndGeneraFeriadoVenta(pricing.getIndGeneraFeriadoVenta());
		clonePricing.setIndGeneraFeriadoViaje(pricing.getIndGeneraFeriadoViaje());
		clonePricing.setIndtransferible(pricing.getIndtransferible());

		// Persisting before the children are built gives the clone its id, and each child copy
		// points at this persisted instance through setPricing.
		clonePricing = suscribir(clonePricing);

		// Builds active copies of all fifteen child lists and sets them on the clone.
		percorrerPricingAtivoParaClonar(pricing,clonePricing,incluirPadraoPricingTipoPassagemPET);
		
		// Hands the clone with its new child lists to the DAO; this also resets activo to ATIVO.
		actualizacion(clonePricing);

		// Has to follow actualizacion, since actualizacion forces ATIVO and would undo an earlier
		// deactivation. inativar reloads the clone by id, stamps INATIVO on it and on every copied
		// child, and logs a history entry with false.
		inativar(clonePricing);

		// Passes null as the previous state to the history service, with the clone as the new one.
		pricingHistoricoService.compararESalvar(null, clonePricing);

		// The result is true when suscribir produced a pricingId for the clone.
		return clonePricing.getPricingId() != null;

	}
	
	/**
	 * Follows the same copy steps as clonarPricing, but returns the clone and leaves it active
	 * when isPricingAtivo is true. It makes no compararESalvar call, so history is reached only
	 * through inativar.
	 */
	@Transactional
	@Override
	public GP_Pricing clonarGP_Pricing(Integer pricingId, String nomePricing, boolean incluirPadraoPricingTipoPassagemPET, boolean isPricingAtivo) {

		GP_Pricing pricing = obtenerID(pricingId);

		GP_Pricing clonePricing = new GP_Pricing();

		clonePricing.setNombPricing(nomePricing);
		clonePricing.setCantboleto(pricing.getCantboleto());
		clonePricing.setCantdiasanticipacion(pricing.getCantdiasanticipacion());
		clonePricing.setDescuentoporcentaje(pricing.getDescuentoporcentaje());
		clonePricing.setDescuentoporcredondo(pricing.getDescuentoporcredondo());
		clonePricing.setEmpresa(pricing.getEmpresa());
		clonePricing.setIndcancelable(pricing.getIndcancelable());
		clonePricing.setIndGeneraFeriadoVenta(pricing.getIndGeneraFeriadoVenta());
		clonePricing.setIndGeneraFeriadoViaje(pricing.getIndGeneraFeriadoViaje());
		clonePricing.setIndtransferible(pricing.getIndtransferible());

		clonePricing = suscribir(clonePricing);

		percorrerPricingAtivoParaClonar(pricing,clonePricing,incluirPadraoPricingTipoPassagemPET);
		
		actualizacion(clonePricing);

		// With isPricingAtivo false, the clone and all its children end INATIVO; with true, they
		// stay ATIVO from actualizacion and the copy loop.
		if (!isPricingAtivo) {
			inativar(clonePricing);
		}

		return clonePricing;
	}
	
	/**
	 * Metodo responsável por clonar os itens do pricing, marcando todos os clones como ativos
	 * @param pricing
	 * @param clonePricing
	 * @param incluirPadraoPricingTipoPassagemPET
	 */
	private void percorrerPricingAtivoParaClonar(GP_Pricing pricing, GP_Pricing clonePricing, boolean incluirPadraoPricingTipoPassagemPET){
		
		// ATIVO is used whatever the source rows' status. Every row of every source list is copied
		// without filtering, including inactive or excluded ones.
		Integer ativar = GP_Pricing.ATIVO;
		
		clonePricing.setPricingAsientoList(obtemPricingAsientoList(pricing,clonePricing,ativar));
		// Categoria is the only list with extra logic: the PET option may append NORMAL and PET
		// rows after the copied ones.
		clonePricing.setPricingCategoriaList(obtemPricingCategoriaList(pricing, clonePricing, ativar,incluirPadraoPricingTipoPassagemPET));
		clonePricing.setPricingClaseList(obtemPricingClaseList(pricing,clonePricing,ativar));
		clonePricing.setPricingCorridaList(obtemPricingCorridaList(pricing, clonePricing, ativar));
		clonePricing.setPricingDiaList(obtemPricingDiaList(pricing, clonePricing, ativar));
		clonePricing.setPricingImporteList(obtemPricingImporteList(pricing, clonePricing, ativar));
		clonePricing.setPricingMarcaList(obtemPricingMarcaList(pricing, clonePricing, ativar));
		clonePricing.setPricingMercadoList(obtemPricingMercadoList(pricing, clonePricing, ativar));
		clonePricing.setPricingOcupaAntecipaList(obtemPricingOcupaAntecipaList(pricing, clonePricing, ativar));
		clonePricing.setPricingPuntoventaList(obtemPricingPuntoVentaList(pricing, clonePricing, ativar));
		clonePricing.setPricingRutaList(obtemPricingRutaList(pricing, clonePricing, ativar));
		clonePricing.setPricingTipoptovtaList(obtemPricingTipoPtoVtaList(pricing, clonePricing, ativar));
		clonePricing.setPricingVigenciaList(obtemPricingVigenciaList(pricing, clonePricing, ativar));
		clonePricing.setPricingTipoServicioList(obtemPricingTipoServicioList(pricing, clonePricing, ativar));
		clonePricing.setPricingFormapagoList(obtemPricingFormapagoList(pricing, clonePricing, ativar));
	}

	/**
	 * Like every obtem...List method below, this builds a new ArrayList of fresh entities, one per
	 * source row, in source order. Only the business fields are copied, referenced entities such
	 * as FormaPago are shared, and each copy points at the clone. An empty source list yields an
	 * empty list.
	 */
	private List<GP_PricingFormapago> obtemPricingFormapagoList(GP_Pricing pricing, GP_Pricing clonePricing,
			Integer ativar) {
		List<GP_PricingFormapago> pricingFormapagoList = new ArrayList<>();

		// No id is copied from the source row, so each copy is a new child row and the source's
		// rows stay attached to the source pricing.
		for (GP_PricingFormapago pricingFormapago : pricing.getPricingFormapagoList()) {
			GP_PricingFormapago clonePricingFormapago = new GP_PricingFormapago();

			clonePricingFormapago.setIndexcepcion(pricingFormapago.getIndexcepcion());
			clonePricingFormapago.setFormaPago(pricingFormapago.getFormaPago());
			clonePricingFormapago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingFormapago.setFecmodif(Calendar.getInstance().getTime());
			clonePricingFormapago.setActivo(ativar);
			clonePricingFormapago.setPricing(clonePricing);
			pricingFormapagoList.add(clonePricingFormapago);
		}

		return pricingFormapagoList;
	}

	private List<GP_PricingTipoServicio> obtemPricingTipoServicioList(GP_Pricing pricing, GP_Pricing clonePricing,
			Integer ativar) {
		List<GP_PricingTipoServicio> pricingTipoServicioList = new ArrayList<>();

		for (GP_PricingTipoServicio pricingTipoServicio : pricing.getPricingTipoServicioList()) {
			GP_PricingTipoServicio clonePricingTipoServicio = new GP_PricingTipoServicio();

			clonePricingTipoServicio.setTipoServicio(pricingTipoServicio.getTipoServicio());
			clonePricingTipoServicio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingTipoServicio.setFecmodif(Calendar.getInstance().getTime());
			clonePricingTipoServicio.setActivo(ativar);
			clonePricingTipoServicio.setPricing(clonePricing);
			pricingTipoServicioList.add(clonePricingTipoServicio);
		}

		return pricingTipoServicioList;
	}

	private List<GP_PricingVigencia> obtemPricingVigenciaList(GP_Pricing pricing, GP_Pricing clonePricing,
			Integer ativar) {
		List<GP_PricingVigencia> pricingVigenciaList = new ArrayList<>();

		for (GP_PricingVigencia pricingVigencia : pricing.getPricingVigenciaList()) {
			GP_PricingVigencia clonePricingVigencia = new GP_PricingVigencia();

			// Sale and travel date ranges are copied unchanged, so the clone applies to the same
			// periods as the source.
			clonePricingVigencia.setFecfinventa(pricingVigencia.getFecfinventa());
			clonePricingVigencia.setFecinicioventa(pricingVigencia.getFecinicioventa());
			clonePricingVigencia.setFecinicioviaje(pricingVigencia.getFecinicioviaje());
			clonePricingVigencia.setFecfinviaje(pricingVigencia.getFecfinviaje());
			clonePricingVigencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingVigencia.setFecmodif(Calendar.getInstance().getTime());
			clonePricingVigencia.setActivo(ativar);
			clonePricingVigencia.setPricing(clonePricing);
			pricingVigenciaList.add(clonePricingVigencia);
		}

		return pricingVigenciaList;
	}

	private List<GP_PricingTipoPtoVta> obtemPricingTipoPtoVtaList(GP_Pricing pricing, GP_Pricing clonePricing,
			Integer ativar) {

		List<GP_PricingTipoPtoVta> pricingTipoPtoVtaList = new ArrayList<>();
		for (GP_PricingTipoPtoVta pricingTipoPtoVta : pricing.getPricingTipoptovtaList()) {
			GP_PricingTipoPtoVta clonePricingTipoPtoVta = new GP_PricingTipoPtoVta();

			// Only the point-of-sale type reference is carried over; user, time and status are set
			// fresh.
			clonePricingTipoPtoVta.setTipoPtovta(pricingTipoPtoVta.getTipoPtovta());
			clonePricingTipoPtoVta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingTipoPtoVta.setFecmodif(Calendar.getInstance().getTime());
			clonePricingTipoPtoVta.setActivo(ativar);
			clonePricingTipoPtoVta.setPricing(clonePricing);
			pricingTipoPtoVtaList.add(clonePricingTipoPtoVta);
		}

		return pricingTipoPtoVtaList;

	}

	private List<GP_PricingRuta> obtemPricingRutaList(GP_Pricing pricing, GP_Pricing clonePricing, Integer ativar) {
		List<GP_PricingRuta> pricingRutaList = new ArrayList<>();
		for (GP_PricingRuta pricingRuta : pricing.getPricingRutaList()) {
			GP_PricingRuta clonePricingRuta = new GP_PricingRuta();

			// The route reference is shared with the source row, not duplicated.
			clonePricingRuta.setRuta(pricingRuta.getRuta());
			clonePricingRuta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingRuta.setFecmodif(Calendar.getInstance().getTime());
			clonePricingRuta.setActivo(ativar);
			clonePricingRuta.setPricing(clonePricing);
			pricingRutaList.add(clonePricingRuta);
		}
		return pricingRutaList;
	}

	private List<GP_PricingPuntoVenta> obtemPricingPuntoVentaList(GP_Pricing pricing, GP_Pricing clonePricing,
			Integer ativar) {
		List<GP_PricingPuntoVenta> pricingPuntoVentaList = new ArrayList<>();

		for (GP_PricingPuntoVenta pricingPuntoVenta : pricing.getPricingPuntoventaList()) {
			GP_PricingPuntoVenta clonePricingPuntoVenta = new GP_PricingPuntoVenta();
			// The point-of-sale reference is shared with the source row.
			clonePricingPuntoVenta.setPuntoVenta(pricingPuntoVenta.getPuntoVenta());
			clonePricingPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
			clonePricingPuntoVenta.setActivo(ativar);
			clonePricingPuntoVenta.setPricing(clonePricing);
			pricingPuntoVentaList.add(clonePricingPuntoVenta);
		}

		return pricingPuntoVentaList;
	}

	private List<GP_PricingOcupaAntecipa> obtemPricingOcupaAntecipaList(GP_Pricing pricing, GP_Pricing clonePricing,
			Integer ativar) {
		List<GP_PricingOcupaAntecipa> pricingOcupaAntecipaList = new ArrayList<>();
		for (GP_PricingOcupaAntecipa pricingOcupaAntecipa : pricing.getPricingOcupaAntecipaList()) {
			GP_PricingOcupaAntecipa clonePricingOcupaAntecipa = new GP_PricingOcupaAntecipa();

			// Seat-count, day-count and occupancy bounds plus importe and porcentaje are copied as
			// a set; a field added to this entity reaches clones only if it is also copied here.
			clonePricingOcupaAntecipa.setCantasientosmin(pricingOcupaAntecipa.getCantasientosmin());
			clonePricingOcupaAntecipa.setCantasientosmax(pricingOcupaAntecipa.getCantasientosmax());
			clonePricingOcupaAntecipa.setCantdiasmin(pricingOcupaAntecipa.getCantdiasmin());
			clonePricingOcupaAntecipa.setCantdiasmax(pricingOcupaAntecipa.getCantdiasmax());
			clonePricingOcupaAntecipa.setImporte(pricingOcupaAntecipa.getImporte());
			clonePricingOcupaAntecipa.setPorcentaje(pricingOcupaAntecipa.getPorcentaje());
			clonePricingOcupaAntecipa.setOcupacioninicial(pricingOcupaAntecipa.getOcupacioninicial());
			clonePricingOcupaAntecipa.setOcupacionfinal(pricingOcupaAntecipa.getOcupacionfinal());
			clonePricingOcupaAntecipa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingOcupaAntecipa.setFecmodif(Calendar.getInstance().getTime());
			clonePricingOcupaAntecipa.setActivo(ativar);
			clonePricingOcupaAntecipa.setPricing(clonePricing);
			pricingOcupaAntecipaList.add(clonePricingOcupaAntecipa);
		}
		return pricingOcupaAntecipaList;
	}

	private List<GP_PricingMercado> obtemPricingMercadoList(GP_Pricing pricing, GP_Pricing clonePricing,
			Integer ativar) {
		List<GP_PricingMercado> pricingMercadoList = new ArrayList<>();
		for (GP_PricingMercado pricingMercado : pricing.getPricingMercadoList()) {
			GP_PricingMercado clonePricingMercado = new GP_PricingMercado();

			// Origin and destination references are both copied, so the market pair stays intact.
			clonePricingMercado.setDestino(pricingMercado.getDestino());
			clonePricingMercado.setOrigen(pricingMercado.getOrigen());
			clonePricingMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingMercado.setFecmodif(Calendar.getInstance().getTime());
			clonePricingMercado.setActivo(ativar);
			clonePricingMercado.setPricing(clonePricing);
			pricingMercadoList.add(clonePricingMercado);
		}
		return pricingMercadoList;
	}

	private List<GP_PricingMarca> obtemPricingMarcaList(GP_Pricing pricing, GP_Pricing clonePricing, Integer ativar) {
		List<GP_PricingMarca> pricingMarcaList = new ArrayList<>();
		for (GP_PricingMarca pricingMarca : pricing.getPricingMarcaList()) {
			GP_PricingMarca clonePricingMarca = new GP_PricingMarca();

			// The brand reference is shared with the source row.
			clonePricingMarca.setMarca(pricingMarca.getMarca());
			clonePricingMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingMarca.setFecmodif(Calendar.getInstance().getTime());
			clonePricingMarca.setActivo(ativar);
			clonePricingMarca.setPricing(clonePricing);
			pricingMarcaList.add(clonePricingMarca);
		}
		return pricingMarcaList;
	}

	private List<GP_PricingImporte> obtemPricingImporteList(GP_Pricing pricing, GP_Pricing clonePricing,
			Integer ativar) {
		List<GP_PricingImporte> pricingImporteList = new ArrayList<>();
		for (GP_PricingImporte pricingImporte : pricing.getPricingImporteList()) {
			GP_PricingImporte clonePricingImporte = new GP_PricingImporte();

			// Amount and currency are copied together, so the clone's importe keeps its currency.
			clonePricingImporte.setImporte(pricingImporte.getImporte());
			clonePricingImporte.setMoneda(pricingImporte.getMoneda());
			clonePricingImporte.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingImporte.setFecmodif(Calendar.getInstance().getTime());
			clonePricingImporte.setActivo(ativar);
			clonePricingImporte.setPricing(clonePricing);
			pricingImporteList.add(clonePricingImporte);
		}

		return pricingImporteList;
	}

	private List<GP_PricingDia> obtemPricingDiaList(GP_Pricing pricing, GP_Pricing clonePricing, Integer ativar) {
		List<GP_PricingDia> pricingDiaList = new ArrayList<>();
		for (GP_PricingDia pricingDia : pricing.getPricingDiaList()) {
			GP_PricingDia clonePricingDia = new GP_PricingDia();

			// The time window, the seven weekday flags and the sale/travel date flags are copied;
			// any field left out of this list is not carried to the clone.
			clonePricingDia.setHorariofin(pricingDia.getHorariofin());
			clonePricingDia.setHorarioinicio(pricingDia.getHorarioinicio());
			clonePricingDia.setInddomingo(pricingDia.getInddomingo());
			clonePricingDia.setIndjueves(pricingDia.getIndjueves());
			clonePricingDia.setIndlunes(pricingDia.getIndlunes());
			clonePricingDia.setIndmartes(pricingDia.getIndmartes());
			clonePricingDia.setIndmiercoles(pricingDia.getIndmiercoles());
			clonePricingDia.setIndsabado(pricingDia.getIndsabado());
			clonePricingDia.setIndviernes(pricingDia.getIndviernes());
			clonePricingDia.setIndfecventa(pricingDia.getIndfecventa());
			clonePricingDia.setIndfecviaje(pricingDia.getIndfecviaje());
			clonePricingDia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingDia.setFecmodif(Calendar.getInstance().getTime());
			clonePricingDia.setActivo(ativar);
			clonePricingDia.setPricing(clonePricing);
			pricingDiaList.add(clonePricingDia);
		}
		return pricingDiaList;
	}

	private List<GP_PricingCorrida> obtemPricingCorridaList(GP_Pricing pricing, GP_Pricing clonePricing,
			Integer ativar) {
		List<GP_PricingCorrida> pricingCorridaList = new ArrayList<>();
		for (GP_PricingCorrida pricingCorrida : pricing.getPricingCorridaList()) {
			GP_PricingCorrida clonePricingCorrida = new GP_PricingCorrida();
			// The run reference from getCorridaCtrl is shared, so the clone applies to the same
			// runs.
			clonePricingCorrida.setCorridaCtrl(pricingCorrida.getCorridaCtrl());
			clonePricingCorrida.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingCorrida.setFecmodif(Calendar.getInstance().getTime());
			clonePricingCorrida.setActivo(ativar);
			clonePricingCorrida.setPricing(clonePricing);
			pricingCorridaList.add(clonePricingCorrida);
		}
		return pricingCorridaList;
	}

	private List<GP_PricingAsiento> obtemPricingAsientoList(GP_Pricing pricing, GP_Pricing clonePricing,
			Integer ativar) {
		List<GP_PricingAsiento> pricingAsientoList = new ArrayList<>();
		for (GP_PricingAsiento pricingAsiento : pricing.getPricingAsientoList()) {
			GP_PricingAsiento clonePricingAsiento = new GP_PricingAsiento();

			// Seat number, image name and porcentaje are copied together for each seat rule.
			clonePricingAsiento.setNombImagen(pricingAsiento.getNombImagen());
			clonePricingAsiento.setNumeasiento(pricingAsiento.getNumeasiento());
			clonePricingAsiento.setPorcentaje(pricingAsiento.getPorcentaje());
			clonePricingAsiento.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingAsiento.setFecmodif(Calendar.getInstance().getTime());
			clonePricingAsiento.setActivo(ativar);
			clonePricingAsiento.setPricing(clonePricing);
			pricingAsientoList.add(clonePricingAsiento);
		}
		return pricingAsientoList;
	}

	private List<GP_PricingClase> obtemPricingClaseList(GP_Pricing pricing, GP_Pricing clonePricing, Integer ativar) {
		List<GP_PricingClase> pricingClaseList = new ArrayList<>();
		for (GP_PricingClase pricingClase : pricing.getPricingClaseList()) {
			GP_PricingClase clonePricingClase = new GP_PricingClase();
			// The service class reference is shared with the source row.
			clonePricingClase.setClaseServicio(pricingClase.getClaseServicio());
			clonePricingClase.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingClase.setFecmodif(Calendar.getInstance().getTime());
			clonePricingClase.setActivo(ativar);
			clonePricingClase.setPricing(clonePricing);
			pricingClaseList.add(clonePricingClase);
		}
		return pricingClaseList;
	}

	private List<GP_PricingCategoria> obtemPricingCategoriaList(GP_Pricing pricing, GP_Pricing clonePricing,
			Integer ativar, boolean incluirPadraoPricingTipoPassagemPET) {
		List<GP_PricingCategoria> pricingCategoriaList = new ArrayList<>();
		// Only the Categoria reference is taken from each source row; status, user and time come
		// from setCategoria. A category listed twice in the source is listed twice in the clone.
		for (GP_PricingCategoria pricingCategoria : pricing.getPricingCategoriaList()) {
			setCategoria(clonePricing, ativar, pricingCategoriaList, pricingCategoria.getCategoria());
		}
		
		

		// Defaults are appended after the copied rows. Example: a source with NORMAL and a
		// category X gives the clone NORMAL, X, then PET. A source with only X gives X, NORMAL,
		// PET.
		if (incluirPadraoPricingTipoPassagemPET) {
			configuraInclusaoPadraoTipoPassagemPET(pricing, clonePricing, ativar, pricingCategoriaList);
		}
		
		return pricingCategoriaList;
	}

	/**
	 * Shared builder for copied and default categories; it appends to the list passed in instead
	 * of returning a value, so callers control the order of the rows.
	 */
	protected void setCategoria(GP_Pricing clonePricing, Integer ativar,
			List<GP_PricingCategoria> pricingCategoriaList, Categoria categoria) {
		GP_PricingCategoria clonePricingCategoria = new GP_PricingCategoria();
		clonePricingCategoria.setCategoria(categoria);
		clonePricingCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		clonePricingCategoria.setFecmodif(Calendar.getInstance().getTime());
		clonePricingCategoria.setActivo(ativar);
		clonePricingCategoria.setPricing(clonePricing);
		pricingCategoriaList.add(clonePricingCategoria);
	}

	private void configuraInclusaoPadraoTipoPassagemPET(GP_Pricing pricing, GP_Pricing clonePricing, Integer ativar,
			List<GP_PricingCategoria> pricingCategoriaList) {
		
		// Looked up by the literal name NORMAL each time the option is used.
		Categoria categoriaNormal = categoriaService.buscarUmaCategoria("NORMAL");
		// Presence is checked against the source's list; this matches checking the clone's,
		// because the clone holds the same categories at this point.
		if(!possuiCategoriaNaLista(pricing.getPricingCategoriaList(),categoriaNormal)){
			setCategoria(clonePricing, ativar, pricingCategoriaList,categoriaNormal);
		}
		
		// Same check for PET; since NORMAL was appended only to the clone's list, it cannot affect
		// this lookup.
		Categoria categoriaPET = categoriaService.buscarUmaCategoria("PET");
		if(!possuiCategoriaNaLista(pricing.getPricingCategoriaList(),categoriaPET)){
			setCategoria(clonePricing, ativar, pricingCategoriaList,categoriaPET);
		}
		
	}
	/**
	 * Linear scan using Categoria.equals that stops at the first matching row; an empty list
	 * returns false, so both defaults get added.
	 */
	private boolean possuiCategoriaNaLista(List<GP_PricingCategoria> categoriaList,Categoria categoria){
		for (GP_PricingCategoria pricingCategoria: categoriaList) {
			if(pricingCategoria.getCategoria().equals(categoria)){
				return true;
			}
		}
		return false;
	}

}
