/*
 * Queries active ClaseServicio rows in five ways: all of them ordered by descclase, those linked
 * through active MarcaClaseServicio rows to given empresa ids, a same-name check, all except given
 * ids, and a batch fetch by id. Criteria cover the simple filters, while the empresa lookup uses
 * HQL with a bound parameter list.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ClasseServicoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("claseServicioDAO")
public class ClasseServicoHibernateDAO extends
		GenericHibernateDAO<ClaseServicio, Integer> implements
		ClasseServicoDAO {

	@Autowired
	public ClasseServicoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<ClaseServicio> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descclase"));
		return c.list();
	}

	@Override
	public List<ClaseServicio> buscarPorEmpresasDoUsuario(String empresasUsuario) {
		
		// DISTINCT keeps each class once, even when several marcas of the listed empresas
		// reference it.
		String consulta = "SELECT DISTINCT mcs.marcaClaseservicioPK.claseservicio FROM MarcaClaseServicio mcs WHERE mcs.marcaClaseservicioPK.marca.empresa.empresaId IN (:empresas) and mcs.activo = 1 ";
		List<Integer> ids = new ArrayList<>();
		// empresasUsuario is a comma-separated list of numeric ids, so "1,4,7" gives [1, 4, 7].
		// Any non-numeric entry, including an empty string or a leading space, throws
		// NumberFormatException.
		for (String empresa : empresasUsuario.split(",")) {
			ids.add(new Integer(empresa));
		}		
		Query query = getSession().createQuery(consulta);
		query.setParameterList("empresas", ids);

		List<ClaseServicio> result = query.list();
		
		return result;
	}

	@Override
	public List<ClaseServicio> buscarPorNome(Integer idClaseServicio, String nomeClaseServicio) {

		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("descclase", nomeClaseServicio));
		if (idClaseServicio != null) {
			// When an id is given, that row is excluded so that an edited class does not collide
			// with its own name. A non-empty result means the name is already in use by another
			// active class.
			c.add(Restrictions.ne("claseservicioId", idClaseServicio));
		}
		return c.list();
	}

	@Override
	public List<ClaseServicio> buscarTodosExceto(Integer... idClase) {
		Criteria c = this.makeCriteria();
		// Each id adds its own not-equal condition; with no arguments, the method returns every
		// active class.
		for (Integer id : idClase) {
			c.add(Restrictions.ne("claseservicioId", id));
		}
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descclase"));
		return c.list();
	}

	@Override
	public List<ClaseServicio> buscarListaPorIds(List<Integer> claseIds) {
		Criteria c = this.makeCriteria();
		c.add(Restrictions.in("claseservicioId", claseIds));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

}
