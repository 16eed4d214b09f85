/*
 * Queries the date ranges (GP_PricingVigencia) of a pricing through Hibernate criteria and checks
 * them for overlap. buscarPorVigencias finds active ranges of the same pricing whose sale start or
 * sale end lies inside a given sale range. podeSalvar decides whether a travel range may be stored
 * by checking that no other active range of the same pricing overlaps it. obtenerTodoPorPricing
 * lists ranges of every status.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingVigenciaDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingVigencia;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingVigenciaDAO")
public class GP_PricingVigenciaHibernateDAO extends GenericHibernateDAO<GP_PricingVigencia, Integer> implements GP_PricingVigenciaDAO {

	@Autowired
	public GP_PricingVigenciaHibernateDAO(@Qualifier("sessionFactory") final SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	@Override
	public List<GP_PricingVigencia> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(GenericHibernateDAO.ACTIVO, GP_Pricing.ATIVO));
		return c.list();
	}
	
	/**
	 * between is inclusive at both ends. Example with pv selling from day 10 to day 20: a row
	 * selling 5–12 matches through its end, a row selling 15–30 matches through its start, and a
	 * row selling 21–25 does not match.
	 */
	@Override
	public List<GP_PricingVigencia> buscarPorVigencias(GP_PricingVigencia pv) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(GenericHibernateDAO.ACTIVO, GP_Pricing.ATIVO));
		c.add(Restrictions.eq("pricing", pv.getPricing()));
		Date fecinicioventa = pv.getFecinicioventa();
		Date fecfinventa = pv.getFecfinventa();

		c.add(
				Restrictions.or(
							Restrictions.between("fecinicioventa", fecinicioventa, fecfinventa),
							Restrictions.between("fecfinventa", fecinicioventa, fecfinventa)
				 			
				));

		return c.list();
	}
	
	/**
	 * Two ranges overlap when the stored end is at or after the new start and the stored start is
	 * at or before the new end. Example: a stored trip from day 1 to day 10 and a new range from
	 * day 10 to day 15 give 10 >= 10 and 1 <= 15, so a row is found and the result is false.
	 */
	@Override
	public Boolean podeSalvar(GP_Pricing pricing, GP_PricingVigencia pricingVigencia, Date inicio, Date fim) {
		
		Calendar fecInicio = Calendar.getInstance();
		fecInicio.setTime(inicio);
		// Drops seconds and milliseconds but keeps minutes, so the comparison runs at minute
		// precision.
		fecInicio.set(Calendar.MILLISECOND, 0);
		fecInicio.set(Calendar.SECOND, 0);
		
		Calendar fecFin = Calendar.getInstance();
		fecFin.setTime(fim);
		
	    fecFin.set(Calendar.MILLISECOND, 0);
	    fecFin.set(Calendar.SECOND, 0);
		
		Criteria c = getSession().createCriteria(GP_PricingVigencia.class);
        c.add(Restrictions.eq(GenericHibernateDAO.ACTIVO, GP_Pricing.ATIVO));
        c.add(Restrictions.ge("fecfinviaje", fecInicio.getTime()));
        c.add(Restrictions.le("fecinicioviaje", fecFin.getTime()));
        c.add(Restrictions.eq("pricing", pricing));

	    // When the range already has an id, that row is excluded, so editing a range does not
	    // collide with its own stored copy. For a new range the id is null and every active row of
	    // the pricing is checked.
	    if(pricingVigencia.getPricingvigenciaId() != null){
	        c.add(Restrictions.ne("pricingvigenciaId", pricingVigencia.getPricingvigenciaId()));
	    }
	    // Saving is allowed only when no overlapping row was found.
	    return c.list().isEmpty();
	}
	
	@Override
	public List<GP_PricingVigencia> obtenerTodoPorPricing(GP_Pricing pricing) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("pricing.pricingId", pricing.getPricingId()));
		return c.list();
	}
}
