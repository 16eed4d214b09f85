/*
 * Hibernate Criteria data access for contract-group fares, built on the generic DAO's session and
 * persistent class. Reads filter on activo so inactive fares are left out, except a lookup by id.
 * A list is saved by inserting rows without an id and updating the rest. A fare is found from a VO
 * by id or by group, stops and coverage flag, and buscarTarifasGrupo turns the active fares of a
 * group into string-valued VOs.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarifaGrupoContratoDAO;
import com.lanbemex.ventaboletos.entidad.TarifaGrupoContrato;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.TarifaGrupoContratoVO;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.NonUniqueResultException;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tarifaGrupoContratoDAO")
public class TarifaGrupoContratoHibernateDAO extends GenericHibernateDAO<TarifaGrupoContrato, Integer> 
											 implements TarifaGrupoContratoDAO {

	@Autowired
	public TarifaGrupoContratoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		// The session factory has to be set here, since every query below opens its Criteria
		// through getSession.
		setSessionFactory(sessionFactory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<TarifaGrupoContrato> obtenerTodos() {

		Criteria c = getSession().createCriteria(getPersistentClass()); 
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();		
	}

	@Override
	public boolean gravarTarifasGrupoContrato(List<TarifaGrupoContrato> tarifas) {
		for (TarifaGrupoContrato tarifa : tarifas) {
			// A null id marks a fare not yet persisted, so it is inserted; any other id goes to an
			// update.
			if (tarifa.getTarifaGrupoContratoId() == null) {
				suscribir(tarifa);
			}
			else {
				actualizacion(tarifa);
			}
		}
		// The result is true whenever the loop finishes, so a failed save shows up only as an
		// exception.
		return true;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public TarifaGrupoContrato obterTarifaPeloVo(TarifaGrupoContratoVO tarifa) {
		
		
		// An id in the VO takes precedence and is loaded directly, without the activo filter used
		// by the search below.
		if (tarifa.getTarifaGrupoContratoId() != null) {
			return obtenerID(tarifa.getTarifaGrupoContratoId());
		}
		else {
			Criteria c = null;
			try {
				c = getSession().createCriteria(getPersistentClass());
				c.add(Restrictions.eq("grupoContrato.grupoContratoId", tarifa.getGrupoContratoId()));
				c.add(Restrictions.eq("origem.paradaId", tarifa.getOrigem().getParadaId()));
				c.add(Restrictions.eq("destino.paradaId", tarifa.getDestino().getParadaId()));
				c.add(Restrictions.eq("indCobertura", tarifa.isIndCobertura()));
				c.add(Restrictions.eq("activo", Boolean.TRUE));
				// Origin and destination are dereferenced, so a VO with a null origem or destino
				// throws here and the catch then returns null.
				return (TarifaGrupoContrato) c.uniqueResult();
			}
			catch(Exception ex){
				// uniqueResult failed (e.g. more than one match): fall back to the first result
				if (c != null && ex instanceof NonUniqueResultException) {
					// The same criteria is run again as a list. No ordering is added, so which
					// duplicate comes first depends on the database.
					List<TarifaGrupoContrato> lsTmp =  c.list();
					
					return lsTmp == null ? null : lsTmp.isEmpty() ? null : lsTmp.get(0);
				}
				return null;
			}
		}			
	}

	@Override
	public List<TarifaGrupoContratoVO> buscarTarifasGrupo(Long grupoContratoId) {

		List<TarifaGrupoContratoVO> retorno = new ArrayList<TarifaGrupoContratoVO>();
		List<TarifaGrupoContrato>   tarifas = buscarTarifaPeloGrupo(grupoContratoId);
		
		for (TarifaGrupoContrato tarifa : tarifas) {
			TarifaGrupoContratoVO tarifaVO = new TarifaGrupoContratoVO();
			// Ids and the fare amount are converted with toString, so a fare with a null amount
			// throws here.
			tarifaVO.setTarifaGrupoContratoId(tarifa.getTarifaGrupoContratoId().toString());
			tarifaVO.setGrupoContratoId(tarifa.getGrupoContrato().getGrupoContratoId().toString());
			tarifaVO.setCveOrigem(tarifa.getOrigem().getCveparada());
			tarifaVO.setDescOrigem(tarifa.getOrigem().getDescparada());
			tarifaVO.setCveDestino(tarifa.getDestino().getCveparada());
			tarifaVO.setDescDestino(tarifa.getDestino().getDescparada());
			tarifaVO.setTarifa(tarifa.getTarifa().toString());
			tarifaVO.setIndCobertura(tarifa.isIndCobertura());
			
			retorno.add(tarifaVO);
		}
		
		return retorno;
	}	
	
	@SuppressWarnings("unchecked")
	@Override
	public List<TarifaGrupoContrato> buscarTarifaPeloGrupo(Long grupo) {
		
		Criteria c = getSession().createCriteria(getPersistentClass()); 
		c.add(Restrictions.eq("grupoContrato.grupoContratoId", grupo));		
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
