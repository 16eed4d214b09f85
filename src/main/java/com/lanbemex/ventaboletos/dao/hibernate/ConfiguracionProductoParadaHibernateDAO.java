/*
 * Repository bean for ConfiguracionProductoParada rows keyed by Long; its one query returns the
 * active rows that belong to a given ConfiguracionProducto.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConfiguracionProductoParadaDAO;
import com.lanbemex.ventaboletos.entidad.ConfiguracionProducto;
import com.lanbemex.ventaboletos.entidad.ConfiguracionProductoParada;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("configuracionProductoParadaDAO")
public class ConfiguracionProductoParadaHibernateDAO extends GenericHibernateDAO<ConfiguracionProductoParada, Long>
        implements ConfiguracionProductoParadaDAO {

    /**
     * Constructor injection of the qualified sessionFactory into the base class, done before any
     * query method can run.
     */
    @Autowired
    public ConfiguracionProductoParadaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
        super();
        this.setSessionFactory(sessionFactory);
    }

    /**
     * Matches on the configuracionProducto association, not on this entity's own id, and returns a
     * list; an empty list means that product configuration has no active rows here.
     */
    @Override
    public List<ConfiguracionProductoParada> buscarPorId(ConfiguracionProducto configuracionProducto) {
        Criteria c = getSession().createCriteria(getPersistentClass());
        c.add(Restrictions.eq("activo", Boolean.TRUE));
        c.add(Restrictions.eq("configuracionProducto", configuracionProducto));
        return c.list();
    }

}
