/*
 * Spring service registered as abastoBoletoService that passes AbastoBoleto reads straight to
 * AbastoBoletoDAO. Before each write it stamps the entity with the logged-in user's id, the
 * current time and an active flag. Deletion is soft: the flag becomes false and the row is updated
 * instead of removed. movimentaAbasto builds a new AbastoBoleto from an existing one, copying its
 * fields but pointing it at a destination PuntoVenta with a fresh generation time, and returns it
 * without persisting it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AbastoBoletoDAO;
import com.lanbemex.ventaboletos.entidad.AbastoBoleto;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AbastoBoletoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("abastoBoletoService")
public class AbastoBoletoServiceImpl implements AbastoBoletoService {
	
	@Autowired
	private AbastoBoletoDAO abastoBoletoDAO;
	
	@Override
	public List<AbastoBoleto> obtenerTodos() {
		return abastoBoletoDAO.obtenerTodos();
	}
	
	@Override
	public AbastoBoleto obtenerID(Integer id) {
		return abastoBoletoDAO.obtenerID(id);
	}
	
	@Transactional
	@Override
	public AbastoBoleto suscribir(AbastoBoleto entidad) {
		// The stamp needs a logged-in user; the setters mutate the caller's object before it
		// reaches the DAO.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return abastoBoletoDAO.suscribir(entidad);
	}
	
	@Transactional
	@Override
	public AbastoBoleto actualizacion(AbastoBoleto entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return abastoBoletoDAO.actualizacion(entidad);
	}
	
	@Transactional
	@Override
	public void borrar(AbastoBoleto entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Setting the flag to false and updating leaves the row stored but marked inactive, so
		// reads that filter on the flag no longer see it.
		entidad.setActivo(Boolean.FALSE);
		
		abastoBoletoDAO.actualizacion(entidad);
	}

	
	@Transactional
	@Override
	public AbastoBoleto movimentaAbasto(AbastoBoleto abastoBoleto, PuntoVenta destino) throws BusinessException {
		// A null source is reported as a BusinessException with a message key rather than failing
		// later with a NullPointerException.
		if (abastoBoleto == null) {
			throw new BusinessException("abastoService.msg.semOrigem");
		}

		try {
			AbastoBoleto novo = new AbastoBoleto();
			
			novo.setArticulo(abastoBoleto.getArticulo());
			novo.setCantfajilla(abastoBoleto.getCantfajilla());
			novo.setClasificacion(abastoBoleto.getClasificacion());
			novo.setEmpresa(abastoBoleto.getEmpresa());
			novo.setEstacion(abastoBoleto.getEstacion());
			novo.setFechorfirma(abastoBoleto.getFechorfirma());
			novo.setFechorreq(abastoBoleto.getFechorreq());
			novo.setNumrequisicion(abastoBoleto.getNumrequisicion());
			novo.setNumservidor(abastoBoleto.getNumservidor());
			novo.setPuntoventacentral(abastoBoleto.getPuntoventacentral());
			novo.setStatusEnvio(abastoBoleto.getStatusEnvio());
			novo.setStatusfirma(abastoBoleto.getStatusfirma());
			novo.setUsuariogeneracionId(abastoBoleto.getUsuariogeneracionId());
			novo.setUsuarioreqId(abastoBoleto.getUsuarioreqId());
			
			// The destination and generation time are the only values not taken from the source.
			// Id, user stamp and active flag are left unset on the copy.
			novo.setPuntoventa(destino);
			novo.setFechorgeneracion(Calendar.getInstance().getTime());

			// The copy is not handed to the DAO here, so a caller that wants it stored must call
			// suscribir itself.
			return novo;
		} catch (Exception e) {
			// Any failure while copying is rewrapped so callers only deal with BusinessException,
			// carrying the original message.
			throw new BusinessException(e.getMessage());
		}
	}

}
