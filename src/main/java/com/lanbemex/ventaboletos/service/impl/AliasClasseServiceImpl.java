/*
 * Saves AliasClasse records that link a class to an alias class for an OrgaoConcedente, optionally
 * narrowed by company and route. suscribirActualizar first rejects missing required fields. It
 * then looks up records with the same key through AliasClasseDAO.buscar and refuses to save if any
 * of them is a different record. Finally it stamps the audit fields and inserts or updates by id.
 * borrar only sets activo to false and updates.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AliasClasseDAO;
import com.lanbemex.ventaboletos.entidad.AliasClasse;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AliasClasseService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("aliasClasseService")
public class AliasClasseServiceImpl implements AliasClasseService {

	@Autowired
	private AliasClasseDAO aliasClasseDAO;

	@Override
	public List<AliasClasse> obtenerTodos() {
		return aliasClasseDAO.obtenerTodos();
	}

	@Override
	public AliasClasse obtenerID(Integer id) {
		return aliasClasseDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public AliasClasse suscribirActualizar(AliasClasse entidad) throws BusinessException {
		
		if(entidad.getClasse() == null || entidad.getAlias() == null || entidad.getOrgaoConcedente() == null) {
			throw new BusinessException("MSG.camposObrigatorios");
		}

		// Company and route are optional parts of the key; a missing one is passed to the search
		// as null.
		Integer empresaId = (entidad.getEmpresa() != null) ? entidad.getEmpresa().getEmpresaId() : null;
		Integer rutaId = (entidad.getRuta() != null) ? entidad.getRuta().getRutaId() : null;
		
		List<AliasClasse> lsBusca = aliasClasseDAO.buscar(entidad.getClasse().getClaseservicioId(), 
				entidad.getAlias().getClaseservicioId(), entidad.getOrgaoConcedente().getOrgaoConcedenteId(),
				empresaId, rutaId);

		if (!lsBusca.isEmpty()) {
			// Any match that is not equal to the entity being saved, by the entity's equals,
			// counts as a duplicate. Example: editing record 5 when the search returns records 5
			// and 8 throws registroYaExiste because of record 8.
			for (AliasClasse as : lsBusca) {
				if (!as.equals(entidad)) {
					throw new BusinessException("MSG.registroYaExiste");
				}
			}
		}

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		// A null id inserts; otherwise the existing row is updated.
		if (entidad.getAliasClasseId() == null) {
			return aliasClasseDAO.suscribir(entidad);
		}

		return aliasClasseDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(AliasClasse entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);

		aliasClasseDAO.actualizacion(entidad);
	}

	@Override
	public AliasClasse existe(Integer classe, Integer alias, Integer orgaoConcedente,
			Integer aliasClasseId) {
		return aliasClasseDAO.existe(classe, alias, orgaoConcedente, aliasClasseId);
	}

	@Override
	public List<AliasClasse> buscar(Integer classe, Integer alias, Integer orgaoConcedente) {
		return aliasClasseDAO.buscar(classe, alias, orgaoConcedente);
	}
	
}
