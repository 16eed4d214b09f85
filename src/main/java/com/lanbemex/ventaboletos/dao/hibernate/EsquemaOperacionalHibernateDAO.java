/*
 * Finds active operational schemes whose validity window covers a date or a whole range of dates,
 * using Criteria queries on the Hibernate session injected by Spring.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EsquemaOperacionalDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaOperacional;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("esquemaOperacional")
public class EsquemaOperacionalHibernateDAO extends
		GenericHibernateDAO<EsquemaOperacional, Integer> implements
		EsquemaOperacionalDAO {
	
	@Autowired
	public EsquemaOperacionalHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * Both bounds are inclusive, so a window from day 1 to day 31 matches a date of day 1 or day
	 * 31.
	 */
	@Override
	public List<EsquemaOperacional> dentroVigenciaEsquemaOperacional(
			Date dataGeracao){
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.le("fecniciovigencia", dataGeracao));
		c.add(Restrictions.ge("fecfinvigencia", dataGeracao));
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}
	
	/**
	 * The window must cover the whole range: it has to start on or before dataDe and end on or
	 * after dataAte. Example: a window from day 1 to day 31 matches the range 5 to 10, but not 25
	 * to 35.
	 */
	@Override
	public List<EsquemaOperacional> dentroVigenciaEsquemaOperacional(
			Date dataDe, Date dataAte){
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.le("fecniciovigencia", dataDe));
		c.add(Restrictions.ge("fecfinvigencia", dataAte));
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}

}
