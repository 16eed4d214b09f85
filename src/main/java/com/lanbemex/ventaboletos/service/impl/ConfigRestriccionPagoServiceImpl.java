/*
 * Service for payment-method restriction settings: create, update and delete with audit stamping
 * and soft delete, plus puedoDarDeAlta. That method decides whether a configuration may be saved
 * without clashing with another one for the same payment method. It loads the existing
 * configurations into a map keyed by restriction id and drops the entry for the record being
 * edited. It then rejects a restriction when its opposite, or the same restriction, already exists
 * for an overlapping company; isMesmaEmpresaOrEmpresaTodas decides what overlaps.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfigRestriccionPagoDAO;
import com.lanbemex.ventaboletos.entidad.ConfigRestriccionPago;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.RestriccionPago;
import com.lanbemex.ventaboletos.service.ConfigRestriccionPagoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("configRestriccionPagoService")
public class ConfigRestriccionPagoServiceImpl implements ConfigRestriccionPagoService{

	
	/**
	 * Restriction ids paired as opposites: 1 with 4, 2 with 5 and 3 with 6. puedoDarDeAlta uses
	 * them as map keys and also compares their short values with the entity's restriction id.
	 */
	public static final Integer RESTRICCION_CANCELABLE = 1;
	public static final Integer RESTRICCION_TRANSFERIBLE = 2;
	public static final Integer RESTRICCION_RESERVABLE = 3;
	public static final Integer RESTRICCION_NO_CANCELABLE = 4;
	public static final Integer RESTRICCION_NO_TRANSFERIBLE = 5;
	public static final Integer RESTRICCION_NO_RESERVABLE = 6;
	
	@Autowired
	private ConfigRestriccionPagoDAO configRestriccionPagoDAO;
	
	@Override
	public List<ConfigRestriccionPago> obtenerTodos() {
		return configRestriccionPagoDAO.obtenerTodos();
	}

	@Override
	public ConfigRestriccionPago obtenerID(Integer id) {
		return configRestriccionPagoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ConfigRestriccionPago suscribir(ConfigRestriccionPago entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return configRestriccionPagoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ConfigRestriccionPago actualizacion(ConfigRestriccionPago entidad) {
		// Like suscribir, this forces activo true, so editing a deactivated restriction makes it
		// active again.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return configRestriccionPagoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ConfigRestriccionPago entidad) {
		// Soft delete: the record is updated with activo false instead of being removed.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		configRestriccionPagoDAO.actualizacion(entidad);
	}

	@Override
	public List<ConfigRestriccionPago> buscar(FormaPago formaPago, RestriccionPago restriccionPago, Empresa empresa) {
		return configRestriccionPagoDAO.buscar(formaPago, restriccionPago, empresa);
	}

	@Override
	public boolean puedoDarDeAlta(ConfigRestriccionPago configRestriccionPago) {
		// The configuration, its payment method and its restriction are all required; a missing
		// one raises IllegalArgumentException rather than returning false.
		if(configRestriccionPago == null) {
			throw new IllegalArgumentException("Debe de informar la configuracion de restricción");
		}
		
		if(configRestriccionPago.getFormaPago() == null || configRestriccionPago.getRestriccion() == null) {
			throw new IllegalArgumentException("Debe de informar los atributos formaPago y Restriccion");
		}
		
		// The code reads this map's keys as restriction ids. If the payment method has no
		// configurations there is nothing to clash with, so the else branch below returns true.
		Map<Integer, ConfigRestriccionPago> mapConsulta = configRestriccionPagoDAO.buscar(configRestriccionPago.getFormaPago());
		Integer restriccionId = null;
		
		if(!mapConsulta.isEmpty()) {
			// When editing, the stored copy of the same record must not count as a conflict with
			// itself. Example: when editing config 10 with restriction 2, the map entry under key
			// 2 has id 10, so key 2 is removed and the transferable check further down cannot
			// reject it. If several entries match, the last one found decides which key is
			// removed.
			if(configRestriccionPago.getConfigrestriccionId() != null) {
				Collection<ConfigRestriccionPago> values = mapConsulta.values();
				
				for (ConfigRestriccionPago c : values) {
					if(c.equals(configRestriccionPago) || configRestriccionPago.getConfigrestriccionId().equals(c.getConfigrestriccionId())) {
						restriccionId = c.getRestriccion().getRestriccionId().intValue();
					}
				}
				
				if(restriccionId != null) {
					mapConsulta.remove(restriccionId);
				}
				
			}
		}else {
			return true;
		}
		
		// Opposite-pair checks: a restriction is refused when its opposite is already configured
		// for an overlapping company. Example: adding restriction 1 while key 4 holds a config
		// whose company id is -1 returns false.
		if(configRestriccionPago.getRestriccion().getRestriccionId().equals(RESTRICCION_CANCELABLE.shortValue())) {
			if(mapConsulta.get(RESTRICCION_NO_CANCELABLE) != null) {
				if(isMesmaEmpresaOrEmpresaTodas(configRestriccionPago, mapConsulta.get(RESTRICCION_NO_CANCELABLE))) {
					return false;
				}
			}
			
		}
		
		if(configRestriccionPago.getRestriccion().getRestriccionId().equals(RESTRICCION_NO_CANCELABLE.shortValue())) {
			if(mapConsulta.get(RESTRICCION_CANCELABLE) != null) {
				if(isMesmaEmpresaOrEmpresaTodas(configRestriccionPago, mapConsulta.get(RESTRICCION_CANCELABLE))) {
					return false;
				}
			}
			
		}
		
		if(configRestriccionPago.getRestriccion().getRestriccionId().equals(RESTRICCION_TRANSFERIBLE.shortValue())) {
			if(mapConsulta.get(RESTRICCION_NO_TRANSFERIBLE) != null) {
				if(isMesmaEmpresaOrEmpresaTodas(configRestriccionPago, mapConsulta.get(RESTRICCION_NO_TRANSFERIBLE))) {
					return false;
				}
			}
		}
		
		if(configRestriccionPago.getRestriccion().getRestriccionId().equals(RESTRICCION_NO_TRANSFERIBLE.shortValue())) {
			if(mapConsulta.get(RESTRICCION_TRANSFERIBLE) != null) {
				if(isMesmaEmpresaOrEmpresaTodas(configRestriccionPago, mapConsulta.get(RESTRICCION_TRANSFERIBLE))) {
					return false;
				}
			}
		}
		
		
		if(configRestriccionPago.getRestriccion().getRestriccionId().equals(RESTRICCION_RESERVABLE.shortValue())) {
			if(mapConsulta.get(RESTRICCION_NO_RESERVABLE) != null) {
				if(isMesmaEmpresaOrEmpresaTodas(configRestriccionPago, mapConsulta.get(RESTRICCION_NO_RESERVABLE))) {
					return false;
				}
			}
		}
		
		if(configRestriccionPago.getRestriccion().getRestriccionId().equals(RESTRICCION_NO_RESERVABLE.shortValue())) {
			if(mapConsulta.get(RESTRICCION_RESERVABLE) != null) {
				if(isMesmaEmpresaOrEmpresaTodas(configRestriccionPago, mapConsulta.get(RESTRICCION_RESERVABLE))) {
					return false;
				}
			}
		}
		
		
		
		
		
		// Same-restriction checks: a configuration whose restriction already exists for an
		// overlapping company is refused for reservable, transferable and cancelable, ids 3, 2 and
		// 1.
		if(configRestriccionPago.getRestriccion().getRestriccionId().equals(RESTRICCION_RESERVABLE.shortValue())) {
			if(mapConsulta.get(RESTRICCION_RESERVABLE) != null) {
				if(isMesmaEmpresaOrEmpresaTodas(configRestriccionPago, mapConsulta.get(RESTRICCION_RESERVABLE))) {
					return false;
				}
			}
		}
		
		if(configRestriccionPago.getRestriccion().getRestriccionId().equals(RESTRICCION_TRANSFERIBLE.shortValue())) {
			if(mapConsulta.get(RESTRICCION_TRANSFERIBLE) != null) {
				if(isMesmaEmpresaOrEmpresaTodas(configRestriccionPago, mapConsulta.get(RESTRICCION_TRANSFERIBLE))) {				
					return false;
				}
			}
		}
		
		if(configRestriccionPago.getRestriccion().getRestriccionId().equals(RESTRICCION_CANCELABLE.shortValue())) {
			if(mapConsulta.get(RESTRICCION_CANCELABLE) != null) {
				if(isMesmaEmpresaOrEmpresaTodas(configRestriccionPago, mapConsulta.get(RESTRICCION_CANCELABLE))) {				
					return false;
				}
			}
		}
		// Reached only when none of the checks above found a conflicting entry.
		return true;
	}
	
	/**
	 * Two configurations overlap when either one has no company or has company id -1, or when both
	 * companies are equal. Example: an existing config with a null company and a new one for
	 * company 7 gives true, so they overlap.
	 */
	private boolean isMesmaEmpresaOrEmpresaTodas(ConfigRestriccionPago configRestriccionPago, ConfigRestriccionPago configRestriccionPagoExistente) {
		return configRestriccionPagoExistente.getEmpresa() == null || 
				configRestriccionPagoExistente.getEmpresa().getEmpresaId() == -1 || 
				configRestriccionPago.getEmpresa() == null || 
				configRestriccionPago.getEmpresa().getEmpresaId() == -1 || 
				configRestriccionPago.getEmpresa().equals(configRestriccionPagoExistente.getEmpresa());
	}

}
