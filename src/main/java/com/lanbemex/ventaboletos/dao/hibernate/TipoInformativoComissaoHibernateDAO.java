/*
 * Reads TipoInformativoComissao rows through Hibernate Criteria in two ways: a list of active rows
 * and a uniqueness check on the description. The check works both for an unsaved record, whose
 * tipoinformativoId is null, and for a saved one.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoInformativoComissaoDAO;
import com.lanbemex.ventaboletos.entidad.TipoInformativoComissao;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="tipoInformativoComissaoDAO")
public class TipoInformativoComissaoHibernateDAO extends GenericHibernateDAO<TipoInformativoComissao, Integer> 
implements TipoInformativoComissaoDAO{

	@Autowired
	public TipoInformativoComissaoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<TipoInformativoComissao> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Returns true when no other active row has the same desctipo. For a saved record its own row
	 * is excluded by id, so editing a record without changing its description still returns true.
	 */
	@Override
	public Boolean existeTipoInformativo(TipoInformativoComissao tipo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("desctipo", tipo.getDesctipo()));
		c.add(Restrictions.eq("activo", true));
		if(tipo.getTipoinformativoId() != null){
			c.add(Restrictions.ne("tipoinformativoId", tipo.getTipoinformativoId()));
		}
		return c.list().isEmpty();
	}
	
	
	
}
