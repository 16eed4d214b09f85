/*
 * Manages pricing rules and their many child rule lists through a DAO. Reads and searches pass
 * straight through, while writes stamp the current user, a modification time and a status before
 * delegating. Deleting, deactivating and activating all run one routine that reloads the pricing
 * by id and pushes the same status onto the pricing and each of its sixteen child lists. Cloning
 * first saves a copy of the header fields. It then builds fresh child rows pointing at that saved
 * copy, updates it and finally deactivates it, so a finished clone is stored inactive. A batch
 * method marks as excluded every pricing the DAO selects for a given day count.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingAsiento;
import com.lanbemex.ventaboletos.entidad.PricingCategoria;
import com.lanbemex.ventaboletos.entidad.PricingClase;
import com.lanbemex.ventaboletos.entidad.PricingConexao;
import com.lanbemex.ventaboletos.entidad.PricingCorrida;
import com.lanbemex.ventaboletos.entidad.PricingDia;
import com.lanbemex.ventaboletos.entidad.PricingFormapago;
import com.lanbemex.ventaboletos.entidad.PricingImporte;
import com.lanbemex.ventaboletos.entidad.PricingMarca;
import com.lanbemex.ventaboletos.entidad.PricingMercado;
import com.lanbemex.ventaboletos.entidad.PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.entidad.PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PricingRuta;
import com.lanbemex.ventaboletos.entidad.PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.PricingVigencia;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.PricingService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under the bean name pricingService, so anything that looks the bean up by name
 * depends on that exact string.
 */
@Service("pricingService")
public class PricingServiceImpl implements PricingService {

	/**
	 * Used only by excluirPricing, to record each excluded id and any failure during the batch.
	 */
	private static final Logger log = Logger.getLogger(PricingServiceImpl.class);

	@Autowired
	private PricingDAO pricingDAO;

	@Autowired
	private CategoriaService categoriaService;

	@Override
	public List<Pricing> obtenerTodos() {
		// No status filter is applied here, so whether inactive or excluded pricings come back is
		// decided by the DAO.
		return pricingDAO.obtenerTodos();
	}

	@Override
	public Pricing obtenerID(Integer id) {
		// Also used by the status routine and by clonarPricing to reload a pricing; a null result
		// there makes those callers fail on their first getter call.
		return pricingDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public Pricing suscribir(Pricing entidad) {
		// Every new pricing gets the logged-in user's id and the current time, and is forced to
		// ATIVO whatever status the caller set. The DAO's return value, not the argument, is
		// returned, and clonarPricing uses that returned instance to read the generated id.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public Pricing actualizacion(Pricing entidad) {
		// Like suscribir, this forces ATIVO on every update, so saving an inactive or excluded
		// pricing through here reactivates it; this is why clonarPricing calls inativar only after
		// its update.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingDAO.actualizacion(entidad);
	}

	/**
	 * Applies one status value to a pricing and to all of its child rows in a single pass. Only
	 * the id of the argument matters: the pricing is reloaded, so unsaved edits on the passed
	 * object are discarded and the reloaded instance is what gets written. Each child row receives
	 * the same user id, timestamp and status as the header, whatever status it had before.
	 */
	private void ativarInativarExcluirPricing(Pricing entidad, Integer ativarInativarExcluir) {
		// Reassigning the parameter makes every following step work on the freshly loaded
		// instance. The loops below need each list getter to return a non-null collection, because
		// an enhanced for over null throws NullPointerException.
		entidad = obtenerID(entidad.getPricingId());

		for (PricingAsiento pricingAsiento : entidad.getPricingAsientoList()) {
			pricingAsiento.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingAsiento.setFecmodif(Calendar.getInstance().getTime());
			pricingAsiento.setActivo(ativarInativarExcluir);
		}
		for (PricingCategoria pricingCategoria : entidad.getPricingCategoriaList()) {
			pricingCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingCategoria.setFecmodif(Calendar.getInstance().getTime());
			pricingCategoria.setActivo(ativarInativarExcluir);
		}
		for (PricingClase pricingClase : entidad.getPricingClaseList()) {
			pricingClase.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingClase.setFecmodif(Calendar.getInstance().getTime());
			pricingClase.setActivo(ativarInativarExcluir);
		}
		for (PricingCorrida pricingCorrida : entidad.getPricingCorridaList()) {
			pricingCorrida.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingCorrida.setFecmodif(Calendar.getInstance().getTime());
			pricingCorrida.setActivo(ativarInativarExcluir);
		}
		for (PricingDia pricingDia : entidad.getPricingDiaList()) {
			pricingDia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingDia.setFecmodif(Calendar.getInstance().getTime());
			pricingDia.setActivo(ativarInativarExcluir);
		}
		for (PricingImporte pricingImporte : entidad.getPricingImporteList()) {
			pricingImporte.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingImporte.setFecmodif(Calendar.getInstance().getTime());
			pricingImporte.setActivo(ativarInativarExcluir);
		}
		for (PricingMarca pricingMarca : entidad.getPricingMarcaList()) {
			pricingMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingMarca.setFecmodif(Calendar.getInstance().getTime());
			pricingMarca.setActivo(ativarInativarExcluir);
		}
		for (PricingMercado pricingMercado : entidad.getPricingMercadoList()) {
			pricingMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingMercado.setFecmodif(Calendar.getInstance().getTime());
			pricingMercado.setActivo(ativarInativarExcluir);
		}
		for (PricingOcupaAntecipa pricingOcupaAntecipa : entidad.getPricingOcupaAntecipaList()) {
			pricingOcupaAntecipa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingOcupaAntecipa.setFecmodif(Calendar.getInstance().getTime());
			pricingOcupaAntecipa.setActivo(ativarInativarExcluir);
		}
		for (PricingPuntoVenta pricingPuntoVenta : entidad.getPricingPuntoventaList()) {
			pricingPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
			pricingPuntoVenta.setActivo(ativarInativarExcluir);
		}
		for (PricingRuta pricingRuta : entidad.getPricingRutaList()) {
			pricingRuta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingRuta.setFecmodif(Calendar.getInstance().getTime());
			pricingRuta.setActivo(ativarInativarExcluir);
		}
		for (PricingTipoPtoVta pricingTipoPtoVta : entidad.getPricingTipoptovtaList()) {
			pricingTipoPtoVta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingTipoPtoVta.setFecmodif(Calendar.getInstance().getTime());
			pricingTipoPtoVta.setActivo(ativarInativarExcluir);
		}
		for (PricingVigencia pricingVigencia : entidad.getPricingVigenciaList()) {
			pricingVigencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingVigencia.setFecmodif(Calendar.getInstance().getTime());
			pricingVigencia.setActivo(ativarInativarExcluir);
		}
		for (PricingTipoServicio pricingTipoServicio : entidad.getPricingTipoServicioList()) {
			pricingTipoServicio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingTipoServicio.setFecmodif(Calendar.getInstance().getTime());
			pricingTipoServicio.setActivo(ativarInativarExcluir);
		}
		for (PricingFormapago pricingFormapago : entidad.getPricingFormapagoList()) {
			pricingFormapago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingFormapago.setFecmodif(Calendar.getInstance().getTime());
			pricingFormapago.setActivo(ativarInativarExcluir);
		}
		// Connection rows are updated too, so all sixteen child lists that
		// percorrerPricingAtivoParaClonar fills also change status together here.
		for (PricingConexao pricingConexao : entidad.getPricingConexaoList()) {
			pricingConexao.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricingConexao.setFecmodif(Calendar.getInstance().getTime());
			pricingConexao.setActivo(ativarInativarExcluir);
		}

		// The header is stamped after its children. Only the header is passed to the DAO; the
		// child rows changed above are not saved one by one in this method.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(ativarInativarExcluir);
		pricingDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(Pricing entidad) {
		// Deletion here is a status change to EXCLUIDO on the pricing and all its children. The
		// argument only needs to carry a valid pricing id.
		ativarInativarExcluirPricing(entidad, Pricing.EXCLUIDO);
	}

	@Transactional
	@Override
	public void inativar(Pricing entidad) {
		// Sets INATIVO on the pricing and every child row; clonarPricing calls this last so the
		// clone ends up inactive.
		ativarInativarExcluirPricing(entidad, Pricing.INATIVO);
	}

	@Transactional
	@Override
	public void ativar(Pricing entidad) {
		// Sets ATIVO everywhere, including child rows that were inactive on their own before,
		// since the routine never looks at a child's current status.
		ativarInativarExcluirPricing(entidad, Pricing.ATIVO);
	}

	@Transactional
	@Override
	public void borrarFisico(Pricing entidad) {
		// Delegates to borrar, so it performs the same EXCLUIDO status change rather than a
		// separate delete.
		borrar(entidad);
	}

	@Override
	public List<Pricing> buscar(String nombPricing, Empresa empresa, Short cantboleto, Integer cantdiasanticipacion,
			BigDecimal descuentoporcentaje, BigDecimal descuentoporcredondo) {
		// Filters by the given header attributes; how null arguments are treated is left to the
		// DAO.
		return pricingDAO.buscar(nombPricing, empresa, cantboleto, cantdiasanticipacion, descuentoporcentaje,
				descuentoporcredondo);
	}

	@Override
	public List<Pricing> buscarPorNombre(String nombPricing) {
		return pricingDAO.buscarPorNombre(nombPricing);
	}

	/**
	 * Copies a pricing under a new name and returns whether the copy received an id. The steps
	 * must keep this order. First save the header so it has an id, then attach child copies to
	 * that saved instance, then update to write the lists. Deactivate last, because actualizacion
	 * would reset the status to ATIVO. Example: cloning a pricing with three route rows, with the
	 * flag true, gives an inactive pricing with three new route rows, plus NORMAL and PET
	 * categories if the source lacked them.
	 */
	@Transactional
	@Override
	public Boolean clonarPricing(Integer pricingId, String nomePricing, boolean incluirPadraoPricingTipoPassagemPET) {
		// Recuperar o Pricing
		Pricing pricing = this.obtenerID(pricingId);

		// Criar um Clone de Pricing
		Pricing clonePricing = new Pricing();
		// Only these header fields are copied, and the name comes from the caller. The id stays
		// unset so suscribir stores a new pricing, and every other header field keeps the default
		// of a new Pricing.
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
		clonePricing.setIndreservable(pricing.getIndreservable());

		// Salva clone Pricing
		clonePricing = this.suscribir(clonePricing);

		// Child lists are built only after suscribir has returned the saved clone, so every new
		// child references the instance carrying the generated id.
		percorrerPricingAtivoParaClonar(pricing, clonePricing, incluirPadraoPricingTipoPassagemPET);

		// Altera o clonePricing para incluir as listas
		this.actualizacion(clonePricing);

		// Altera o clonePricing para Inativo
		this.inativar(clonePricing);

		// The id is read from the instance returned by suscribir, so the result is true whenever
		// that saved clone carries an id.
		return clonePricing.getPricingId() != null;
	}

	/**
	 * Replaces every child list on the clone with fresh copies of the source's rows. Every row of
	 * each source list is copied whatever its own status, and each copy starts as ATIVO. The later
	 * inativar call in clonarPricing then switches them all to INATIVO.
	 */
	private void percorrerPricingAtivoParaClonar(Pricing pricing, Pricing clonePricing, boolean incluirPadraoPricingTipoPassagemPET) {
		Integer ativar = Pricing.ATIVO;
		clonePricing.setPricingAsientoList(obtemPricingAsientoList(pricing, clonePricing, ativar));
		clonePricing.setPricingCategoriaList(
				obtemPricingCategoriaList(pricing, clonePricing, ativar, incluirPadraoPricingTipoPassagemPET));
		clonePricing.setPricingClaseList(obtemPricingClaseList(pricing, clonePricing, ativar));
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
		clonePricing.setPricingConexaoList(obtemPricingConexaoList(pricing, clonePricing, ativar));
	}

	/**
	 * Each helper below follows one pattern. It makes a new list with one new row per source row,
	 * in the same order, and an empty source list gives an empty list. Referenced objects are
	 * assigned, not copied, so clone and source rows point at the same instances. This one copies
	 * the connection reference; its status comes from Pricing.ATIVO directly instead of the ativar
	 * argument, which gives the same value for the only caller.
	 */
	private List<PricingConexao> obtemPricingConexaoList(Pricing pricing, Pricing clonePricing, Integer ativar) {
		List<PricingConexao> pricingConexaoList = new ArrayList<PricingConexao>();
		for (PricingConexao pricingConexao : pricing.getPricingConexaoList()) {
			PricingConexao clonePricingConexao = new PricingConexao();
			clonePricingConexao.setActivo(Pricing.ATIVO);
			clonePricingConexao.setConexionCtrl(pricingConexao.getConexionCtrl());
			clonePricingConexao.setFecmodif(Calendar.getInstance().getTime());
			clonePricingConexao.setPricing(clonePricing);
			clonePricingConexao.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			pricingConexaoList.add(clonePricingConexao);
		}
		return pricingConexaoList;
	}

	/**
	 * Each row keeps both its payment method and its indexcepcion flag; every copy points to the
	 * clone and gets fresh audit fields.
	 */
	private List<PricingFormapago> obtemPricingFormapagoList(Pricing pricing, Pricing clonePricing, Integer ativar) {
		List<PricingFormapago> pricingFormapagoList = new ArrayList<PricingFormapago>();
		for (PricingFormapago pricingFormapago : pricing.getPricingFormapagoList()) {
			PricingFormapago clonePricingFormapago = new PricingFormapago();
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

	/**
	 * Copies only the service-type reference per row, shared with the source rows.
	 */
	private List<PricingTipoServicio> obtemPricingTipoServicioList(Pricing pricing, Pricing clonePricing,
			Integer ativar) {
		List<PricingTipoServicio> pricingTipoServicioList = new ArrayList<PricingTipoServicio>();
		for (PricingTipoServicio pricingTipoServicio : pricing.getPricingTipoServicioList()) {
			PricingTipoServicio clonePricingTipoServicio = new PricingTipoServicio();
			clonePricingTipoServicio.setTipoServicio(pricingTipoServicio.getTipoServicio());
			clonePricingTipoServicio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingTipoServicio.setFecmodif(Calendar.getInstance().getTime());
			clonePricingTipoServicio.setActivo(ativar);
			clonePricingTipoServicio.setPricing(clonePricing);

			pricingTipoServicioList.add(clonePricingTipoServicio);
		}
		return pricingTipoServicioList;
	}

	/**
	 * The sale window (fecinicioventa to fecfinventa) and travel window (fecinicioviaje to
	 * fecfinviaje) are copied unchanged, so a clone of a pricing whose dates have passed carries
	 * those same past dates.
	 */
	private List<PricingVigencia> obtemPricingVigenciaList(Pricing pricing, Pricing clonePricing, Integer ativar) {
		List<PricingVigencia> pricingVigenciaList = new ArrayList<PricingVigencia>();
		for (PricingVigencia pricingVigencia : pricing.getPricingVigenciaList()) {
			PricingVigencia clonePricingVigencia = new PricingVigencia();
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

	/**
	 * Copies the point-of-sale type reference of each row.
	 */
	private List<PricingTipoPtoVta> obtemPricingTipoPtoVtaList(Pricing pricing, Pricing clonePricing, Integer ativar) {
		List<PricingTipoPtoVta> pricingTipoPtoVtaList = new ArrayList<PricingTipoPtoVta>();
		for (PricingTipoPtoVta pricingTipoPtoVta : pricing.getPricingTipoptovtaList()) {
			PricingTipoPtoVta clonePricingTipoPtoVta = new PricingTipoPtoVta();
			clonePricingTipoPtoVta.setTipoPtovta(pricingTipoPtoVta.getTipoPtovta());
			clonePricingTipoPtoVta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingTipoPtoVta.setFecmodif(Calendar.getInstance().getTime());
			clonePricingTipoPtoVta.setActivo(ativar);
			clonePricingTipoPtoVta.setPricing(clonePricing);

			pricingTipoPtoVtaList.add(clonePricingTipoPtoVta);
		}
		return pricingTipoPtoVtaList;
	}

	/**
	 * Copies the route reference of each row; the clone applies to the same routes as the source.
	 */
	private List<PricingRuta> obtemPricingRutaList(Pricing pricing, Pricing clonePricing, Integer ativar) {
		List<PricingRuta> pricingRutaList = new ArrayList<PricingRuta>();
		for (PricingRuta pricingRuta : pricing.getPricingRutaList()) {
			PricingRuta clonePricingRuta = new PricingRuta();
			clonePricingRuta.setRuta(pricingRuta.getRuta());
			clonePricingRuta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingRuta.setFecmodif(Calendar.getInstance().getTime());
			clonePricingRuta.setActivo(ativar);
			clonePricingRuta.setPricing(clonePricing);

			pricingRutaList.add(clonePricingRuta);
		}
		return pricingRutaList;
	}

	/**
	 * Copies the point-of-sale reference of each row.
	 */
	private List<PricingPuntoVenta> obtemPricingPuntoVentaList(Pricing pricing, Pricing clonePricing, Integer ativar) {
		List<PricingPuntoVenta> pricingPuntoVentaList = new ArrayList<PricingPuntoVenta>();
		for (PricingPuntoVenta pricingPuntoVenta : pricing.getPricingPuntoventaList()) {
			PricingPuntoVenta clonePricingPuntoVenta = new PricingPuntoVenta();
			clonePricingPuntoVenta.setPuntoVenta(pricingPuntoVenta.getPuntoVenta());
			clonePricingPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
			clonePricingPuntoVenta.setActivo(ativar);
			clonePricingPuntoVenta.setPricing(clonePricing);

			pricingPuntoVentaList.add(clonePricingPuntoVenta);
		}
		return pricingPuntoVentaList;
	}

	/**
	 * Copies each occupancy and advance band whole: seat range, day range, occupancy range,
	 * importe and porcentaje. A band of 10 to 20 seats and 5 to 15 days keeps exactly those bounds
	 * and values on the clone.
	 */
	private List<PricingOcupaAntecipa> obtemPricingOcupaAntecipaList(Pricing pricing, Pricing clonePricing,
			Integer ativar) {
		List<PricingOcupaAntecipa> pricingOcupaAntecipaList = new ArrayList<PricingOcupaAntecipa>();
		for (PricingOcupaAntecipa pricingOcupaAntecipa : pricing.getPricingOcupaAntecipaList()) {
			PricingOcupaAntecipa clonePricingOcupaAntecipa = new PricingOcupaAntecipa();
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

	/**
	 * Each market row keeps its origin and destination pair; only the pricing link and the audit
	 * fields differ from the source.
	 */
	private List<PricingMercado> obtemPricingMercadoList(Pricing pricing, Pricing clonePricing, Integer ativar) {
		List<PricingMercado> pricingMercadoList = new ArrayList<PricingMercado>();
		for (PricingMercado pricingMercado : pricing.getPricingMercadoList()) {
			PricingMercado clonePricingMercado = new PricingMercado();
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

	/**
	 * Copies the marca reference of each row.
	 */
	private List<PricingMarca> obtemPricingMarcaList(Pricing pricing, Pricing clonePricing, Integer ativar) {
		List<PricingMarca> pricingMarcaList = new ArrayList<PricingMarca>();
		for (PricingMarca pricingMarca : pricing.getPricingMarcaList()) {
			PricingMarca clonePricingMarca = new PricingMarca();
			clonePricingMarca.setMarca(pricingMarca.getMarca());
			clonePricingMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingMarca.setFecmodif(Calendar.getInstance().getTime());
			clonePricingMarca.setActivo(ativar);
			clonePricingMarca.setPricing(clonePricing);

			pricingMarcaList.add(clonePricingMarca);
		}
		return pricingMarcaList;
	}

	/**
	 * Amount and currency are copied together, so each cloned amount stays in its original
	 * currency.
	 */
	private List<PricingImporte> obtemPricingImporteList(Pricing pricing, Pricing clonePricing, Integer ativar) {
		List<PricingImporte> pricingImporteList = new ArrayList<PricingImporte>();
		for (PricingImporte pricingImporte : pricing.getPricingImporteList()) {
			PricingImporte clonePricingImporte = new PricingImporte();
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

	/**
	 * Copies the seven weekday flags, the start and end times, and the indfecventa and indfecviaje
	 * flags of each row as they are.
	 */
	private List<PricingDia> obtemPricingDiaList(Pricing pricing, Pricing clonePricing, Integer ativar) {
		List<PricingDia> pricingDiaList = new ArrayList<PricingDia>();
		for (PricingDia pricingDia : pricing.getPricingDiaList()) {
			PricingDia clonePricingDia = new PricingDia();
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

	/**
	 * Copies the corrida control reference of each row.
	 */
	private List<PricingCorrida> obtemPricingCorridaList(Pricing pricing, Pricing clonePricing, Integer ativar) {
		List<PricingCorrida> pricingCorridaList = new ArrayList<PricingCorrida>();
		for (PricingCorrida pricingCorrida : pricing.getPricingCorridaList()) {
			PricingCorrida clonePricingCorrida = new PricingCorrida();
			clonePricingCorrida.setCorridaCtrl(pricingCorrida.getCorridaCtrl());
			clonePricingCorrida.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingCorrida.setFecmodif(Calendar.getInstance().getTime());
			clonePricingCorrida.setActivo(ativar);
			clonePricingCorrida.setPricing(clonePricing);

			pricingCorridaList.add(clonePricingCorrida);
		}
		return pricingCorridaList;
	}

	/**
	 * Copies seat number, image name and porcentaje for each seat row.
	 */
	private List<PricingAsiento> obtemPricingAsientoList(Pricing pricing, Pricing clonePricing, Integer ativar) {
		List<PricingAsiento> pricingAsientoList = new ArrayList<PricingAsiento>();
		for (PricingAsiento pricingAsiento : pricing.getPricingAsientoList()) {
			PricingAsiento clonePricingAsiento = new PricingAsiento();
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

	/**
	 * Copies the service-class reference of each row.
	 */
	private List<PricingClase> obtemPricingClaseList(Pricing pricing, Pricing clonePricing, Integer ativar) {
		List<PricingClase> pricingClaseList = new ArrayList<PricingClase>();
		for (PricingClase pricingClase : pricing.getPricingClaseList()) {
			PricingClase clonePricingClase = new PricingClase();
			clonePricingClase.setClaseServicio(pricingClase.getClaseServicio());
			clonePricingClase.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			clonePricingClase.setFecmodif(Calendar.getInstance().getTime());
			clonePricingClase.setActivo(ativar);
			clonePricingClase.setPricing(clonePricing);

			pricingClaseList.add(clonePricingClase);
		}
		return pricingClaseList;
	}

	/**
	 * Rebuilds the category list from the source's category references through setCategoria, then
	 * optionally appends NORMAL and PET. Example: the source has NORMAL and one other category.
	 * With the flag true the result holds those two copies plus PET, three rows in all; with the
	 * flag false it holds just the two.
	 */
	private List<PricingCategoria> obtemPricingCategoriaList(Pricing pricing, Pricing clonePricing, Integer ativar,
			boolean incluirPadraoPricingTipoPassagemPET) {
		List<PricingCategoria> pricingCategoriaList = new ArrayList<PricingCategoria>();
		for (PricingCategoria pricingCategoria : pricing.getPricingCategoriaList()) {
			setCategoria(clonePricing, ativar, pricingCategoriaList, pricingCategoria.getCategoria());
		}

		if (incluirPadraoPricingTipoPassagemPET) {
			configuraInclusaoPadraoTipoPassagemPET(pricing, clonePricing, ativar, pricingCategoriaList);
		}

		return pricingCategoriaList;
	}

	/**
	 * Appends one new category row to the list it is given instead of returning it, so callers
	 * must pass the list being built. Because it is protected, a subclass override changes both
	 * the copied rows and the NORMAL and PET defaults.
	 */
	protected void setCategoria(Pricing clonePricing, Integer ativar, List<PricingCategoria> pricingCategoriaList,
			Categoria categoria) {
		PricingCategoria clonePricingCategoria = new PricingCategoria();
		clonePricingCategoria.setCategoria(categoria);
		clonePricingCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		clonePricingCategoria.setFecmodif(Calendar.getInstance().getTime());
		clonePricingCategoria.setActivo(ativar);
		clonePricingCategoria.setPricing(clonePricing);
		pricingCategoriaList.add(clonePricingCategoria);
	}

	/**
	 * Adds the NORMAL and PET categories only when the source pricing lacks them, so this step
	 * never duplicates a category the source already has. The check reads the source's list, which
	 * holds the same category references that were just copied.
	 */
	private void configuraInclusaoPadraoTipoPassagemPET(Pricing pricing, Pricing clonePricing, Integer ativar,
			List<PricingCategoria> pricingCategoriaList) {
		// Categoria padrao
		Categoria categoriaNormal = categoriaService.buscarUmaCategoria("NORMAL");
		if (!possuiCategoriaNaLista(pricing.getPricingCategoriaList(), categoriaNormal)) {
			setCategoria(clonePricing, ativar, pricingCategoriaList, categoriaNormal);
		}

		// PET
		Categoria categoriaPET = categoriaService.buscarUmaCategoria("PET");
		if (!possuiCategoriaNaLista(pricing.getPricingCategoriaList(), categoriaPET)) {
			setCategoria(clonePricing, ativar, pricingCategoriaList, categoriaPET);
		}
	}

	/**
	 * Linear scan using Categoria.equals. An empty list returns false, so both defaults are added
	 * to a clone of a pricing with no categories.
	 */
	private boolean possuiCategoriaNaLista(List<PricingCategoria> categoriaList, Categoria categoria) {
		for (PricingCategoria pricingCategoria : categoriaList) {
			if (pricingCategoria.getCategoria().equals(categoria))
				return true;
		}
		return false;
	}

	/**
	 * Searches by id, name, company, travel date range and origin and destination ids; handling of
	 * null arguments is left to the DAO.
	 */
	@Override
	public List<Pricing> buscar(Integer pricingId, String nomepricing, Integer empresaId, Date dataViagemInicio,
			Date dataViagemFim, Integer origemId, Integer destinoId) {
		return pricingDAO.buscar(pricingId, nomepricing, empresaId, dataViagemInicio, dataViagemFim, origemId,
				destinoId);
	}

	/**
	 * Marks as EXCLUIDO each pricing whose id the DAO returns for the given day count, one at a
	 * time through borrar. Any exception stops the loop at that pricing, is logged with its stack
	 * trace and is not rethrown, so the caller sees a normal return. Pricings handled before the
	 * failure are not reverted by this method.
	 */
	@Transactional
	@Override
	public void excluirPricing(Integer diasFimViagem) {
		try {
			List<Integer> pricings = pricingDAO.buscar(diasFimViagem);
			for (Integer pricingId : pricings) {
				// borrar reads only the id from this object before reloading it. A null result
				// here raises a NullPointerException inside borrar, which the catch below logs.
				Pricing pricing = pricingDAO.obtenerID(pricingId);
				borrar(pricing);
				log.info(String.format("Pricing [%d] excluido via WS", pricingId));
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

	}
}
