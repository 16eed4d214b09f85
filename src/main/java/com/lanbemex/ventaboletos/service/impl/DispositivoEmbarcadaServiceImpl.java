/*
 * Service layer for embedded devices that guards creation against duplicate identifiers. The two
 * validating write paths, suscribir and suscribirActualizar, first ask the DAO whether the device
 * already exists by id. Only for a device that is not found do they run an Imei lookup and then a
 * versaoUltimaSinc lookup, throwing on the first hit. actualizacion and suscribirActualizacion
 * skip this check and go straight to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.DispositivoEmbarcadaDAO;
import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.DispositivoEmbarcadaJaCadastradoException;
import com.lanbemex.ventaboletos.service.DispositivoEmbarcadaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("dispositivoEmbarcadaService")
public class DispositivoEmbarcadaServiceImpl implements DispositivoEmbarcadaService {
	
	@Autowired
	private DispositivoEmbarcadaDAO dispositivoEmbarcadaDAO;

	@Override
	public List<DispositivoEmbarcada> obtenerTodos() {
		return dispositivoEmbarcadaDAO.obtenerTodos();
	}
	
	// valida duplicidade de Imei e MAC apenas para dispositivos ainda nao cadastrados
	private void validaDispositivoJaCadastrado(DispositivoEmbarcada dispositivoEmbarcada) throws DispositivoEmbarcadaJaCadastradoException {
		// A device already found by id skips both checks, so updating it with its own Imei never
		// collides with itself. For a new device the Imei check runs first: if both values clash,
		// only the Imei message is thrown.
		if (buscarDispositivoPorId(dispositivoEmbarcada)==null) {
			if(buscarImeiDuplicado(dispositivoEmbarcada.getImei()) != null) {
				throw new DispositivoEmbarcadaJaCadastradoException("Já existe um dispositivo cadastrado com esse Imei");
			} else if (buscarVersaoUltimaSinc(dispositivoEmbarcada.getVersaoUltimaSinc()) != null) {
				throw new DispositivoEmbarcadaJaCadastradoException("Já existe um dispositivo cadastrado com esse MAC");
			}
		}
	}
	
	/**
	 * Validation runs before the DAO call, so on a duplicate the DAO save is never reached.
	 */
	@Override
	public DispositivoEmbarcada suscribirActualizar(DispositivoEmbarcada dispositivoEmbarcada) throws DispositivoEmbarcadaJaCadastradoException {
		validaDispositivoJaCadastrado(dispositivoEmbarcada);		
		return dispositivoEmbarcadaDAO.suscribirActualizar(dispositivoEmbarcada);
	}
	
	@Override
	public DispositivoEmbarcada buscarVersaoUltimaSinc(String versaoUltimaSinc) {
		return dispositivoEmbarcadaDAO.buscarVersaoUltimaSinc(versaoUltimaSinc);
	}
	
	@Override
	public List<String> buscarAllVersaoUltimaSinc() {
		return dispositivoEmbarcadaDAO.buscarAllVersaoUltimaSinc();
	}
	
	@Override
	public DispositivoEmbarcada buscarImeiDuplicado(String imei) {
		return dispositivoEmbarcadaDAO.buscarImeiDuplicado(imei);
	}

	@Override
	public DispositivoEmbarcada suscribir(DispositivoEmbarcada entidad) throws DispositivoEmbarcadaJaCadastradoException {
		validaDispositivoJaCadastrado(entidad);
		return dispositivoEmbarcadaDAO.suscribir(entidad);
	}

	/**
	 * Does no validation or audit stamping; the entity is saved as given.
	 */
	@Override
	public DispositivoEmbarcada actualizacion(DispositivoEmbarcada entity) {
		return dispositivoEmbarcadaDAO.actualizacion(entity);
	}
	
	/**
	 * Makes the same DAO call as suscribirActualizar but without the duplicate check, so callers
	 * must rule out clashes themselves.
	 */
	@Override
	public DispositivoEmbarcada suscribirActualizacion(DispositivoEmbarcada entidad) {
		return dispositivoEmbarcadaDAO.suscribirActualizar(entidad);
	}
	
	@Override
	public DispositivoEmbarcada buscarDispositivoPorId(DispositivoEmbarcada dispositivoEmbarcada) {
		return dispositivoEmbarcadaDAO.buscarDispositivoPorId(dispositivoEmbarcada);
	}
	
	@Override
	public List<DispositivoEmbarcada> buscarPorEmpresaPuntoVenta(Empresa empresa, PuntoVenta puntoventa){
		return dispositivoEmbarcadaDAO.buscarPorEmpresaPuntoVenta(empresa, puntoventa);
	}

	
}
