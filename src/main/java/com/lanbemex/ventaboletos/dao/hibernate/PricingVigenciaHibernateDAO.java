/*
 * Spring repository for validity periods (vigencias) of a pricing, holding sale and travel date
 * ranges. Besides listing active periods, it finds active periods whose sale dates fall inside a
 * given period's sale window. It also decides whether a travel date range can be saved without
 * overlapping another active period of the same pricing.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingVigenciaDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingVigencia;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "pricingVigenciaDAO")
public class PricingVigenciaHibernateDAO extends GenericHibernateDAO<PricingVigencia, Integer>
		implements PricingVigenciaDAO {

	@Autowired
	public PricingVigenciaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<PricingVigencia> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		return c.list();
	}
	
	@Override
	public List<PricingVigencia> buscarPorVigencias(PricingVigencia pv) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pv.getPricing()));
		
		Date fecinicioventa = pv.getFecinicioventa();
		Date fecfinventa = pv.getFecfinventa();
		
		// Between is inclusive at both ends; with a window from day 10 to day 20, a stored sale
		// range of 5–15 matches through its end and 12–18 matches through both dates.
		c.add(Restrictions.or(
			Restrictions.between("fecinicioventa", fecinicioventa, fecfinventa),
			Restrictions.between("fecfinventa", fecinicioventa, fecfinventa)
		));
		
		return c.list();
	}
	
	@Override
	public Boolean podeSalvar(Pricing pricing, PricingVigencia pricingVigencia, Date inicio, Date fim) {
		// Seconds and milliseconds are zeroed on both bounds, so the overlap test works at minute
		// precision.
		Calendar fecInicio = Calendar.getInstance();
		fecInicio.setTime(inicio);
		fecInicio.set(Calendar.MILLISECOND, 0);
		fecInicio.set(Calendar.SECOND, 0);

		Calendar fecFin = Calendar.getInstance();
		fecFin.setTime(fim);
		fecFin.set(Calendar.MILLISECOND, 0);
		fecFin.set(Calendar.SECOND, 0);
		
		final Criteria c = getSession().createCriteria(PricingVigencia.class);
		
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		// Two ranges overlap when the stored end is on or after the new start and the stored start
		// is on or before the new end; for a new range of 10–20, a stored 18–25 overlaps and 21–25
		// does not.
		c.add(Restrictions.ge("fecfinviaje", fecInicio.getTime()));
		c.add(Restrictions.le("fecinicioviaje", fecFin.getTime()));
		c.add(Restrictions.eq("pricing", pricing));
		
		// When editing an existing period its own id is excluded, so it does not collide with
		// itself; a new period with a null id is compared against all of them.
		if(pricingVigencia.getPricingvigenciaId() != null)
			c.add(Restrictions.ne("pricingvigenciaId", pricingVigencia.getPricingvigenciaId()));
		
		// True means no overlapping active period exists, so the range may be saved.
		return c.list().isEmpty();
	}
}
