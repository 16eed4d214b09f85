/*
 * Reads PrecioFixoPedagio rows in five ways: all active rows, rows reached from a user's companies
 * through brand and service class, rows by class name, all rows except chosen class ids, and one
 * match for a toll booth with optional authority and class. HQL handles the company subquery and
 * Criteria handles the rest.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PrecioFixoPedagioDAO;
import com.lanbemex.ventaboletos.entidad.PrecioFixoPedagio;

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

@Repository("precoFixoPedagioDAO")
public class PrecioFixoPedagioHibernateDAO extends GenericHibernateDAO<PrecioFixoPedagio, Integer> implements PrecioFixoPedagioDAO {
	
	@Autowired
	public PrecioFixoPedagioHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	public List<PrecioFixoPedagio> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add( Restrictions.eq( "activo", Boolean.TRUE ) );
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PrecioFixoPedagio> buscarPorEmpresasDoUsuario(String empresasUsuario) {
		// Selects PrecioFixoPedagio rows whose class of service is linked, through
		// MarcaClaseServicio, to a brand of the given companies.
		String consulta = "SELECT DISTINCT pfp FROM PrecioFixoPedagio pfp WHERE pfp.classeId IN (SELECT mcs.marcaClaseservicioPK.claseservicio FROM MarcaClaseServicio mcs WHERE mcs.marcaClaseservicioPK.marca.empresa.empresaId IN (:empresas)) ";
		
		// Companies arrive as comma-separated ids, so "3,7" becomes [3, 7]. Each piece must parse
		// as an integer: a space, as in "3, 7", or an empty string makes new Integer throw
		// NumberFormatException.
		List<Integer> ids = new ArrayList<>();
		for(String empresa : empresasUsuario.split(",")) {
			ids.add(new Integer(empresa));			
		}
		
		// DISTINCT keeps each price once even when several brands of the user's companies share
		// its class.
		Query query = this.getSession().createQuery(consulta);
		query.setParameterList("empresas",ids);
		
		List<PrecioFixoPedagio> result = query.list();
		
		return result;
	}
	
	@Override
	public List<PrecioFixoPedagio> buscarPorNome(String nomeClaseServicio) {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add( Restrictions.eq( "activo", Boolean.TRUE ) );
		c.add( Restrictions.eq( "descclase", nomeClaseServicio ) );
		return c.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<PrecioFixoPedagio> buscarTodosExceto(Integer... idClase) {
		Criteria c = makeCriteria();
		// Each id adds its own not-equal clause. With no ids, only the active filter and the
		// ascending descclase order apply.
		for (Integer id : idClase) {
			c.add( Restrictions.ne( "claseservicioId", id));
		}
		c.add( Restrictions.eq( "activo", Boolean.TRUE));
		c.addOrder( Order.asc("descclase") );
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PrecioFixoPedagio> buscarPrecioFixoPedagio(PrecioFixoPedagio obj) {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		// getPracaPedagioId() must be non-null or this throws NullPointerException. The authority
		// and class filters below are added only when they are set.
		c.add( Restrictions.eq( "pracaPedagioId.casetaPeajeId", obj.getPracaPedagioId().getCasetaPeajeId() ) );
		c.add( Restrictions.eq( "activo", Boolean.TRUE ) );
		if (obj.getOrgaoConcedenteId() != null) {
			c.add( Restrictions.eq( "orgaoConcedenteId.orgaoConcedenteId", obj.getOrgaoConcedenteId().getOrgaoConcedenteId() ) );
		}
		if (obj.getClasseId() != null) {
			c.add( Restrictions.eq( "classeId.claseservicioId", obj.getClasseId().getClaseservicioId() ) );
		}
		// At most one row comes back, and with no ordering the database decides which of several
		// matches it is.
		c.setMaxResults(1);
		return c.list();
	}

}
