/*
 * Spring service for specific pricings, the parent records whose agency, sales-channel, category
 * and occupancy rows the other services manage. Reads and searches go straight to
 * GP_PricingEspecificoDAO, and writes stamp the logged-in user and the current time. borrar
 * deactivates the pricing and then records the exclusion through GP_PricingHistoricoService.
 * clonarPricing builds a new pricing from a stored one, rebuilds its child rows to point at the
 * new parent, and saves it through suscribir in the same transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingEspecificoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoAgencia;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCanalVendas;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoOcupacion;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.GP_PricingEspecificoService;
import com.lanbemex.ventaboletos.service.GP_PricingHistoricoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingEspecificoService")
public class GP_PricingEspecificoServiceImpl implements GP_PricingEspecificoService {

	@Autowired
	private GP_PricingEspecificoDAO pricingEspecificoDAO;

	@Autowired
	private GP_PricingHistoricoService pricingHistoricoService;

	@Override
	public List<GP_PricingEspecifico> obtenerTodos() {
		return pricingEspecificoDAO.obtenerTodos();
	}

	@Override
	public GP_PricingEspecifico obtenerID(Long id) {
		return pricingEspecificoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingEspecifico suscribir(GP_PricingEspecifico gp_PricingEspecifico) {
		gp_PricingEspecifico.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		gp_PricingEspecifico.setFecmodif(Calendar.getInstance().getTime());
		gp_PricingEspecifico.setActivo(Boolean.TRUE);
		return pricingEspecificoDAO.suscribir(gp_PricingEspecifico);
	}

	@Transactional
	@Override
	public GP_PricingEspecifico actualizacion(GP_PricingEspecifico gp_PricingEspecifico) {
		gp_PricingEspecifico.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		gp_PricingEspecifico.setFecmodif(Calendar.getInstance().getTime());
		gp_PricingEspecifico.setActivo(Boolean.TRUE);
		return pricingEspecificoDAO.actualizacion(gp_PricingEspecifico);
	}

	@Transactional
	@Override
	public void borrar(GP_PricingEspecifico gp_PricingEspecifico) {
		gp_PricingEspecifico.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		gp_PricingEspecifico.setFecmodif(Calendar.getInstance().getTime());
		gp_PricingEspecifico.setActivo(Boolean.FALSE);
		pricingEspecificoDAO.actualizacion(gp_PricingEspecifico);

		// The pricing passed here is the instance already marked inactive and stamped above.
		pricingHistoricoService.registarExclusao(gp_PricingEspecifico, false);
	}

	@Override
	public List<GP_PricingEspecifico> buscarPorNome(GP_PricingEspecifico gp_PricingEspecifico) {
		return pricingEspecificoDAO.buscarPorNome(gp_PricingEspecifico);
	}

	@Override
	public List<GP_PricingEspecifico> buscarPorNome(String nombPricing) {
		return pricingEspecificoDAO.buscarPorNome(nombPricing);
	}

	/**
	 * Copies the header fields of the pricing with the given id under the new name, then rebuilds
	 * the child lists. Agencies and channels come from the source pricing, categories from
	 * pricingCategoriaList, and occupancy ranges from the source. The clone is returned as saved
	 * by suscribir.
	 */
	@Transactional
	@Override
	public GP_PricingEspecifico clonarPricing(Long id, String nombPricing,
			List<GP_PricingEspecificoCategoria> pricingCategoriaList) {

		// Loaded through this class's own obtenerID, so the source must already be stored under
		// that id.
		GP_PricingEspecifico pricingToClone = obtenerID(id);

		GP_PricingEspecifico clonePricing = new GP_PricingEspecifico();
		clonePricing.setNombPricing(nombPricing);
		clonePricing.setClaseServicio(pricingToClone.getClaseServicio());
		clonePricing.setCorridaId(pricingToClone.getCorridaId());
		clonePricing.setFechorfin(pricingToClone.getFechorfin());
		clonePricing.setFechorinicio(pricingToClone.getFechorinicio());
		clonePricing.setMarca(pricingToClone.getMarca());
		clonePricing.setMoneda(pricingToClone.getMoneda());
		clonePricing.setParada(pricingToClone.getParada());
		clonePricing.setParada1(pricingToClone.getParada1());
		// Built before the user id is stamped on the clone, which is why the occupancy rows read
		// the user from UsuarioLogado directly.
		clonePricing.setPricingEspecificoOcupacionsList(getPricingEspecificoOcupacion(pricingToClone, clonePricing));

		clonePricing.setTarifa(pricingToClone.getTarifa());
		clonePricing.setTarifaredabierto(pricingToClone.getTarifaredabierto());

		// The child rows copy the clone's user id, so it is stamped before they are built.
		clonePricing.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		clonePricing.setPricingEspecificoAgenciasList(getPricingEspecificoAgenciasList(pricingToClone, clonePricing));
		clonePricing.setPricingEspecificoCanalVendasList(
				getPricingEspecificoCanalVendasList(pricingToClone, clonePricing));
		clonePricing.setPricingEspecificoCategoriaList(
				getPricingEspecificoCategoriaList(pricingToClone, clonePricing, pricingCategoriaList));

		// suscribir stamps the date, sets activo TRUE and sets the user id on the clone again
		// before inserting it.
		return suscribir(clonePricing);
	}

	/**
	 * Copies only active agency rows. For example, a source with three agencies of which one is
	 * inactive yields two new rows, each with a fresh date and the clone as parent.
	 */
	private List<GP_PricingEspecificoAgencia> getPricingEspecificoAgenciasList(GP_PricingEspecifico pricingToClone,
			GP_PricingEspecifico clonePricing) {
		List<GP_PricingEspecificoAgencia> toReturn = new ArrayList<GP_PricingEspecificoAgencia>();
		GP_PricingEspecificoAgencia newPricingAgencia;

		for (GP_PricingEspecificoAgencia a : pricingToClone.getPricingEspecificoAgenciasList()) {
			if (a.getActivo()) {
				newPricingAgencia = new GP_PricingEspecificoAgencia();
				newPricingAgencia.setActivo(true);
				newPricingAgencia.setFecmodif(new Date());
				newPricingAgencia.setPricingEspecifico(clonePricing);
				newPricingAgencia.setPuntoVenta(a.getPuntoVenta());
				newPricingAgencia.setUsuarioId(clonePricing.getUsuarioId());

				toReturn.add(newPricingAgencia);
			}
		}

		return toReturn;
	}

	/**
	 * Same filter as for agencies: inactive channel rows of the source are dropped, and active
	 * ones are recreated with only their tipoPtovta copied.
	 */
	private List<GP_PricingEspecificoCanalVendas> getPricingEspecificoCanalVendasList(
			GP_PricingEspecifico pricingToClone, GP_PricingEspecifico clonePricing) {
		List<GP_PricingEspecificoCanalVendas> toReturn = new ArrayList<GP_PricingEspecificoCanalVendas>();
		GP_PricingEspecificoCanalVendas newCanalVendas;

		for (GP_PricingEspecificoCanalVendas c : pricingToClone.getPricingEspecificoCanalVendasList()) {
			if (c.getActivo()) {
				newCanalVendas = new GP_PricingEspecificoCanalVendas();
				newCanalVendas.setActivo(true);
				newCanalVendas.setFecmodif(new Date());
				newCanalVendas.setPricingEspecifico(clonePricing);
				newCanalVendas.setTipoPtovta(c.getTipoPtovta());
				newCanalVendas.setUsuarioId(clonePricing.getUsuarioId());

				toReturn.add(newCanalVendas);
			}
		}

		return toReturn;
	}

	/**
	 * Categories come from the caller's list, not from the source pricing, so the clone gets the
	 * categories chosen for it; inactive entries in that list are skipped.
	 */
	private List<GP_PricingEspecificoCategoria> getPricingEspecificoCategoriaList(
			GP_PricingEspecifico pricingToClone, GP_PricingEspecifico clonePricing,
			List<GP_PricingEspecificoCategoria> pricingCategoriaList) {
		List<GP_PricingEspecificoCategoria> toReturn = new ArrayList<GP_PricingEspecificoCategoria>();
		GP_PricingEspecificoCategoria newCategoria;

		for (GP_PricingEspecificoCategoria c : pricingCategoriaList) {
			if (c.getActivo()) {
				newCategoria = new GP_PricingEspecificoCategoria();
				newCategoria.setActivo(true);
				newCategoria.setFecmodif(new Date());
				newCategoria.setPricingEspecifico(clonePricing);
				newCategoria.setCategoria(c.getCategoria());
				newCategoria.setUsuarioId(clonePricing.getUsuarioId());

				toReturn.add(newCategoria);
			}
		}

		return toReturn;

	}

	/**
	 * Unlike the other child lists, every occupancy row is copied, inactive ones included, with
	 * its activo flag kept as in the source.
	 */
	private List<GP_PricingEspecificoOcupacion> getPricingEspecificoOcupacion(GP_PricingEspecifico pricingToClone,
			GP_PricingEspecifico clonePricing) {
		List<GP_PricingEspecificoOcupacion> list = new ArrayList<GP_PricingEspecificoOcupacion>();
		GP_PricingEspecificoOcupacion newPeo;

		for (GP_PricingEspecificoOcupacion peo : pricingToClone.getPricingEspecificoOcupacionsList()) {
			// Copies the occupancy bounds, tarifa and descuento, and points the new row at
			// clonePricing as its parent.
			newPeo = new GP_PricingEspecificoOcupacion(peo.getOcupacioninicial(), peo.getOcupacionfinal(),
					peo.getTarifa(), peo.getActivo(), new Date(), UsuarioLogado.getUsuarioLogado().getUsuarioId(),
					peo.getDescuento(), clonePricing);

			list.add(newPeo);
		}

		return list;
	}

	/**
	 * All six filters are passed unchanged to the DAO, which decides how empty lists or null dates
	 * are treated.
	 */
	@Override
	public List<GP_PricingEspecifico> buscar(List<Empresa> empresas, List<ClaseServicio> tipoClasses,
			List<Parada> origens, List<Parada> destinos, Date vigenciaInicial, Date vigenciaFinal) {
		return pricingEspecificoDAO.buscar(empresas, tipoClasses, origens, destinos, vigenciaInicial, vigenciaFinal);
	}

}
