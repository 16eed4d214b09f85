/*
 * Reads brands keyed by Short, and every finder keeps only active brands. Several finders also
 * restrict by company, through a user's companies or a given list. One returns light Marca objects
 * carrying just the id and description, and the single-company finder returns one brand instead of
 * a list.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MarcaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Usuario;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for Marca; the finders return only active brands, ordered by description.
 */
@SuppressWarnings("unchecked")
@Repository("marcaDAO")
public class MarcaHibernateDAO extends GenericHibernateDAO<Marca, Short> implements MarcaDAO {

	/**
	 * Spring chooses the SessionFactory bean by the sessionFactory qualifier.
	 */
	@Autowired
	public MarcaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<Marca> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descmarca"));
		return c.list();
	}

	@Override
	public List<Marca> buscarPorNome(String nomeMarca) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The name must match descmarca exactly, and the result is not ordered.
		c.add(Restrictions.eq("descmarca", nomeMarca));
		return c.list();
	}

	/**
	 * Each id adds its own "<>" condition; a user without companies gets an empty list.
	 */
	@Override
	public List<Marca> buscarTodosExceto(Usuario usuario, Integer... idMarca) {
		List<Empresa> empresas = usuario.getEmpresa();
		if (empresas.isEmpty()) {
			return new ArrayList<Marca>();
		}
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Restrictions.in compares the company entities by id, so brands of any of the user's
		// companies qualify. The empty-list return above keeps this from rendering an empty IN
		// clause.
		c.add(Restrictions.in("empresa", empresas));
		if (idMarca != null) {
			for (Integer id : idMarca) {
				// marcaId is a Short, so each Integer is narrowed first. Ids 3 and 7 exclude
				// brands 3 and 7, but a value outside the short range wraps, so 70000 becomes
				// 4464. A null element throws NullPointerException, while a null array or no ids
				// adds no exclusion.
				c.add(Restrictions.ne("marcaId", id.shortValue()));
			}
		}
		c.addOrder(Order.asc("descmarca"));
		return c.list();
	}

	@Override
	public List<Marca> buscarDescricaoIdMarca() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The aliases equal the Marca property names, so AliasToBeanResultTransformer builds new
		// Marca objects with only marcaId and descmarca set. Every other field keeps its default,
		// and these objects are not attached to the session.
		c.setProjection(Projections.projectionList()
				.add(Projections.property("marcaId"), "marcaId")
				.add(Projections.property("descmarca"), "descmarca"));
		c.addOrder(Order.asc("descmarca"));
		c.setResultTransformer(new AliasToBeanResultTransformer(Marca.class));
		return c.list();
	}

	/**
	 * An empty company list gives an empty result without querying.
	 */
	@Override
	public List<Marca> buscarMarcaPorEmpresa(List<Empresa> empresas) {
		// Returning early avoids an empty IN clause; a null list throws NullPointerException.
		if (empresas.isEmpty()) {
			return new ArrayList<Marca>();
		}
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.in("empresa", empresas));
		c.addOrder(Order.asc("descmarca"));
		return c.list();
	}

	@Override
	public Marca buscarMarcaPorEmpresa(Empresa empresa) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa", empresa));
		c.addOrder(Order.asc("marcaId"));
		// Ordering by marcaId and capping the result at one row picks the company's active brand
		// with the lowest id, so uniqueResult never sees two rows. When there is no match it
		// returns null.
		c.setMaxResults(1);
		return (Marca) c.uniqueResult();
	}

}
