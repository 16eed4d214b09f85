/*
 * Finds active point-accumulation settings (ParamAcumulaPunto) with optional origin stop,
 * destination stop and validity-window filters, each added only when its argument is given.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ParamAcumulaPuntoDAO;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaPunto;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "paramAcumulaPuntoDAO")
public class ParamAcumulaPuntoHibernateDAO extends
		GenericHibernateDAO<ParamAcumulaPunto, Integer> implements
		ParamAcumulaPuntoDAO {

	@Autowired
	public ParamAcumulaPuntoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		super();
		setSessionFactory(factory);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ParamAcumulaPunto> buscar(Parada origem, Parada destino,
			Date ini, Date fim) {

		// With every argument null the result is all active settings; ini and fim keep only
		// periods starting on or after ini and ending on or before fim.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));

		if (origem != null) {
			c.add(Restrictions.eq("origem", origem));
		}

		if (destino != null) {
			c.add(Restrictions.eq("destino", destino));
		}

		if (ini != null) {
			c.add(Restrictions.ge("feciniciovigencia", ini));
		}

		if (fim != null) {
			c.add(Restrictions.le("fecfinvigencia", fim));
		}

		return c.list();
	}

}
