/*
 * Manages embarked fares. Each write stamps audit fields, rounds the three price fields to two
 * decimals, records a history copy through TarifaEmbarcadaHistService and then saves through
 * TarifaEmbarcadaDAO. Deletion is logical: the fare is saved through the DAO update with activo
 * false. podeAlterarTarifaMinima checks a fare price against minimum fares from
 * TarifaMinimaService and falls back to a second search when no specific minimum is found. Bulk
 * removal, copying between validity periods and lookup by segment go straight to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TarifaEmbarcadaDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarifaEmbarcada;
import com.lanbemex.ventaboletos.entidad.TarifaEmbarcadaHist;
import com.lanbemex.ventaboletos.entidad.TarifaMinima;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.TarifaEmbarcadaHistService;
import com.lanbemex.ventaboletos.service.TarifaEmbarcadaService;
import com.lanbemex.ventaboletos.service.TarifaMinimaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.RoundingMode;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tarifaEmbarcadaService")
public class TarifaEmbarcadaServiceImpl implements TarifaEmbarcadaService {

	private static final Logger log = Logger.getLogger(TarifaEmbarcadaService.class);

	@Autowired
	private TarifaEmbarcadaDAO tarifaEmbarcadaDAO;
	
	@Autowired
	private TarifaEmbarcadaHistService tarifaEmbarcadaHistService;
	
	@Autowired
	private TarifaMinimaService tarifaMinimaService;

	@Override
	public List<TarifaEmbarcada> obtenerTodos() {
		return tarifaEmbarcadaDAO.obtenerTodos();
	}

	@Override
	@Transactional(readOnly = true)
	public TarifaEmbarcada obtenerID(Integer id) {
		return tarifaEmbarcadaDAO.obtenerID(id);
	}

	/**
	 * The history insert and the fare save run in one Spring transaction, because the history
	 * service joins it under the default propagation. A failure in the DAO save therefore also
	 * rolls back the history row.
	 */
	@Override
	@Transactional
	public TarifaEmbarcada suscribir(TarifaEmbarcada entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		// HALF_UP at scale 2 turns 12.345 into 12.35, 12.344 into 12.34 and 10 into 10.00. Null
		// prices are left null.
		if (entidad.getPrecio() != null) {
			entidad.setPrecio(entidad.getPrecio().setScale(2, RoundingMode.HALF_UP));
		}
		if (entidad.getPreciooriginal() != null) {
			entidad.setPreciooriginal(entidad.getPreciooriginal().setScale(2, RoundingMode.HALF_UP));
		}
		if (entidad.getPrecioredabierto() != null) {
			entidad.setPrecioredabierto(entidad.getPrecioredabierto().setScale(2, RoundingMode.HALF_UP));
		}
		// History is written after stamping and rounding, so the copy holds the rounded prices.
		cadastrarTarifaEmbarcadaHistorico(entidad);
		return tarifaEmbarcadaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TarifaEmbarcada actualizacion(TarifaEmbarcada entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		if (entidad.getPrecio() != null) {
			entidad.setPrecio(entidad.getPrecio().setScale(2, RoundingMode.HALF_UP));
		}
		if (entidad.getPreciooriginal() != null) {
			entidad.setPreciooriginal(entidad.getPreciooriginal().setScale(2, RoundingMode.HALF_UP));
		}
		if (entidad.getPrecioredabierto() != null) {
			entidad.setPrecioredabierto(entidad.getPrecioredabierto().setScale(2, RoundingMode.HALF_UP));
		}
		cadastrarTarifaEmbarcadaHistorico(entidad);
	    // Saves through updateTarifa and returns the same instance that was passed in, not a DAO
	    // result.
	    tarifaEmbarcadaDAO.updateTarifa(entidad);
		return entidad;
	}

	/**
	 * Logical delete: the fare is kept and updated with activo false, and a history copy is
	 * recorded first.
	 */
	@Override
	@Transactional
	public void borrar(TarifaEmbarcada entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		cadastrarTarifaEmbarcadaHistorico(entidad);
		tarifaEmbarcadaDAO.actualizacion(entidad);
	}

	/**
	 * Copies activo, clase, fecmodif, marca, moneda, precio, preciooriginal, statustarifa, user
	 * and vigencia into a new history row. precioredabierto is not among the copied fields.
	 * TarifaEmbarcadaHistService.suscribir then resets the user, time and activo on that copy, so
	 * a row logged from borrar is stored active.
	 */
	private void cadastrarTarifaEmbarcadaHistorico(TarifaEmbarcada entidad){
		TarifaEmbarcadaHist th = new TarifaEmbarcadaHist();
		th.setActivo(entidad.getActivo());
		th.setClaseServicio(entidad.getClaseServicio());
		th.setFecmodif(entidad.getFecmodif());
		th.setMarca(entidad.getMarca());
		th.setMoneda(entidad.getMoneda());
		th.setPrecio(entidad.getPrecio());
		th.setPreciooriginal(entidad.getPreciooriginal());
		th.setStatustarifa(entidad.getStatustarifa());
		th.setUsuarioId(entidad.getUsuarioId());
		th.setVigenciaTarifa(entidad.getVigenciaTarifa());
		th = tarifaEmbarcadaHistService.suscribir(th);
	}
	
	@Override	
	public void excluirTodasTarifas(Moneda moneda, Marca marca, ClaseServicio claseServicio, VigenciaTarifa vigenciaTarifa, Parada origem, Parada destino, Ruta ruta, Via via, Boolean vende) {
		tarifaEmbarcadaDAO.excluirTodasTarifas(moneda, marca, claseServicio, vigenciaTarifa, origem, destino, ruta, via, vende);
	}

	@Override
	public Boolean podeAlterarTarifaMinima(TarifaEmbarcada tarifa, Marca marca, Parada origem, Parada destino, ClaseServicio claseServicio, Plaza plaza, Moneda moneda) {

		// Starts as allowed. Any single minimum above the price sets it to false, and nothing sets
		// it back to true.
		Boolean podeAlterarTarifaMinima = true;
		List<TarifaMinima> lsTarifaMinima = tarifaMinimaService.pesquisarEspecifico(marca, origem, destino, claseServicio, moneda, null);
		// When no minimum matches the exact marca, origin, destination, class and currency, the
		// search switches to pesquisarOrigemDestinoTodos. Both searches pass null for vigencia. If
		// both come back empty, the loop is skipped and the result is true.
		if(lsTarifaMinima.isEmpty()){
			lsTarifaMinima = tarifaMinimaService.pesquisarOrigemDestinoTodos(marca, origem, destino, claseServicio, moneda, null);
		}
		
		// moneda and tarifa must be non-null here, because their values are read for logging
		// before the loop.
		log.debug("Moneda : " + moneda.getDescmoneda());
	    log.debug("preço  : " + tarifa.getPrecio());
		
		// The loop does not stop at the first failure, so every violated minimum is logged.
		for(TarifaMinima tm : lsTarifaMinima){
			//Verifica se o preço da tarifa alterado é menor que a TarifaMinima, se for não permite a alteração
			if(tarifa.getPrecio().compareTo(tm.getImportetarifa()) == -1){
				podeAlterarTarifaMinima = false;

				log.debug("Tarifa Minima ID: " + tm.getTarifaminimaId());
				log.debug("Tarifa Minima Origen : " + tm.getOrigem().getDescparada());
				log.debug("Tarifa Minima Destino: " + tm.getDestino().getDescparada());
				log.debug("Tarifa Minima Marca  : " + tm.getMarca().getDescmarca());
				log.debug("Tarifa Minima Clase  : " + tm.getClaseServicio().getDescclase());
				log.debug("Tarifa Minima Moneda : " + tm.getMoneda().getDescmoneda());
			    log.debug("Tarifa Minima        : " + tm.getImportetarifa() + " Valor Alterado: " + tarifa.getPrecio());
			}
		}
		
		return podeAlterarTarifaMinima;
	}

	@Override
	public void copiarTarifas(VigenciaTarifa vigenciaTarifaOrigem, VigenciaTarifa vigenciaTarifaDestino, Empresa empresa, boolean excluirTarifasDestino) throws BusinessException {
		tarifaEmbarcadaDAO.copiarTarifas(vigenciaTarifaOrigem, vigenciaTarifaDestino, empresa, excluirTarifasDestino);
	}

	@Override
	public TarifaEmbarcada buscar(Tramo tramo, Marca marca, ClaseServicio claseServicio, VigenciaTarifa vigenciaTarifa, Moneda moneda, Ruta ruta) {
		return tarifaEmbarcadaDAO.buscar(tramo, marca, claseServicio, vigenciaTarifa, moneda, ruta);
	}

}
