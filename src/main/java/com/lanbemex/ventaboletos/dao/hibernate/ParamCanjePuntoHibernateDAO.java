/*
 * Finds active point-redemption settings (ParamCanjePunto), narrowed by optional origin stop,
 * destination stop and validity window in the same way as the accumulation search.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ParamCanjePuntoDAO;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParamCanjePunto;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "paramCanjePuntoDAO")
public class ParamCanjePuntoHibernateDAO extends
		GenericHibernateDAO<ParamCanjePunto, Integer> implements
		ParamCanjePuntoDAO {

	@Autowired
	public ParamCanjePuntoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		super();
		setSessionFactory(factory);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ParamCanjePunto> buscar(Parada origem, Parada destino, Date ini,
			Date fim) {

		// Each null argument simply drops its filter; ini and fim require the whole validity
		// period to fall between them, not just overlap.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));

		if (origem != null) {
			c.add(Restrictions.eq("origem", origem));
		}

		if (destino!= null) {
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
