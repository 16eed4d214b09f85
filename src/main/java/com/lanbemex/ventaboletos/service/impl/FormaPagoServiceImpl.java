/*
 * Wraps FormaPagoDAO with the stamping and audit steps for payment-method records. Each write sets
 * the current user id, the modification time and the active flag before the DAO call, then reports
 * the change to LogAuditoriaService. Deletion is a soft delete through the DAO's update, so rows
 * are kept. Reads pass straight through, with two exceptions: obtenerID also calls clonar on the
 * loaded entity, and buscarFormasPagoExceptoEspeciales supplies the fixed id list held by this
 * bean.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.FormaPagoDAO;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("formaPagoService")
public class FormaPagoServiceImpl implements FormaPagoService {


	/**
	 * Ids left out by buscarFormasPagoExceptoEspeciales; the same array instance is handed to the
	 * DAO on every call.
	 */
	private Integer [] formasPagoEspeciales = {4,5,6,9,10,11,96,97,98,99};	
	
	
	@Autowired	
	private FormaPagoDAO formaPagoDAO;
	/**
	 * Entries from this class are logged under the PuntoVentaServiceImpl category.
	 */
	private static Logger log = Logger.getLogger(PuntoVentaServiceImpl.class);
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	@Override
	public List<FormaPago> obtenerTodos() {
		return formaPagoDAO.obtenerTodos();
	}

	@Override
	public FormaPago obtenerID(Short id) {
		FormaPago formaPago = formaPagoDAO.obtenerID(id);
		// If the DAO finds nothing, calling clonar on null throws inside this try. The exception
		// is only logged and null is returned to the caller.
		try {
			formaPago.clonar();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return formaPago;
	}

	@Override
	@Transactional
	public FormaPago suscribir(FormaPago entidad) {
		// The user id comes from UsuarioLogado, so all three writes need a current user in
		// context; the transaction makes the stamps, the DAO write and the audit commit or roll
		// back together.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		formaPagoDAO.suscribir(entidad);	
		// Audited after the insert, with null passed in the original's place.
		logAuditoriaService.auditar(null, entidad, null);
		return entidad;
	}

	@Override
	@Transactional
	public FormaPago actualizacion(FormaPago entidad) {
		FormaPago originalClone = null;
		try {
			// Read before the stamps below are applied. If cloning fails, originalClone stays
			// null, the update still runs and null is audited as the original.
			originalClone = entidad.getCloneObject();
		} catch (CloneNotSupportedException e) {
			log.error(e.getMessage(), e);
		}
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		formaPagoDAO.actualizacion(entidad);
		logAuditoriaService.auditar(originalClone, entidad, -1);
		return entidad;
	}

	@Override
	@Transactional
	public void borrar(FormaPago entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Soft delete: the row is saved through the DAO update with the flag off, then recorded as
		// an exclusion in the audit log.
		entidad.setActivo(false);		
		formaPagoDAO.actualizacion(entidad);
		logAuditoriaService.auditarExclusao(entidad, null);
	}

	@Override
	public List<FormaPago> buscarPorDescricao(String descpago) {
		return formaPagoDAO.buscarPorDescricao(descpago);
	}

	@Override
	public List<FormaPago> buscarFormasPagoExceptoEspeciales() {
		// Only this method uses the special id list; buscarNotIn lets callers give their own ids
		// instead.
		return formaPagoDAO.buscarTodosExceto(formasPagoEspeciales);
	}
	
	@Override
	public List<FormaPago> buscarNotIn(Short... idFormaPago) {
		return formaPagoDAO.buscarNotIn(idFormaPago);
	}
	
	@Override
	public List<FormaPago> buscarIn(Short... idFormaPago) {
		return formaPagoDAO.buscarIn(idFormaPago);
	}
	
}
