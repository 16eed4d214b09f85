/*
 * Spring service that hands Secretaria reads and searches straight to the injected SecretariaDAO,
 * and stamps audit data on the entity before each write. Every write sets the current user id from
 * UsuarioLogado and the current time. It then sets the active flag: true on create or update,
 * false on delete. Deleting is a soft delete saved through the DAO's update call, and it also
 * deactivates the attached coupons. Writes run inside a Spring transaction; reads and searches
 * carry no transaction annotation here.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.SecretariaDAO;
import com.lanbemex.ventaboletos.entidad.CuponSecretaria;
import com.lanbemex.ventaboletos.entidad.Secretaria;
import com.lanbemex.ventaboletos.service.SecretariaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("secretariaService")
public class SecretariaServiceImpl implements SecretariaService {

	@Autowired
	private SecretariaDAO secretariaDAO;

	@Override
	public List<Secretaria> obtenerTodos() {
		return secretariaDAO.obtenerTodos();
	}

	@Override
	public Secretaria obtenerID(Integer id) {
		return secretariaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Secretaria suscribir(Secretaria entidad) {
		// The audit fields are written onto the caller's own object, so the caller sees the new
		// user id, time and active flag on it.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		return secretariaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Secretaria actualizacion(Secretaria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		return secretariaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Secretaria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		
		// Each coupon gets the user id and a fresh timestamp, both read again on every pass, so
		// coupon times can differ slightly from the parent's. An empty list changes nothing, and a
		// null list throws NullPointerException.
		for(CuponSecretaria cd : entidad.getLsCuponSecretaria()){
			cd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cd.setFecmodif(Calendar.getInstance().getTime());
			cd.setActivo(false);			
		}		

		secretariaDAO.actualizacion(entidad);
	}

	@Override
	public List<Secretaria> buscar(String descsecretaria,String cvesecretaria) {
		return secretariaDAO.buscar(descsecretaria,cvesecretaria);
	}
	
	@Override
	public List<Secretaria> buscar(String descsecretaria) {
		return secretariaDAO.buscar(descsecretaria);
	}
	
	@Override
	public Secretaria buscarSecretariaVoucherRod(Short formaPagoId) {
		return secretariaDAO.buscarSecretariaVoucherRod(formaPagoId);
	}
	
	@Override
	public List<Secretaria> buscaLike(String descsecretaria){
		return secretariaDAO.buscaLike(descsecretaria);
	}

}
