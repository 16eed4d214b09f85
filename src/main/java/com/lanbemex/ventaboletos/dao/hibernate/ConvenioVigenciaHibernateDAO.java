/*
 * Queries the validity periods (ConvenioVigencia) of a Convenio. It lists active ones and finds
 * those whose sale window touches a given one. Through podeSalvar it also decides whether a travel
 * window can be stored without overlapping another active period of the same Convenio.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConvenioVigenciaDAO;
import com.lanbemex.ventaboletos.entidad.Convenio;
import com.lanbemex.ventaboletos.entidad.ConvenioVigencia;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("convenioVigenciaDAO")
public class ConvenioVigenciaHibernateDAO extends GenericHibernateDAO<ConvenioVigencia, Integer> implements
		ConvenioVigenciaDAO {

	@Autowired
	public ConvenioVigenciaHibernateDAO(@Qualifier("sessionFactory")SessionFactory factory) {
		super();
		this.setSessionFactory(factory);
	}
	
	@Override
	public List<ConvenioVigencia> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", 1));
		return c.list();
	}

	@Override
	public List<ConvenioVigencia> buscarPorVigencias(ConvenioVigencia pv) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", 1));
		c.add(Restrictions.eq("convenio", pv.getConvenio()));
		Date fecinicioventa = pv.getFecinicioventa();
		Date fecfinventa =  pv.getFecfinventa();
		// A stored period matches when its sale start or its sale end falls within the given
		// range, both ends included. For example, for a given 1–10, a stored 5–20 matches by its
		// start.
		c.add(Restrictions.or(Restrictions.between("fecinicioventa", fecinicioventa,  fecfinventa), Restrictions.between("fecfinventa", fecinicioventa,  fecfinventa)));
		return c.list();
	}
	
	@Override
	public Boolean podeSalvar(Convenio convenio, ConvenioVigencia convenioVigencia, Date inicio, Date fim){

		// Seconds and milliseconds are cleared from both bounds before comparing, so 10:30:45.500
		// is compared as 10:30:00.
		Calendar fecInicio = Calendar.getInstance();
		fecInicio.setTime(inicio);
		fecInicio.set (Calendar.MILLISECOND, 0);
		fecInicio.set (Calendar.SECOND, 0);
		
		Calendar fecFin = Calendar.getInstance();
		fecFin.setTime(fim);
		fecFin.set (Calendar.MILLISECOND, 0);
		fecFin.set (Calendar.SECOND, 0);
		
		
		Criteria c = this.getSession().createCriteria(ConvenioVigencia.class);
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Ranges overlap when the stored end is at or after the new start and the stored start is
		// at or before the new end. For example, a new 5–10 clashes with a stored 1–5, since 5 >=
		// 5 and 1 <= 10.
		c.add(Restrictions.ge("fecfinviaje", fecInicio.getTime()));
		c.add(Restrictions.le("fecinicioviaje", fecFin.getTime()));
		c.add(Restrictions.eq("convenio", convenio));
		// A period that already has an id is left out of the search, so editing it does not clash
		// with its own stored row. The method returns true only when no overlapping active row
		// remains.
		if(convenioVigencia.getConvenioVigenciaId() != null)
			c.add(Restrictions.ne("convenioVigenciaId", convenioVigencia.getConvenioVigenciaId()));
		return c.list().isEmpty();
	}

}
