/*
 * Validates, saves and soft-deletes PrecioVentaja records. Each record holds two
 * route/origin/destination triples, the Original fields and the Precio fields, plus start and end
 * dates. suscribirActualizacion stamps audit fields and runs the private checks in a fixed order,
 * throwing a BusinessException with a message key at the first one that fails. It then inserts or
 * updates through PrecioVentajaDAO. The stop-in-route checks go to RutaService, and the duplicate
 * check queries the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PrecioVentajaDAO;
import com.lanbemex.ventaboletos.entidad.PrecioVentaja;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.PrecioVentajaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("precioVentajaService")
public class PrecioVentajaServiceImpl implements PrecioVentajaService {

	/**
	 * Persists the records and answers the duplicate lookup used by validarDuplicidade.
	 */
	@Autowired
	private PrecioVentajaDAO precioVentajaDAO;

	/**
	 * Says whether a stop belongs to a route, and is asked for both stops of both triples.
	 */
	@Autowired
	private RutaService rutaService;
	
	
	public List<PrecioVentaja> obtenerTodos() {
		return null;
	}

	public PrecioVentaja obtenerID(Integer id) {
		return null;
	}

	/**
	 * The user id, fecmodif and activo are written onto the caller's object before any check, so
	 * they stay changed even when a BusinessException is thrown. A null precioVentajaId means the
	 * DAO's suscribir, otherwise actualizacion.
	 */
	@Override
	@Transactional
	public PrecioVentaja suscribirActualizacion(PrecioVentaja entidad) throws BusinessException{
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		// The presence checks run first because the route checks and validarDuplicidade go on to
		// read these route, origin and destination objects.
		if(!verificarPreenhimentoLinhaOriginal(entidad)){
			throw new BusinessException("editarPrecioVentajaController.MSG.linha.original");
		}
		
		if(!verificarPreenchimentoOrigemDestinoOriginais(entidad)){
			throw new BusinessException("editarPrecioVentajaController.MSG.origem.destino.originais");
		}
		
		if(!verificarPreenhimentoLinhaASerCopiada(entidad)){
			throw new BusinessException("editarPrecioVentajaController.MSG.linhaASerCopiada");
		}
		
		if(!verificarPreenchimentoOrigemDestinoASeremCopiados(entidad)){
			throw new BusinessException("editarPrecioVentajaController.MSG.origem.destinoASeremCopiados");
		}
		
		if(!verificarPreenchimentoDataInicioFim(entidad)){
			throw new BusinessException("editarPrecioVentajaController.MSG.data.InicioFim");
		}
		
		// Each triple's origin and destination must both lie on that triple's own route.
		if(!verificarRutaOrigemDestinoOriginal(entidad)){
			throw new BusinessException("editarPrecioVentajaController.MSG.destinoOuOrigemNaoExistemOriginal");
		}
		
		if(!verificarRutaOrigemDestinoASerCopiado(entidad)){
			throw new BusinessException("editarPrecioVentajaController.MSG.destinoOuOrigemNaoExistemDestino");
		}
		
		Boolean precioVentajaDuplicado = validarDuplicidade(entidad);
		
		if(precioVentajaDuplicado) {
			// The original origin and destination descparada and the original route descruta are
			// passed as the message arguments.
			throw new BusinessException("editarPrecioVentajaController.MSG.data.existeIgual", entidad.getOrigenOriginalId().getDescparada(),
		    entidad.getDestinoOriginalId().getDescparada(), entidad.getRutaOriginalId().getDescruta());
		}
		
		if(entidad.getPrecioVentajaId() == null){
			return precioVentajaDAO.suscribir(entidad);
		} else {
			return precioVentajaDAO.actualizacion(entidad);
		}
	}

	/**
	 * Fetches records with the same original origin stop id, destination stop id, route id and
	 * corrida id. A new record counts as a duplicate on any match, and an existing one only if
	 * some match has a different id. Example: editing id 7, a result of [7] gives false and [7, 9]
	 * gives true.
	 */
	private Boolean validarDuplicidade(PrecioVentaja entidad) {
		List<PrecioVentaja> lsPrecioVentaja = precioVentajaDAO.buscarPrecioVentaja(entidad.getOrigenOriginalId().getParadaId(), entidad.getDestinoOriginalId().getParadaId(), entidad.getRutaOriginalId().getRutaId(), entidad.getCorridaId());
		
		Boolean precioVentajaDuplicado = false;
		if(!lsPrecioVentaja.isEmpty()) {
			if(entidad.getPrecioVentajaId() != null) {
				// only another record with the same data counts as a duplicate
				for (PrecioVentaja precioVentaja : lsPrecioVentaja) {
					if(!precioVentaja.getPrecioVentajaId().equals(entidad.getPrecioVentajaId())) {
						precioVentajaDuplicado = true;
						break;
					}
				}
			}else {
				precioVentajaDuplicado = true;
			}
		}
		return precioVentajaDuplicado;
	}

	/**
	 * Only checks that both dates are non-null.
	 */
	private Boolean verificarPreenchimentoDataInicioFim(PrecioVentaja entidad) {
		if(entidad.getFechaInicio() != null 
					&& entidad.getFechaFinal() != null){
			return true;
		}
		return false;
	}

	private Boolean verificarPreenchimentoOrigemDestinoASeremCopiados(
			PrecioVentaja entidad) {
		if(entidad.getOrigenPrecioId() != null 
					&& entidad.getDestinoPrecioId() != null){
			return true;
		}
		return false;
	}

	private Boolean verificarPreenhimentoLinhaASerCopiada(PrecioVentaja entidad) {
		if(entidad.getRutaPrecioId() == null){
			return false;
		}
		return true;
	}

	private Boolean verificarPreenchimentoOrigemDestinoOriginais(
			PrecioVentaja entidad) {
		if(entidad.getOrigenOriginalId() != null 
					&& entidad.getDestinoOriginalId() != null){
			return true;
		}
		return false;
	}

	private Boolean verificarPreenhimentoLinhaOriginal(PrecioVentaja entidad) {
		if(entidad.getRutaOriginalId() == null){
			return false;
		}
		return true;
	}

	/**
	 * Both lookups run even when the first is false, and the result is true only when both stops
	 * are on the original route.
	 */
	private Boolean verificarRutaOrigemDestinoOriginal(PrecioVentaja entidad){
		Boolean existeOrigemOriginal = rutaService.paradaExisteEnLaRuta(entidad.getOrigenOriginalId(), entidad.getRutaOriginalId());
		Boolean exiteDestinoOriginal = rutaService.paradaExisteEnLaRuta(entidad.getDestinoOriginalId(), entidad.getRutaOriginalId());
		return existeOrigemOriginal && exiteDestinoOriginal;
	}
	
	/**
	 * Same as the original-route check, but for the Precio origin and destination against the
	 * Precio route.
	 */
	private Boolean verificarRutaOrigemDestinoASerCopiado(PrecioVentaja entidad){
		Boolean exiteOrigemASerCopiado = rutaService.paradaExisteEnLaRuta(entidad.getOrigenPrecioId(), entidad.getRutaPrecioId());
		Boolean exiteDestinoASerCopiado = rutaService.paradaExisteEnLaRuta(entidad.getDestinoPrecioId(), entidad.getRutaPrecioId());
		return exiteOrigemASerCopiado && exiteDestinoASerCopiado;
	}
	
	/**
	 * Soft delete: the audit fields are stamped, activo is set false and the record is saved
	 * through actualizacion instead of being removed.
	 */
	@Override
	@Transactional
	public void borrar(PrecioVentaja entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		
		entidad.setActivo(false);
		precioVentajaDAO.actualizacion(entidad);
	}

}
