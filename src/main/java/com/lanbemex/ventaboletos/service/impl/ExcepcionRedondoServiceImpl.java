/*
 * Spring service that checks and saves records pairing an origin stop with a destination stop,
 * while reads go straight to ExcepcionRedondoDAO. Saving rejects a pair whose two ends are the
 * same stop, and a pair already held by another record. It then stamps the logged-in user, the
 * current time and the active flag before inserting or updating. borrar does not remove the row:
 * it stamps the same fields with the flag false and updates.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ExcepcionRedondoDAO;
import com.lanbemex.ventaboletos.entidad.ExcepcionRedondo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ExcepcionRedondoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("excepcionRedondoService")
public class ExcepcionRedondoServiceImpl  implements ExcepcionRedondoService {
	
	@Autowired
	private ExcepcionRedondoDAO excepcionRedondoDAO;

	@Override
	public List<ExcepcionRedondo> obtenerTodos() {
		return excepcionRedondoDAO.obtenerTodos();
	}

	@Override
	public ExcepcionRedondo obtenerID(Integer id) {
		return excepcionRedondoDAO.obtenerID(id);
	}

	@Override
	@Transactional(rollbackFor=BusinessException.class)
	public ExcepcionRedondo suscribirActualizar(ExcepcionRedondo entidad) throws BusinessException {
		// The comparison uses equals on the paradaId of both stops, so neither stop nor its id may
		// be null here; the same stop on both ends fails with MSG.Origem.Igual.Destino.
		if(entidad.getOrigem().getParadaId().equals(entidad.getDestino().getParadaId())){
			throw new BusinessException("MSG.Origem.Igual.Destino");
		}
		// The save is allowed when no record matches the pair, or when any match has this record's
		// id. For example, editing record 7 passes even if 7 is among the matches, but a new
		// record (null id) with any match is refused with MSG.Registro.Existe.
		List<ExcepcionRedondo> lsExcepciones = excepcionRedondoDAO.buscar(entidad.getOrigem(), entidad.getDestino());
		boolean podeSavar = false;
		if (lsExcepciones.isEmpty()) {			
			podeSavar = true;
		}else {
			if (entidad.getExcepcionredondoId() != null) {
			 	for (ExcepcionRedondo er : lsExcepciones) {
					if (entidad.getExcepcionredondoId().equals(er.getExcepcionredondoId())) {
						podeSavar = true;
					}
				}
			}			
			
		}
		if (!podeSavar) {
			throw new BusinessException("MSG.Registro.Existe");	
		}
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// A null id means the record was never stored, so it is inserted; otherwise the existing
		// row is updated.
		if(entidad.getExcepcionredondoId()==null) {
			return excepcionRedondoDAO.suscribir(entidad);
		}else {
			return excepcionRedondoDAO.actualizacion(entidad);	
		}
	}

	@Override
	@Transactional
	public void borrar(ExcepcionRedondo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);		
		excepcionRedondoDAO.actualizacion(entidad);	
	}

	@Override
	public List<ExcepcionRedondo> buscar(String indTipo, Parada origem, Parada destino) {
		return excepcionRedondoDAO.buscar(indTipo, origem,destino);
	}

}
