/*
 * Reads the links between brands and service classes, whose composite key MarcaClaseServicioPK
 * holds both the brand and the class. The finders navigate that key to return Marca entities
 * instead of link rows. They keep only active brands with an active link, sorted by description,
 * and one variant also limits the brands to a list of company ids.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MarcaClaseServicioDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicio;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicioPK;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for MarcaClaseServicio; the brand finders return only active brands with an active
 * link, ordered by description.
 */
@SuppressWarnings("unchecked")
@Repository("marcaClaseServicioDAO")
public class MarcaClaseServicioHibernateDAO extends GenericHibernateDAO<MarcaClaseServicio, MarcaClaseServicioPK> implements MarcaClaseServicioDAO {

	/**
	 * Spring chooses the SessionFactory bean by the sessionFactory qualifier.
	 */
	@Autowired
	public MarcaClaseServicioHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<MarcaClaseServicio> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<Marca> buscar(ClaseServicio clase) {
		// One :activo parameter appears twice in the HQL, so a single binding filters both the
		// link and the brand.
		Query query = getSession().createQuery("SELECT mcs.marcaClaseservicioPK.marca FROM MarcaClaseServicio mcs "
				+ "WHERE mcs.marcaClaseservicioPK.claseservicio = :clase AND mcs.activo = :activo "
				+ "AND mcs.marcaClaseservicioPK.marca.activo = :activo ORDER BY mcs.marcaClaseservicioPK.marca.descmarca");
		query.setParameter("clase", clase);
		query.setParameter("activo", Boolean.TRUE);
		return query.list();
	}

	/**
	 * An empty company list gives an empty result without querying.
	 */
	@Override
	public List<Marca> buscarPorEmpresasPermitidas(ClaseServicio clase, List<Integer> idsEmpresa) {
		// Returning early avoids an IN clause over an empty list, which many databases reject. A
		// null list throws NullPointerException here.
		if (idsEmpresa.isEmpty()) {
			return new ArrayList<Marca>();
		}
		Query query = getSession().createQuery("SELECT mcs.marcaClaseservicioPK.marca FROM MarcaClaseServicio mcs "
				+ "WHERE mcs.marcaClaseservicioPK.claseservicio = :clase AND mcs.activo = :activo "
				+ "AND mcs.marcaClaseservicioPK.marca.activo = :activo "
				+ "AND mcs.marcaClaseservicioPK.marca.empresa.empresaId IN (:empresas) ORDER BY mcs.marcaClaseservicioPK.marca.descmarca");
		query.setParameter("clase", clase);
		query.setParameter("activo", Boolean.TRUE);
		// setParameterList expands the ids into the IN clause. For example, ids [1, 4] keep only
		// brands whose company id is 1 or 4.
		query.setParameterList("empresas", idsEmpresa);
		return query.list();
	}

}
