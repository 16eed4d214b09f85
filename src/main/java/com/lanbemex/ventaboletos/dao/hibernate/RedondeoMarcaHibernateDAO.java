/*
 * Reads the active brand-rounding links, either for one brand entity or for a set of brand ids.
 * Both queries add the active filter, and all other operations are inherited from
 * GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RedondeoMarcaDAO;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.RedondeoMarca;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the brands of a rounding setting; every query ignores inactive rows.
 */
@Repository("redondeoMarcaDAO")
public class RedondeoMarcaHibernateDAO extends GenericHibernateDAO<RedondeoMarca, Integer> implements RedondeoMarcaDAO {

	@Autowired
	public RedondeoMarcaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RedondeoMarca> buscar(Marca marca) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The brand is compared by its id, and a brand with several active links yields one
		// element per link.
		c.add(Restrictions.eq("marca", marca));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RedondeoMarca> obtenerTodasMarcas(Short[] marcaId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The in restriction on the brand's id property needs no join. For example, ids {1, 4}
		// return the active links of brand 1 or brand 4, in database order.
		c.add(Restrictions.in("marca.marcaId", marcaId));
		return c.list();
	}
}
