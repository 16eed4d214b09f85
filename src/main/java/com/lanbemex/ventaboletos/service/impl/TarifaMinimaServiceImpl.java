/*
 * Service for minimum fares and their category links, delegating every query to TarifaMinimaDAO.
 * Entity writes stamp the logged-in user, the current time and the activo flag. Deletion is
 * logical: an update with activo false. TarifaEmbarcadaServiceImpl uses pesquisarEspecifico and
 * then, if that returns nothing, pesquisarOrigemDestinoTodos to decide whether a fare price may be
 * lowered.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TarifaMinimaDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.TarifaMinima;
import com.lanbemex.ventaboletos.entidad.TarifaMinimaCategoria;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.TarifaMinimaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tarifaMinimaService")
public class TarifaMinimaServiceImpl implements TarifaMinimaService {

	@Autowired
	private TarifaMinimaDAO tarifaMinimaDAO;

	@Override
	public List<TarifaMinima> obtenerTodos() {
		return tarifaMinimaDAO.obtenerTodos();
	}

	@Override
	public TarifaMinima obtenerID(Integer id) {
		return tarifaMinimaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TarifaMinima suscribir(TarifaMinima entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return tarifaMinimaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TarifaMinima actualizacion(TarifaMinima entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return tarifaMinimaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TarifaMinima entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		// Goes through the DAO actualizacion rather than a delete, so the row stays in place with
		// activo false.
		tarifaMinimaDAO.actualizacion(entidad);
	}

	@Override
	public List<TarifaMinima> buscarPorPlaza(Plaza plaza){
		return tarifaMinimaDAO.buscarPorPlaza(plaza);
	}
	
	/**
	 * Runs the same DAO query as pesquisarEspecifico, so both six-argument searches return the
	 * same result for the same arguments.
	 */
	@Override
	public List<TarifaMinima> pesquisar(Marca marca, Parada origem, Parada destino, ClaseServicio claseServicio, Moneda moneda, VigenciaTarifa vigenciaTarifa){
		return tarifaMinimaDAO.pesquisar(marca, origem, destino, claseServicio, moneda, vigenciaTarifa);
	}
	
	/**
	 * Search keyed on an amount plus currency, plaza, marca, stops and class; the matching rules
	 * are in the DAO.
	 */
	@Override
	public List<TarifaMinima> pesquisar(BigDecimal valor, Moneda moneda, Plaza plaza, Marca marca, Parada origem, Parada destino, ClaseServicio claseServicio) {
		return tarifaMinimaDAO.pesquisar(valor, moneda, plaza, marca, origem, destino, claseServicio);
	}

	/**
	 * Passes the whole TarifaMinima to the DAO as the search input.
	 */
	@Override
	public List<TarifaMinima> pesquisar(TarifaMinima tarifaMinima) {
		return tarifaMinimaDAO.pesquisar(tarifaMinima);
	}

	@Override
	public List<TarifaMinima> pesquisarEspecifico(Marca marca, Parada origem, Parada destino, ClaseServicio claseServicio, Moneda moneda, VigenciaTarifa vigenciaTarifa) {
		return tarifaMinimaDAO.pesquisar(marca, origem, destino, claseServicio, moneda, vigenciaTarifa);
	}
	
	/**
	 * TarifaEmbarcadaServiceImpl calls this only when pesquisarEspecifico has returned an empty
	 * list.
	 */
	@Override
	public List<TarifaMinima> pesquisarOrigemDestinoTodos(Marca marca, Parada origem, Parada destino, ClaseServicio claseServicio, Moneda moneda, VigenciaTarifa vigenciaTarifa) {
		return tarifaMinimaDAO.pesquisarOrigemDestinoTodos(marca, origem, destino, claseServicio, moneda, vigenciaTarifa);
	}

	/**
	 * Delegates to the DAO's marca-and-currency query, forwarding both arguments as given.
	 */
	@Override
	public List<TarifaMinima> buscarPorMarca(Marca marca, Moneda moneda) {
		return tarifaMinimaDAO.buscarPorMarcaMoneda(marca, moneda);
	}

	@Override
	public List<TarifaMinima> buscarPorClaseServico(ClaseServicio claseServicio, Moneda moneda){
		return tarifaMinimaDAO.buscarPorClaseServicioMoneda(claseServicio, moneda);
	}
	
	@Override
	public List<TarifaMinima> buscarPorPlazaMoneda(Plaza plaza, Moneda moneda) {
		return tarifaMinimaDAO.buscarPorPlazaMoneda(plaza, moneda);
	}

	@Override
	public TarifaMinimaCategoria adicionarTarifaMinimaCategoria(TarifaMinimaCategoria tarifaMinimaCategoria) {		
		tarifaMinimaCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		tarifaMinimaCategoria.setFecmodif(new Date());
		tarifaMinimaCategoria.setActivo(true);
		return tarifaMinimaDAO.adicionarTarifaMinimaCategoria(tarifaMinimaCategoria);
	}
	
	/**
	 * Removal sets activo false and fresh audit fields before the DAO call, mirroring
	 * adicionarTarifaMinimaCategoria.
	 */
	@Override
	public void removerTarifaMinimaCategoria(TarifaMinimaCategoria tarifaMinimaCategoria) {		
		tarifaMinimaCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		tarifaMinimaCategoria.setFecmodif(new Date());
		tarifaMinimaCategoria.setActivo(false);
		tarifaMinimaDAO.removerTarifaMinimaCategoria(tarifaMinimaCategoria);
	}
}
