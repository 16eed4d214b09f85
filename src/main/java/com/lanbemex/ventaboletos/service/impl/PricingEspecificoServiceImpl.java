/*
 * Manages specific pricings: audited insert, update and logical delete through
 * PricingEspecificoDAO, name and filter searches passed to the DAO, and cloning. clonarPricing
 * loads the source by id and copies its header fields onto a new entity under the given name. It
 * then rebuilds each child list with fresh rows that point at the clone, and stores the result
 * through suscribir in one transaction. The private list builders are used only by clonarPricing.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingEspecificoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoAgencia;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoCanalVendas;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoOcupacion;
import com.lanbemex.ventaboletos.service.PricingEspecificoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingEspecificoService")
public class PricingEspecificoServiceImpl implements PricingEspecificoService {

	
	@Autowired
	private PricingEspecificoDAO pricingEspecificoDAO;
	
	@Override
	public List<PricingEspecifico> obtenerTodos() {
		return pricingEspecificoDAO.obtenerTodos();
	}

	@Override
	public PricingEspecifico obtenerID(Long id) {
		return pricingEspecificoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public PricingEspecifico suscribir(PricingEspecifico entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Inserts and updates both store the pricing as active, stamped with the current user and
		// time.
		entidad.setActivo(Boolean.TRUE);
		return pricingEspecificoDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public PricingEspecifico actualizacion(PricingEspecifico entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return pricingEspecificoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PricingEspecifico entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Logical delete: the pricing is saved inactive through update, and this method does not
		// change its child rows.
		entidad.setActivo(Boolean.FALSE);
		pricingEspecificoDAO.actualizacion(entidad);
		
	}

	/**
	 * Two overloads: one passes the whole entity as criteria, the other only a name string; the
	 * matching rules belong to the DAO.
	 */
	@Override
	public List<PricingEspecifico> buscarPorNome(PricingEspecifico pricingEspecifico) {
		return pricingEspecificoDAO.buscarPorNome(pricingEspecifico);
	}

	@Override
	public List<PricingEspecifico> buscarPorNome(String nome) {
		return pricingEspecificoDAO.buscarPorNome(nome);
	}

	@Override
	@Transactional
	public PricingEspecifico clonarPricing(Long id, String nome, List<PricingEspecificoCategoria> pricingCategoriaList) {
		// The source is read within this transaction. The clone is a new entity with no id, so
		// suscribir inserts it instead of updating the source.
		PricingEspecifico pricingToClone = obtenerID(id);
		PricingEspecifico clonePricing = new PricingEspecifico();
		clonePricing.setNombPricing(nome);
		clonePricing.setClaseServicio(pricingToClone.getClaseServicio());
		clonePricing.setCorridaId(pricingToClone.getCorridaId());
		clonePricing.setFechorfin(pricingToClone.getFechorfin());
		clonePricing.setFechorinicio(pricingToClone.getFechorinicio());
		clonePricing.setMarca(pricingToClone.getMarca());
		clonePricing.setMoneda(pricingToClone.getMoneda());
		clonePricing.setParada(pricingToClone.getParada());
		clonePricing.setParada1(pricingToClone.getParada1());
		clonePricing.setPricingEspecificoOcupacionsList(getPricingEspecificoOcupacion(pricingToClone, clonePricing));
		clonePricing.setTarifa(pricingToClone.getTarifa());
		clonePricing.setTarifaredabierto(pricingToClone.getTarifaredabierto());
		clonePricing.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		clonePricing.setPricingEspecificoAgenciasList(getPricingEspecificoAgenciasList(pricingToClone, clonePricing));
		clonePricing.setPricingEspecificoCanalVendasList(getPricingEspecificoCanalVendasList(pricingToClone, clonePricing));
		clonePricing.setPricingEspecificoCategoriaList(getPricingEspecificoCategoriaList(pricingToClone, clonePricing, pricingCategoriaList));
		// suscribir sets the clone's modification date and active flag, which were not copied from
		// the source, and stamps the user again.
		return suscribir(clonePricing);
	}

	/**
	 * Copies only active agency rows. A source with 3 agencies, 1 of them inactive, yields 2 new
	 * rows, each active, dated now, owned by the current user, linked to the clone and carrying
	 * the same puntoVenta.
	 */
	private List<PricingEspecificoAgencia> getPricingEspecificoAgenciasList(PricingEspecifico pricingToClone, PricingEspecifico clonePricing) {
		List<PricingEspecificoAgencia> toReturn = new ArrayList<PricingEspecificoAgencia>();
		for(PricingEspecificoAgencia a : pricingToClone.getPricingEspecificoAgenciasList()) {
			 
			if(a.getActivo()) {
				PricingEspecificoAgencia newPricingAgencia = new PricingEspecificoAgencia();
				newPricingAgencia.setActivo(true);
				newPricingAgencia.setFecmodif(new Date());
				newPricingAgencia.setPricingEspecifico(clonePricing);
				newPricingAgencia.setPuntoVenta(a.getPuntoVenta());
				newPricingAgencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				toReturn.add(newPricingAgencia);
			}
		}
		return toReturn;
	}
	
	/**
	 * Same filtering as the agency copy, keyed on tipoPtovta: inactive channel rows are dropped
	 * and each kept one becomes a new active row linked to the clone.
	 */
	private List<PricingEspecificoCanalVendas> getPricingEspecificoCanalVendasList(PricingEspecifico pricingToClone, PricingEspecifico clonePricing) {
		List<PricingEspecificoCanalVendas> toReturn = new ArrayList<PricingEspecificoCanalVendas>();
		for(PricingEspecificoCanalVendas c : pricingToClone.getPricingEspecificoCanalVendasList()) {
			
			if(c.getActivo()) {
				PricingEspecificoCanalVendas newCanalVendas = new PricingEspecificoCanalVendas();
				newCanalVendas.setActivo(true);
				newCanalVendas.setFecmodif(new Date());
				newCanalVendas.setPricingEspecifico(clonePricing);
				newCanalVendas.setTipoPtovta(c.getTipoPtovta());
				newCanalVendas.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				toReturn.add(newCanalVendas);
			}
		}
		return toReturn;
	}
	
	/**
	 * Categories come from the caller's list, not from the source pricing, so the clone can get a
	 * different category set. Only active entries are copied, and each new row takes the entry's
	 * categoria and points at the clone.
	 */
	private List<PricingEspecificoCategoria> getPricingEspecificoCategoriaList(PricingEspecifico pricingToClone, PricingEspecifico clonePricing, List<PricingEspecificoCategoria> pricingCategoriaList) {
		List<PricingEspecificoCategoria> toReturn = new ArrayList<PricingEspecificoCategoria>();
		for(PricingEspecificoCategoria c : pricingCategoriaList) {
			if(c.getActivo()) {
				PricingEspecificoCategoria newCategoria = new PricingEspecificoCategoria();
				newCategoria.setActivo(true);
				newCategoria.setFecmodif(new Date());
				newCategoria.setPricingEspecifico(clonePricing);
				newCategoria.setCategoria(c.getCategoria());
				newCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				toReturn.add(newCategoria);
			}
		}
		return toReturn;
	}

	
	/**
	 * Unlike the other builders, every occupancy band is copied and keeps its own active flag: 4
	 * source bands with 1 inactive give 4 new bands, that one still inactive. Bounds, tarifa and
	 * descuento are copied, while the date and user are fresh.
	 */
	private List<PricingEspecificoOcupacion> getPricingEspecificoOcupacion( PricingEspecifico pricingToClone, PricingEspecifico clonePricing) {
		List<PricingEspecificoOcupacion> list = new ArrayList<PricingEspecificoOcupacion>();
		
		for(PricingEspecificoOcupacion peo : pricingToClone.getPricingEspecificoOcupacionsList()) {
			PricingEspecificoOcupacion newPeo = new PricingEspecificoOcupacion(peo.getOcupacioninicial(), peo.getOcupacionfinal(), peo.getTarifa(), peo.getActivo(), new Date(), 
								UsuarioLogado.getUsuarioLogado().getUsuarioId(), peo.getDescuento(), clonePricing);
			list.add(newPeo);
		}
		
		return list;
	}

	/**
	 * All filters, including the validity range from vigenciaInicial to vigenciaFinal, are
	 * interpreted by the DAO; this method only forwards them.
	 */
	@Override
	public List<PricingEspecifico> buscar(List<Empresa> empresas, List<ClaseServicio> tipoClasses, List<Parada> origens, List<Parada> destinos, Date vigenciaInicial, Date vigenciaFinal) {
		return pricingEspecificoDAO.buscar(empresas, tipoClasses, origens, destinos, vigenciaInicial, vigenciaFinal);
	}

}
