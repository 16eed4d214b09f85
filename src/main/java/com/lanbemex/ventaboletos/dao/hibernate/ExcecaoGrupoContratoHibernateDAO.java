/*
 * Reads active ExcecaoGrupoContrato records and saves a batch of them. For each item, saving
 * chooses between the inherited suscribir and actualizacion depending on whether the item already
 * has an id.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ExcecaoGrupoContratoDAO;
import com.lanbemex.ventaboletos.entidad.ExcecaoGrupoContrato;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("excecaoGrupoContratoDAO")
public class ExcecaoGrupoContratoHibernateDAO extends GenericHibernateDAO<ExcecaoGrupoContrato, Integer>
		implements ExcecaoGrupoContratoDAO {

	/**
	 * Passes the injected session factory to the inherited setter that the list and save methods
	 * rely on.
	 */
	@Autowired
	public ExcecaoGrupoContratoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<ExcecaoGrupoContrato> obtenerTodos() {
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Items with a null id go to suscribir and all others to actualizacion, in list order. An
	 * empty list does nothing and still returns true. A null list throws on iteration. An
	 * exception from either call stops the loop and propagates, so true is returned only when no
	 * call threw.
	 */
	@Override
	public boolean gravarExcecoesGrupoContrato(List<ExcecaoGrupoContrato> excecoes) {
		
		for (ExcecaoGrupoContrato excecao : excecoes) {
			if(excecao.getExcecaoGrupoContratoId()==null){
				suscribir(excecao);
			}else{
				actualizacion(excecao);
			}
		}
		return true;
	}
	
}
